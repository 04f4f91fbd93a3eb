/*
 * Converts JarvisBaseResponse<T> to and from JSON with Moshi, taking the payload type from the
 * types array at construction. result and success are required and read through non-null adapters.
 * msg is optional and tracked by bit 2 of a presence mask. data is read through the type
 * argument's adapter and passed on unchecked, so a JSON null and an absent data key both yield
 * null. The object is built through a cached reflective handle to the synthetic default-argument
 * constructor so that an absent msg takes its default.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type

class JarvisBaseResponseJsonAdapter<T>(
    moshi: Moshi,
    types: kotlin.Array<Type>
) : JsonAdapter<JarvisBaseResponse<T>>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
            "result",
            "success",
            "msg",
            "data"
            )

    private val intAdapter: JsonAdapter<kotlin.Int> =
            moshi.adapter(kotlin.Int::class.java, emptySet(), "result")
    private val booleanAdapter: JsonAdapter<kotlin.Boolean> =
            moshi.adapter(kotlin.Boolean::class.java, emptySet(), "success")
    private val nullableStringAdapter: JsonAdapter<kotlin.String?> =
            moshi.adapter(kotlin.String::class.java, emptySet(), "msg")
    /**
     * Adapter for the payload type types[0], the only entry of types used; its output is not
     * null-checked, so this adapter alone decides what a JSON null becomes.
     */
    private val tNullableAnyAdapter: JsonAdapter<T> =
            moshi.adapter(types[0], emptySet(), "data")

    @Volatile
    private var constructorRef: Constructor<JarvisBaseResponse<T>>? = null

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(")
        append("JarvisBaseResponse")
        append(')')
    }

    override fun fromJson(reader: JsonReader): JarvisBaseResponse<T> {
        var result: kotlin.Int? = null
        var success: kotlin.Boolean? = null
        var msg: kotlin.String? = null
        var data: T? = null
        // Only bit 2 is ever cleared; bits for parameters without defaults are ignored by the
        // synthetic constructor. Example: result, success and msg present ends with mask0 -5,
        // while omitting msg leaves -1 and msg takes its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> result = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("result", "result", reader)
                1 -> success = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("success", "success", reader)
                2 -> {
                    msg = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                // No bit is cleared because data has no default value.
                3 -> data = tNullableAnyAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Bits still set in mask0 tell the synthetic constructor to use the default for that property
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<JarvisBaseResponse<T>> = this.constructorRef
                ?: (JarvisBaseResponse::class.java.getDeclaredConstructor(
                        kotlin.Int::class.javaPrimitiveType, kotlin.Boolean::class.javaPrimitiveType,
                        kotlin.String::class.java, Any::class.java,
                        kotlin.Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ) as Constructor<JarvisBaseResponse<T>>).also { this.constructorRef = it }
        // result and success are looked up as primitive parameters because they are non-null in
        // the class, and data erases to Any. One cached constructor therefore serves every T, and
        // the cast above is unchecked.
        return localConstructor.newInstance(
                result ?: throw Util.missingProperty("result", "result", reader),
                success ?: throw Util.missingProperty("success", "success", reader),
                msg,
                data,
                mask0,
                null
        )
    }

    /**
     * Writes all four keys in fixed order; data goes through the payload adapter even when it is
     * null.
     */
    override fun toJson(writer: JsonWriter, value: JarvisBaseResponse<T>?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        intAdapter.toJson(writer, value.result)
        writer.name("success")
        booleanAdapter.toJson(writer, value.success)
        writer.name("msg")
        nullableStringAdapter.toJson(writer, value.msg)
        writer.name("data")
        tNullableAnyAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}
