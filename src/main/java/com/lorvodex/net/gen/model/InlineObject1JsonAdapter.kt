/*
 * Converts InlineObject1 to and from JSON with Moshi, reading only the ruleId key and skipping any
 * other. Whether ruleId appeared is kept in one mask bit. The object is built through the defaults
 * constructor, found by reflection and cached in constructorRef, so an absent key yields whatever
 * default InlineObject1 declares for it.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InlineObject1JsonAdapter(
    moshi: Moshi
) : JsonAdapter<InlineObject1>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
            "ruleId")

    @Volatile
    private var constructorRef: Constructor<InlineObject1>? = null

    private var nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "ruleId")

    override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(").append("InlineObject1").append(')') }

    override fun fromJson(reader: JsonReader): InlineObject1 {
        var ruleId: Int? = null
        // A bit is cleared for every optional property read, the rest take their default values.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    ruleId = nullableIntAdapter.fromJson(reader)
                    // A present key, even with JSON null, clears bit 0 and passes the value read;
                    // an absent key leaves mask0 at -1, so bit 0 tells the constructor to use the
                    // default.
                    mask0 = mask0 and (1 shl 0).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The signature is (Integer, int mask, DefaultConstructorMarker), so this lookup must
        // change if ruleId's type changes or it loses its default.
        val localConstructor: Constructor<InlineObject1> = this.constructorRef
                ?: InlineObject1::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it }
        return localConstructor.newInstance(
                ruleId,
                mask0,
                null)
    }

    override fun toJson(writer: JsonWriter, value_: InlineObject1?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ruleId")
        nullableIntAdapter.toJson(writer, value_.ruleId)
        writer.endObject()
    }
}
