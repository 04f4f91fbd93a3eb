/*
 * Converts Edith2ConfiglistBannerDto to and from a JSON object whose camelCase keys equal the
 * property names. Numbers go through a shared BigDecimal adapter and text through a shared String
 * adapter, both obtained from moshi. fromJson collects the seven keys in any order and marks each
 * one it sees by clearing a bit in mask0. If all seven were present it builds the object directly;
 * otherwise it uses the default-argument constructor found by reflection. toJson writes the same
 * keys in the same order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

public class Edith2ConfiglistBannerDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Edith2ConfiglistBannerDto?>() {
    /**
     * selectName returns the position in this list, and that position is also the bit cleared in
     * mask0. So bannerId is bit 0 and icon is bit 6.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "bannerId",
        "type",
        "title",
        "subtitle",
        "deepLink",
        "weight",
        "icon",
    )

    private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
        moshi.adapter<BigDecimal?>(BigDecimal::class.java)
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java)

    @Volatile
    private var constructorRef: Constructor<Edith2ConfiglistBannerDto>? = null

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("Edith2ConfiglistBannerDto").append(')')
    }

    override fun fromJson(reader: JsonReader): Edith2ConfiglistBannerDto? {
        var bannerId: BigDecimal? = null
        var type: BigDecimal? = null
        var title: String? = null
        var subtitle: String? = null
        var deepLink: String? = null
        var weight: BigDecimal? = null
        var icon: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    bannerId = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    type = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    subtitle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    deepLink = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    weight = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    icon = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                -1 -> {
                    // An unrecognised key and its value are both skipped, so extra fields never
                    // fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // mask0 中仍置位的位表示 JSON 中缺失的属性，这些属性取默认值
        if (mask0 == 0xffffff80.toInt()) {
            return Edith2ConfiglistBannerDto(
                bannerId = bannerId,
                type = type,
                title = title,
                subtitle = subtitle,
                deepLink = deepLink,
                weight = weight,
                icon = icon,
            )
        } else {
            // The parameter list must mirror the property types in order, followed by the Int mask
            // and the marker type. A mismatch makes getDeclaredConstructor throw
            // NoSuchMethodException.
            val localConstructor: Constructor<Edith2ConfiglistBannerDto> = this.constructorRef
                ?: Edith2ConfiglistBannerDto::class.java.getDeclaredConstructor(
                    BigDecimal::class.java,
                    BigDecimal::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    BigDecimal::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // Passing mask0 makes Kotlin's default-argument constructor use the declared default
            // for every bit that is still set. The marker argument is always null.
            return localConstructor.newInstance(
                bannerId,
                type,
                title,
                subtitle,
                deepLink,
                weight,
                icon,
                mask0,
                null,
            )
        }
    }

    /**
     * A null value_ throws NullPointerException instead of producing JSON null. All seven keys are
     * written whatever their values.
     */
    override fun toJson(writer: JsonWriter, value_: Edith2ConfiglistBannerDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bannerId")
        nullableBigDecimalAdapter.toJson(writer, value_.bannerId)
        writer.name("type")
        nullableBigDecimalAdapter.toJson(writer, value_.type)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value_.subtitle)
        writer.name("deepLink")
        nullableStringAdapter.toJson(writer, value_.deepLink)
        writer.name("weight")
        nullableBigDecimalAdapter.toJson(writer, value_.weight)
        writer.name("icon")
        nullableStringAdapter.toJson(writer, value_.icon)
        writer.endObject()
    }
}
