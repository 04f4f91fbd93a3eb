/*
 * Reads and writes the generic EdithBaseResponse envelope, where code and success are required,
 * msg is optional and data is parsed by an adapter chosen at construction. The types array must
 * hold the concrete type argument for T at index 0. The payload adapter is looked up from it once,
 * so one instance handles only one payload type. Parsing collects all four values, then checks the
 * required ones after the closing brace.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.lang.reflect.Type

class EdithBaseResponseJsonAdapter<T>(
  moshi: Moshi,
  types: Array<Type>
) : JsonAdapter<EdithBaseResponse<T>>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code", "success", "msg", "data")
  /**
   * Int::class.java is the primitive int class, unlike the boxed javaObjectType used for nullable
   * Ints in the other adapters.
   */
  private var intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")
    private var booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "success")
    private var nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "msg")
  /**
   * An empty types array fails here with an index error when the adapter is built.
   */
  private var tNullableAnyAdapter: JsonAdapter<T> = moshi.adapter(types[0], emptySet(), "data")
    @Volatile
    private var constructorRef: Constructor<EdithBaseResponse<T>>? = null

    /**
     * The suppression covers the cast of data to T below, which erasure leaves unchecked, so an
     * absent or null data key yields a response whose data is null.
     */
    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): EdithBaseResponse<T>? {
        var code: Int? = null
        var success: Boolean? = null
        var msg: String? = null
        var data: T? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> code = intAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'code' was null at ${reader.path}")
                1 -> success = booleanAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'success' was null at ${reader.path}")
                2 -> msg = nullableStringAdapter.fromJson(reader)
                3 -> data = tNullableAnyAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"code":0,"data":{}} fails with Required value 'success' missing, because code
        // is checked first and passes.
        return EdithBaseResponse(
            code ?: throw JsonDataException("Required value 'code' missing at ${reader.path}"),
            success ?: throw JsonDataException("Required value 'success' missing at ${reader.path}"),
            msg,
            data as T
        )
    }

    override fun toJson(writer: JsonWriter, value: EdithBaseResponse<T>?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value.code)
        writer.name("success")
        booleanAdapter.toJson(writer, value.success)
        writer.name("msg")
        nullableStringAdapter.toJson(writer, value.msg)
        writer.name("data")
        tNullableAnyAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(39) {
            append("GeneratedJsonAdapter(").append("EdithBaseResponse").append(')')
        }
    }
}
