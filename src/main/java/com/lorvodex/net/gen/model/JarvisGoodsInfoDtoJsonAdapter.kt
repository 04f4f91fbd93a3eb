/*
 * Maps JarvisGoodsInfoDto to and from JSON, translating the wire key price_desc to priceDesc and
 * keeping the other names as they are. Parsing fills five local nulls from whichever keys appear,
 * then builds the DTO once the object closes. Writing emits all five keys in a fixed order. The
 * string fields share one string adapter and price goes through a BigDecimal adapter, both
 * resolved from the Moshi instance at construction.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.math.BigDecimal

class JarvisGoodsInfoDtoJsonAdapter(moshi: Moshi) : JsonAdapter<JarvisGoodsInfoDto>() {
  /**
   * Each key's position in this table is the index selectName returns, so the table must stay in
   * step with the when branches in fromJson; for example "price_desc" is 4 and lands in priceDesc.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "image", "price",
      "subtitle", "price_desc")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "id")

  private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
      moshi.adapter<BigDecimal?>(BigDecimal::class.java, emptySet(), "price")

  @Volatile
  private var constructorRef: Constructor<JarvisGoodsInfoDto>? = null

  override fun toString(): String {
    return buildString(40) {
      append("GeneratedJsonAdapter(").append("JarvisGoodsInfoDto").append(')')
    }
  }

  override fun fromJson(reader: JsonReader): JarvisGoodsInfoDto {
    var id: String? = null
    var image: String? = null
    var price: BigDecimal? = null
    var subtitle: String? = null
    var priceDesc: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key repeats, the later value overwrites the earlier one, and an explicit JSON null
      // sets the field to null.
      when (reader.selectName(options)) {
        0 -> id = nullableStringAdapter.fromJson(reader)
        1 -> image = nullableStringAdapter.fromJson(reader)
        2 -> price = nullableBigDecimalAdapter.fromJson(reader)
        3 -> subtitle = nullableStringAdapter.fromJson(reader)
        4 -> priceDesc = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return JarvisGoodsInfoDto(id = id, image = image, price = price, subtitle = subtitle,
        priceDesc = priceDesc)
  }

  override fun toJson(writer: JsonWriter, value: JarvisGoodsInfoDto?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("image")
    nullableStringAdapter.toJson(writer, value.image)
    writer.name("price")
    nullableBigDecimalAdapter.toJson(writer, value.price)
    writer.name("subtitle")
    nullableStringAdapter.toJson(writer, value.subtitle)
    writer.name("price_desc")
    nullableStringAdapter.toJson(writer, value.priceDesc)
    writer.endObject()
  }
}
