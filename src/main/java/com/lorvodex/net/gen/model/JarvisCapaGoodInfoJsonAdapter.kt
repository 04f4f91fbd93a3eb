/*
 * Turns a JSON object into JarvisCapaGoodInfo and back. Moshi supplies two delegate adapters at
 * construction: one for strings, which serves eight properties, and one for the BigDecimal price.
 * fromJson matches each key against options, stores the decoded value in a local and builds the
 * data class once the object ends. toJson writes all nine keys in declaration order.
 */
package com.lorvodex.net.gen.model

import java.lang.reflect.Constructor
import java.math.BigDecimal
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class JarvisCapaGoodInfoJsonAdapter(moshi: Moshi) : JsonAdapter<JarvisCapaGoodInfo>() {
  /**
   * Order here fixes the selectName indices: product_id is 0, price is 3 and ui_type is 8.
   * Reordering requires changing the when branches to match.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("product_id", "id", "package_id", "price", "subtitle", "image",
      "price_desc", "type", "ui_type")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "productId")

  /**
   * Moshi must be able to provide a BigDecimal adapter, or constructing this adapter fails.
   */
  private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
      moshi.adapter(BigDecimal::class.java, emptySet(), "price")

  @Volatile
  private var constructorRef: Constructor<JarvisCapaGoodInfo>? = null

  /**
   * 40 = 21 for the prefix, 18 for JarvisCapaGoodInfo and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("JarvisCapaGoodInfo").append(')') }

  override fun fromJson(reader: JsonReader): JarvisCapaGoodInfo {
    var productId: String? = null
    var id: String? = null
    var packageId: String? = null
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
        1 -> id = nullableStringAdapter.fromJson(reader)
        2 -> packageId = nullableStringAdapter.fromJson(reader)
        // Price goes through the BigDecimal delegate, so its accepted JSON form is whatever that
        // adapter reads.
        3 -> price = nullableBigDecimalAdapter.fromJson(reader)
        4 -> subtitle = nullableStringAdapter.fromJson(reader)
        5 -> image = nullableStringAdapter.fromJson(reader)
        6 -> priceDesc = nullableStringAdapter.fromJson(reader)
        7 -> type = nullableStringAdapter.fromJson(reader)
        8 -> uiType = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Keys never seen leave their argument null, and a repeated key keeps the last value read.
    return JarvisCapaGoodInfo(productId, id, packageId, price, subtitle, image, priceDesc, type,
        uiType)
  }

  override fun toJson(writer: JsonWriter, value_: JarvisCapaGoodInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("product_id")
    nullableStringAdapter.toJson(writer, value_.productId)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("package_id")
    nullableStringAdapter.toJson(writer, value_.packageId)
    writer.name("price")
    nullableBigDecimalAdapter.toJson(writer, value_.price)
    writer.name("subtitle")
    nullableStringAdapter.toJson(writer, value_.subtitle)
    writer.name("image")
    nullableStringAdapter.toJson(writer, value_.image)
    writer.name("price_desc")
    nullableStringAdapter.toJson(writer, value_.priceDesc)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("ui_type")
    nullableStringAdapter.toJson(writer, value_.uiType)
    writer.endObject()
  }
}
