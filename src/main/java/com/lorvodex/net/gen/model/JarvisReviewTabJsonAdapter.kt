/*
 * Converts JarvisReviewTab to and from a JSON object of eleven optional keys, among them the
 * nested photo_album and image_template_info objects and three BigDecimal identifiers. Six
 * adapters cover the eleven fields because fields of the same type share one: BigDecimal for three
 * ids, Int for tempalte_type and review_status, and String for message, icon_url and title.
 * fromJson reads values into locals, clears one mask0 bit per key seen, and calls the constructor
 * found once by reflection. toJson writes every key in option order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

class JarvisReviewTabJsonAdapter(moshi: Moshi) : JsonAdapter<JarvisReviewTab>() {
  /**
   * Each name's index in this list is both its case number in fromJson and its bit position in
   * mask0, so inserting a name means renumbering both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("photo_album",
      "image_template_info", "review_id", "tempalte_type", "photo_album_id", "image_album_id",
      "review_status", "message", "icon_url", "title", "is_ack")

  private var nullableJarvisCapaPhotoAlbumsAdapter: JsonAdapter<JarvisCapaPhotoAlbums?> =
      moshi.adapter(JarvisCapaPhotoAlbums::class.java, emptySet(), "photoAlbum")

  private var nullableJarvisImageTemplateInfoAdapter: JsonAdapter<JarvisImageTemplateInfo?> =
      moshi.adapter(JarvisImageTemplateInfo::class.java, emptySet(), "imageTemplateInfo")

  /**
   * One instance handles reviewId, photoAlbumId and imageAlbumId.
   */
  private var nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
      moshi.adapter(BigDecimal::class.java, emptySet(), "reviewId")

  private var nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "tempalteType")

  private var nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "message")

  private var nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isAck")

  @Volatile
  private var constructorRef: Constructor<JarvisReviewTab>? = null

  override fun toString(): String = buildString(37) {
    append("GeneratedJsonAdapter(").append("JarvisReviewTab").append(')')
  }

  override fun fromJson(reader: JsonReader): JarvisReviewTab {
    var photoAlbum: JarvisCapaPhotoAlbums? = null
    var imageTemplateInfo: JarvisImageTemplateInfo? = null
    var reviewId: BigDecimal? = null
    var tempalteType: Int? = null
    var photoAlbumId: BigDecimal? = null
    var imageAlbumId: BigDecimal? = null
    var reviewStatus: Int? = null
    var message: String? = null
    var iconUrl: String? = null
    var title: String? = null
    var isAck: Boolean? = null
    // Eleven parameters fit in the low eleven bits of one Int. Example:
    // {"review_id":5,"is_ack":true} clears bits 2 and 10, giving mask0 = -1 & ~4 & ~1024 = -1029,
    // so the other nine properties take their defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          photoAlbum = nullableJarvisCapaPhotoAlbumsAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          imageTemplateInfo = nullableJarvisImageTemplateInfoAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          reviewId = nullableBigDecimalAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          tempalteType = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          photoAlbumId = nullableBigDecimalAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          imageAlbumId = nullableBigDecimalAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          reviewStatus = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
          message = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 7).inv()
        }
        8 -> {
          iconUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 8).inv()
        }
        9 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 9).inv()
        }
        10 -> {
          // is_ack is the last option, at bit 10. A JSON null here still clears the bit, so isAck
          // is passed null explicitly rather than defaulted, which gives the same value.
          isAck = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 10).inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 通过带默认值掩码的合成构造函数创建对象
    val localConstructor = constructorRef ?: JarvisReviewTab::class.java.getDeclaredConstructor(
        JarvisCapaPhotoAlbums::class.java, JarvisImageTemplateInfo::class.java, BigDecimal::class.java,
        Int::class.javaObjectType, BigDecimal::class.java, BigDecimal::class.java, Int::class.javaObjectType,
        String::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
    // Passing these in an order other than the lookup above would fail at call time or swap fields
    // of equal type, such as the three BigDecimal ids.
    return localConstructor.newInstance(photoAlbum, imageTemplateInfo, reviewId, tempalteType,
        photoAlbumId, imageAlbumId, reviewStatus, message, iconUrl, title, isAck, mask0, null)
  }

  /**
   * A null value is rejected; the message tells callers who need nullable output to wrap this
   * adapter with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value: JarvisReviewTab?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("photo_album")
    nullableJarvisCapaPhotoAlbumsAdapter.toJson(writer, value.photoAlbum)
    writer.name("image_template_info")
    nullableJarvisImageTemplateInfoAdapter.toJson(writer, value.imageTemplateInfo)
    writer.name("review_id")
    nullableBigDecimalAdapter.toJson(writer, value.reviewId)
    writer.name("tempalte_type")
    nullableIntAdapter.toJson(writer, value.tempalteType)
    writer.name("photo_album_id")
    nullableBigDecimalAdapter.toJson(writer, value.photoAlbumId)
    writer.name("image_album_id")
    nullableBigDecimalAdapter.toJson(writer, value.imageAlbumId)
    writer.name("review_status")
    nullableIntAdapter.toJson(writer, value.reviewStatus)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value.message)
    writer.name("icon_url")
    nullableStringAdapter.toJson(writer, value.iconUrl)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("is_ack")
    nullableBooleanAdapter.toJson(writer, value.isAck)
    writer.endObject()
  }
}
