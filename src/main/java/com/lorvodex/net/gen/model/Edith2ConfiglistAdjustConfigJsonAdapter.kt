/*
 * Converts Edith2ConfiglistAdjustConfig to and from a JSON object with snake_case keys such as
 * icon_url and min_value. fromJson reads the keys in any order into locals and clears one bit of
 * mask0 for each property it sees. It then builds the object directly, or through Kotlin's
 * default-argument constructor, which is found by reflection and cached in constructorRef. toJson
 * writes all nine properties in a fixed order through the two shared delegate adapters. The
 * options order, the mask bit positions and the constructor parameter order must all stay aligned.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

public class Edith2ConfiglistAdjustConfigJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Edith2ConfiglistAdjustConfig?>() {
    /**
     * A name's position in this list is the value selectName returns. The when branches and the
     * mask bit numbers depend on this order, so change them together. A name not in the list
     * yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "name",
        "weight",
        "icon_url",
        "resource_url",
        "resource_md5",
        "tier_sort",
        "min_value",
        "max_value",
    )

    /**
     * Shared by the five BigDecimal properties. How numbers and nulls are read is decided by
     * whatever adapter moshi resolves for BigDecimal.
     */
    private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
        moshi.adapter<BigDecimal?>(BigDecimal::class.java)
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java)

    @Volatile
    private var constructorRef: Constructor<Edith2ConfiglistAdjustConfig>? = null

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("Edith2ConfiglistAdjustConfig").append(')')
    }

    override fun fromJson(reader: JsonReader): Edith2ConfiglistAdjustConfig? {
        var id: BigDecimal? = null
        var name: String? = null
        var weight: BigDecimal? = null
        var iconUrl: String? = null
        var resourceUrl: String? = null
        var resourceMd5: String? = null
        var tierSort: BigDecimal? = null
        var minValue: BigDecimal? = null
        var maxValue: BigDecimal? = null
        // Starts with all 32 bits set. Bit n is cleared when option n is read, so a bit still set
        // at the end marks a key absent from the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableBigDecimalAdapter.fromJson(reader)
                    // A key holding JSON null still clears its bit, so an explicit null counts as
                    // supplied and an absent key does not. A repeated key overwrites the earlier
                    // value.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    weight = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    iconUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    resourceUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    resourceMd5 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    tierSort = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    minValue = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    maxValue = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                -1 -> {
                    // An unknown key is consumed together with its value, including any nested
                    // structure, so extra fields never fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // mask0 中仍置位的位表示 JSON 中缺失的属性，这些属性取默认值
        if (mask0 == 0xfffffe00.toInt()) {
            return Edith2ConfiglistAdjustConfig(
                id = id,
                name = name,
                weight = weight,
                iconUrl = iconUrl,
                resourceUrl = resourceUrl,
                resourceMd5 = resourceMd5,
                tierSort = tierSort,
                minValue = minValue,
                maxValue = maxValue,
            )
        } else {
            // Kotlin's default-argument constructor takes the nine values, then the mask whose set
            // bits select defaults, then a marker passed as null. The parameter types must match
            // the properties exactly, or getDeclaredConstructor throws NoSuchMethodException.
            val localConstructor: Constructor<Edith2ConfiglistAdjustConfig> = this.constructorRef
                ?: Edith2ConfiglistAdjustConfig::class.java.getDeclaredConstructor(
                    BigDecimal::class.java,
                    String::class.java,
                    BigDecimal::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    BigDecimal::class.java,
                    BigDecimal::class.java,
                    BigDecimal::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                id,
                name,
                weight,
                iconUrl,
                resourceUrl,
                resourceMd5,
                tierSort,
                minValue,
                maxValue,
                mask0,
                null,
            )
        }
    }

    /**
     * Writes every property in options order, including nulls. Whether a null one appears in the
     * output depends on the writer's serializeNulls setting. A null value_ throws instead of
     * writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: Edith2ConfiglistAdjustConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableBigDecimalAdapter.toJson(writer, value_.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("weight")
        nullableBigDecimalAdapter.toJson(writer, value_.weight)
        writer.name("icon_url")
        nullableStringAdapter.toJson(writer, value_.iconUrl)
        writer.name("resource_url")
        nullableStringAdapter.toJson(writer, value_.resourceUrl)
        writer.name("resource_md5")
        nullableStringAdapter.toJson(writer, value_.resourceMd5)
        writer.name("tier_sort")
        nullableBigDecimalAdapter.toJson(writer, value_.tierSort)
        writer.name("min_value")
        nullableBigDecimalAdapter.toJson(writer, value_.minValue)
        writer.name("max_value")
        nullableBigDecimalAdapter.toJson(writer, value_.maxValue)
        writer.endObject()
    }
}
