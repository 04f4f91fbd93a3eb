/*
 * Moves JarvisLiveProductInfo between Kotlin and a JSON object keyed product_id, price, subtitle,
 * image, price_desc, type and ui_type. fromJson collects matched values into seven locals, skips
 * unmatched names together with their values, and builds the object after the closing brace.
 * toJson writes the seven keys back in the same order. Six string properties share one string
 * adapter and price uses a BigDecimal adapter, both fetched once from the Moshi instance.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.math.BigDecimal

class JarvisLiveProductInfoJsonAdapter(moshi: Moshi) : JsonAdapter<JarvisLiveProductInfo>() {
  /**
   * The when in fromJson relies on these positions, for example "ui_type" at 6 fills uiType, so
   * renaming or reordering a key needs a matching branch change.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("product_id", "price", "subtitle",
      "image", "price_desc", "type", "ui_type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "productId")

  private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
      moshi.adapter<BigDecimal?>(BigDecimal::class.java, emptySet(), "price")

  @Volatile
  private var constructorRef: Constructor<JarvisLiveProductInfo>? = null

  override fun toString(): String {
    return buildString(43) {
      append("GeneratedJsonAdapter(").append("JarvisLiveProductInfo").append(')')
    }
  }

  override fun fromJson(reader: JsonReader): JarvisLiveProductInfo {
    var productId: String? = null
    var price: BigDecimal? = null
    var subtitle: String? = null
    var image: String? = null
    var priceDesc: String? = null
    var type: String? = null
    var uiType: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> productId = nullableStringAdapter.fromJson(reader)
        // price is decoded by whatever BigDecimal adapter the Moshi instance provides, and a
        // missing key or a JSON null leaves it null.
        1 -> price = nullableBigDecimalAdapter.fromJson(reader)
        2 -> subtitle = nullableStringAdapter.fromJson(reader)
        3 -> image = nullableStringAdapter.fromJson(reader)
        4 -> priceDesc = nullableStringAdapter.fromJson(reader)
        5 -> type = nullableStringAdapter.fromJson(reader)
        6 -> uiType = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return JarvisLiveProductInfo(productId = productId, price = price, subtitle = subtitle,
        image = image, priceDesc = priceDesc, type = type, uiType = uiType)
  }

  override fun toJson(writer: JsonWriter, value: JarvisLiveProductInfo?) {
    // A null product is rejected before any output is written, so the writer is left untouched.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("product_id")
    nullableStringAdapter.toJson(writer, value.productId)
    writer.name("price")
    nullableBigDecimalAdapter.toJson(writer, value.price)
    writer.name("subtitle")
    nullableStringAdapter.toJson(writer, value.subtitle)
    writer.name("image")
    nullableStringAdapter.toJson(writer, value.image)
    writer.name("price_desc")
    nullableStringAdapter.toJson(writer, value.priceDesc)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value.type)
    writer.name("ui_type")
    nullableStringAdapter.toJson(writer, value.uiType)
    writer.endObject()
  }
}
