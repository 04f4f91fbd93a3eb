/*
 * Reads and writes JarvisImageTemplateInfo as a JSON object with eleven snake_case keys, mapping
 * each to its camelCase property. fromJson keeps one local per property, assigns it as matching
 * names stream past, and constructs the record only after endObject. toJson writes the keys in
 * table order. Four value adapters are taken from the Moshi instance once: BigDecimal for id, a
 * shared one for the eight string fields, one for the nested user and one for the image array.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import java.math.BigDecimal

class JarvisImageTemplateInfoJsonAdapter(moshi: Moshi) : JsonAdapter<JarvisImageTemplateInfo>() {
  /**
   * Index order here drives fromJson: "first_image_user" is index 5 and goes to firstImageUser,
   * "sideslip_images" is 10, and inserting a key shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "cn_name",
      "introduction", "first_image_demo", "first_origin_image", "first_image_user",
      "source_url", "source_md5", "banner_cover", "backgroud_color", "sideslip_images")

  private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
      moshi.adapter<BigDecimal?>(BigDecimal::class.java, emptySet(), "id")

  /**
   * This one instance serves all eight string properties, not only cnName.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "cnName")

  private val nullableJarvisuserAdapter: JsonAdapter<Jarvisuser?> =
      moshi.adapter<Jarvisuser?>(Jarvisuser::class.java, emptySet(), "firstImageUser")

  /**
   * Types.arrayOf builds the Array<JarvisImageTemplateSlieSlipImage> type, so the array adapter
   * hands each element to Moshi's adapter for that class.
   */
  private val nullableArrayOfJarvisImageTemplateSlieSlipImageAdapter:
      JsonAdapter<Array<JarvisImageTemplateSlieSlipImage>?> =
      moshi.adapter<Array<JarvisImageTemplateSlieSlipImage>?>(Types.arrayOf(JarvisImageTemplateSlieSlipImage::class.java),
      emptySet(), "sideslipImages")

  @Volatile
  private var constructorRef: Constructor<JarvisImageTemplateInfo>? = null

  override fun toString(): String {
    return buildString(45) {
      append("GeneratedJsonAdapter(").append("JarvisImageTemplateInfo").append(')')
    }
  }

  override fun fromJson(reader: JsonReader): JarvisImageTemplateInfo {
    var id: BigDecimal? = null
    var cnName: String? = null
    var introduction: String? = null
    var firstImageDemo: String? = null
    var firstOriginImage: String? = null
    var firstImageUser: Jarvisuser? = null
    var sourceUrl: String? = null
    var sourceMd5: String? = null
    var bannerCover: String? = null
    var backgroudColor: String? = null
    var sideslipImages: Array<JarvisImageTemplateSlieSlipImage>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Each branch overwrites its local, so a repeated key keeps its last value and a missing key
      // leaves the property null.
      when (reader.selectName(options)) {
        0 -> id = nullableBigDecimalAdapter.fromJson(reader)
        1 -> cnName = nullableStringAdapter.fromJson(reader)
        2 -> introduction = nullableStringAdapter.fromJson(reader)
        3 -> firstImageDemo = nullableStringAdapter.fromJson(reader)
        4 -> firstOriginImage = nullableStringAdapter.fromJson(reader)
        5 -> firstImageUser = nullableJarvisuserAdapter.fromJson(reader)
        6 -> sourceUrl = nullableStringAdapter.fromJson(reader)
        7 -> sourceMd5 = nullableStringAdapter.fromJson(reader)
        8 -> bannerCover = nullableStringAdapter.fromJson(reader)
        9 -> backgroudColor = nullableStringAdapter.fromJson(reader)
        10 -> sideslipImages = nullableArrayOfJarvisImageTemplateSlieSlipImageAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Construction waits until the whole object is read, because keys may arrive in any order.
    return JarvisImageTemplateInfo(id = id, cnName = cnName, introduction = introduction,
        firstImageDemo = firstImageDemo, firstOriginImage = firstOriginImage,
        firstImageUser = firstImageUser, sourceUrl = sourceUrl, sourceMd5 = sourceMd5,
        bannerCover = bannerCover, backgroudColor = backgroudColor, sideslipImages = sideslipImages)
  }

  override fun toJson(writer: JsonWriter, value: JarvisImageTemplateInfo?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All eleven names are written even when their values are null; whether the null pairs reach
    // the output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("id")
    nullableBigDecimalAdapter.toJson(writer, value.id)
    writer.name("cn_name")
    nullableStringAdapter.toJson(writer, value.cnName)
    writer.name("introduction")
    nullableStringAdapter.toJson(writer, value.introduction)
    writer.name("first_image_demo")
    nullableStringAdapter.toJson(writer, value.firstImageDemo)
    writer.name("first_origin_image")
    nullableStringAdapter.toJson(writer, value.firstOriginImage)
    writer.name("first_image_user")
    nullableJarvisuserAdapter.toJson(writer, value.firstImageUser)
    writer.name("source_url")
    nullableStringAdapter.toJson(writer, value.sourceUrl)
    writer.name("source_md5")
    nullableStringAdapter.toJson(writer, value.sourceMd5)
    writer.name("banner_cover")
    nullableStringAdapter.toJson(writer, value.bannerCover)
    writer.name("backgroud_color")
    nullableStringAdapter.toJson(writer, value.backgroudColor)
    writer.name("sideslip_images")
    nullableArrayOfJarvisImageTemplateSlieSlipImageAdapter.toJson(writer, value.sideslipImages)
    writer.endObject()
  }
}
