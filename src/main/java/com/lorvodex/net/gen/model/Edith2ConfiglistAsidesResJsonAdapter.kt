/*
 * Reads and writes Edith2ConfiglistAsidesRes as the single-key object {"asides": [...]},
 * delegating the array and its elements to adapters resolved from moshi. The single mask bit tells
 * fromJson whether the key appeared, which decides between the plain constructor and the cached
 * default-argument constructor.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class Edith2ConfiglistAsidesResJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Edith2ConfiglistAsidesRes?>() {
    private val options: JsonReader.Options = JsonReader.Options.of("asides")

    private val nullableArrayOfEdith2ConfiglistAsideAdapter:
        JsonAdapter<Array<Edith2ConfiglistAside>?> =
        moshi.adapter<Array<Edith2ConfiglistAside>?>(Array<Edith2ConfiglistAside>::class.java)

    @Volatile
    private var constructorRef: Constructor<Edith2ConfiglistAsidesRes>? = null

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("Edith2ConfiglistAsidesRes").append(')')
    }

    override fun fromJson(reader: JsonReader): Edith2ConfiglistAsidesRes? {
        var asides: Array<Edith2ConfiglistAside>? = null
        // Only bit 0 is used. It stays set when "asides" is absent; for {} the mask stays -1.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    asides = nullableArrayOfEdith2ConfiglistAsideAdapter.fromJson(reader)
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
            return Edith2ConfiglistAsidesRes(
                asides = asides,
            )
        } else {
            // Cached after the first lookup. @Volatile on constructorRef publishes it to other
            // threads.
            val localConstructor: Constructor<Edith2ConfiglistAsidesRes> = this.constructorRef
                ?: Edith2ConfiglistAsidesRes::class.java.getDeclaredConstructor(
                    Array<Edith2ConfiglistAside>::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                asides,
                mask0,
                null,
            )
        }
    }

    /**
     * Writes the key even when asides is null. The writer's null handling decides whether it
     * appears.
     */
    override fun toJson(writer: JsonWriter, value_: Edith2ConfiglistAsidesRes?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("asides")
        nullableArrayOfEdith2ConfiglistAsideAdapter.toJson(writer, value_.asides)
        writer.endObject()
    }
}
