/*
 * Converts InlineObject11 to and from JSON with Moshi. Both key and value are required, so
 * fromJson throws when either is missing or null. It then calls the primary constructor directly,
 * with no mask or reflection needed. toJson writes both keys in a fixed order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InlineObject11JsonAdapter(
    moshi: Moshi
) : JsonAdapter<InlineObject11>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
            "key",
            "value")

    private var stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")

    /**
     * Int::class.java is the primitive int type; a JSON null read through this adapter comes back
     * as null, which fromJson rejects with unexpectedNull, and a repeated key keeps its last
     * value.
     */
    private var intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "value")

    override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("InlineObject11").append(')') }

    override fun fromJson(reader: JsonReader): InlineObject11 {
        var key: String? = null
        var value: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
                // The Kotlin property is reported as "value_" in both error messages, while the
                // JSON key stays "value".
                1 -> value = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value_", "value", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return InlineObject11(
                key = key ?: throw Util.missingProperty("key", "key", reader),
                `value` = value ?: throw Util.missingProperty("value_", "value", reader))
    }

    override fun toJson(writer: JsonWriter, value_: InlineObject11?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("value")
        intAdapter.toJson(writer, value_.`value`)
        writer.endObject()
    }
}
