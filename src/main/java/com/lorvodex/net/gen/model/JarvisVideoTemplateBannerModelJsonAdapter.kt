/*
 * Reads and writes JarvisVideoTemplateBannerModel. Its only JSON key, videoTemplateBanners, is
 * camelCase, unlike the snake_case keys of the banner entries. The array adapter is built from
 * Types.arrayOf, so Moshi wraps whatever adapter it resolves for JarvisVideoTemplateBanner and
 * converts each array element through it.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

public class JarvisVideoTemplateBannerModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<JarvisVideoTemplateBannerModel>() {
  /**
   * The name must match exactly. A payload using video_template_banners would be skipped as
   * unknown, leaving the array null.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("videoTemplateBanners")

  private val nullableArrayOfJarvisVideoTemplateBannerAdapter:
      JsonAdapter<Array<JarvisVideoTemplateBanner>?> =
      moshi.adapter(Types.arrayOf(JarvisVideoTemplateBanner::class.java), emptySet())

  @Volatile
  private var constructorRef: Constructor<JarvisVideoTemplateBannerModel>? = null

  override fun toString(): String = "GeneratedJsonAdapter(${"JarvisVideoTemplateBannerModel"})"

  override fun fromJson(reader: JsonReader): JarvisVideoTemplateBannerModel {
    var videoTemplateBanners: Array<JarvisVideoTemplateBanner>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> videoTemplateBanners = nullableArrayOfJarvisVideoTemplateBannerAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return JarvisVideoTemplateBannerModel(videoTemplateBanners = videoTemplateBanners)
  }

  override fun toJson(writer: JsonWriter, value_: JarvisVideoTemplateBannerModel?) {
    if (value_ == null) {
      // A top-level null is rejected here; callers that need to write one must use the nullSafe()
      // wrapper named in the message.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("videoTemplateBanners")
    nullableArrayOfJarvisVideoTemplateBannerAdapter.toJson(writer, value_.videoTemplateBanners)
    writer.endObject()
  }
}
