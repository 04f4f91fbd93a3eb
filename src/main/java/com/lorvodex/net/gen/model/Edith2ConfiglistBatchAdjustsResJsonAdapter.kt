/*
 * Reads and writes Edith2ConfiglistBatchAdjustsRes as an object with one key, adjust_configs. Its
 * array elements are handled by whatever adapter moshi provides for Edith2ConfiglistAdjustConfig.
 * fromJson uses a one-bit mask to choose between the direct constructor and a reflected
 * default-argument constructor cached in constructorRef.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class Edith2ConfiglistBatchAdjustsResJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Edith2ConfiglistBatchAdjustsRes?>() {
    /**
     * The snake_case key differs from the Kotlin name adjustConfigs. Renaming either one means
     * editing this list and toJson together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("adjust_configs")

    private val nullableArrayOfEdith2ConfiglistAdjustConfigAdapter:
        JsonAdapter<Array<Edith2ConfiglistAdjustConfig>?> =
        moshi.adapter<Array<Edith2ConfiglistAdjustConfig>?>(Array<Edith2ConfiglistAdjustConfig>::class.java)

    @Volatile
    private var constructorRef: Constructor<Edith2ConfiglistBatchAdjustsRes>? = null

    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("Edith2ConfiglistBatchAdjustsRes").append(')')
    }

    override fun fromJson(reader: JsonReader): Edith2ConfiglistBatchAdjustsRes? {
        var adjustConfigs: Array<Edith2ConfiglistAdjustConfig>? = null
        // Bit 0 stays set when adjust_configs is missing. JSON null still clears it.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    adjustConfigs = nullableArrayOfEdith2ConfiglistAdjustConfigAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // mask0 中仍置位的位表示 JSON 中缺失的属性，这些属性取默认值
        if (mask0 == 0xfffffffe.toInt()) {
            return Edith2ConfiglistBatchAdjustsRes(
                adjustConfigs = adjustConfigs,
            )
        } else {
            // Looked up only when the key is missing, then reused from constructorRef.
            val localConstructor: Constructor<Edith2ConfiglistBatchAdjustsRes> = this.constructorRef
                ?: Edith2ConfiglistBatchAdjustsRes::class.java.getDeclaredConstructor(
                    Array<Edith2ConfiglistAdjustConfig>::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                adjustConfigs,
                mask0,
                null,
            )
        }
    }

    /**
     * Throws on a null value_. Otherwise it writes the one key through the array adapter.
     */
    override fun toJson(writer: JsonWriter, value_: Edith2ConfiglistBatchAdjustsRes?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("adjust_configs")
        nullableArrayOfEdith2ConfiglistAdjustConfigAdapter.toJson(writer, value_.adjustConfigs)
        writer.endObject()
    }
}
