/*
 * Reads and writes JarvisCapaAlertResourceConfig: three optional strings, image, gif and video,
 * plus a nested videoInfo object. The strings share one nullable String adapter. videoInfo is
 * handed to the adapter Moshi resolves for JarvisCapaVideoInfoConfig, so its parse errors surface
 * from here. Each present key clears one of bits 0 to 3 of mask0, and the mask decides whether the
 * primary or the cached default-arguments constructor builds the result.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

public class JarvisCapaAlertResourceConfigJsonAdapter(moshi: Moshi) :
    JsonAdapter<JarvisCapaAlertResourceConfig>() {
  /**
   * A name's position in this list is the index selectName returns and the bit number used in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("image", "gif", "video",
      "video_info")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "image")

  private val nullableJarvisCapaVideoInfoConfigAdapter: JsonAdapter<JarvisCapaVideoInfoConfig?> =
      moshi.adapter(JarvisCapaVideoInfoConfig::class.java, emptySet(), "videoInfo")

  @Volatile
  private var constructorRef: Constructor<JarvisCapaAlertResourceConfig>? = null

  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("JarvisCapaAlertResourceConfig").append(')')
  }

  public override fun fromJson(reader: JsonReader): JarvisCapaAlertResourceConfig {
    var image: String? = null
    var gif: String? = null
    var video: String? = null
    var videoInfo: JarvisCapaVideoInfoConfig? = null
    // A set bit marks a parameter absent from the JSON, which then takes its default
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          image = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          gif = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          video = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          // The nested adapter consumes the whole "video_info" value, so the loop resumes at the
          // next key of this object.
          videoInfo = nullableJarvisCapaVideoInfoConfigAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 shl 4 is -16. For example, with only image and video present the mask is -1 and not 5 =
    // -6. Bits 1 and 3 stay set, so gif and videoInfo take their defaults.
    if (mask0 == (-1 shl 4)) {
      return JarvisCapaAlertResourceConfig(image = image, gif = gif, video = video,
          videoInfo = videoInfo)
    }
    val localConstructor: Constructor<JarvisCapaAlertResourceConfig> = constructorRef
        ?: JarvisCapaAlertResourceConfig::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, JarvisCapaVideoInfoConfig::class.java,
            Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
            .also { constructorRef = it }
    // The arguments follow the constructor signature above: the four properties, then the mask,
    // then null for the marker.
    return localConstructor.newInstance(image, gif, video, videoInfo, mask0, null)
  }

  public override fun toJson(writer: JsonWriter, value_: JarvisCapaAlertResourceConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("image")
    nullableStringAdapter.toJson(writer, value_.image)
    writer.name("gif")
    nullableStringAdapter.toJson(writer, value_.gif)
    writer.name("video")
    nullableStringAdapter.toJson(writer, value_.video)
    // The key is always written; whether a null nested value appears is left to the writer's
    // serializeNulls setting.
    writer.name("video_info")
    nullableJarvisCapaVideoInfoConfigAdapter.toJson(writer, value_.videoInfo)
    writer.endObject()
  }
}
