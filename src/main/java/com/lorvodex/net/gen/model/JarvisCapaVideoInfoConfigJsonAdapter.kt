/*
 * Moshi adapter that reads and writes JarvisCapaVideoInfoConfig as a JSON object with keys url and
 * image, both handled by one nullable String adapter. fromJson records present keys in a bit mask
 * and chooses between the plain constructor and a cached default-argument constructor; toJson
 * always writes both keys.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class JarvisCapaVideoInfoConfigJsonAdapter(moshi: Moshi) : JsonAdapter<JarvisCapaVideoInfoConfig>()
    {
  private val options: JsonReader.Options = JsonReader.Options.of("url", "image")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "url")

  @Volatile
  private var constructorRef: Constructor<JarvisCapaVideoInfoConfig>? = null

  /**
   * 47 is the exact output length: 21 prefix characters, 25 for the class name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("JarvisCapaVideoInfoConfig").append(')')
  }

  override fun fromJson(reader: JsonReader): JarvisCapaVideoInfoConfig {
    var url: String? = null
    var image: String? = null
    // A cleared bit marks a property read from JSON; the others keep their defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          url = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          image = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // ~0x3 means bits 0 and 1 are both cleared, so both keys were present. If only url arrived,
    // the mask is ~0x1, and image takes its default through the reflective path.
    if (mask0 == 0x3.inv()) {
      return JarvisCapaVideoInfoConfig(
          url = url,
          image = image
      )
    } else {
      val localConstructor: Constructor<JarvisCapaVideoInfoConfig> = this.constructorRef
          ?: JarvisCapaVideoInfoConfig::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // A set bit 1 in mask0 tells the synthetic constructor to use image's default; the final
      // null fills the marker slot.
      return localConstructor.newInstance(url, image, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: JarvisCapaVideoInfoConfig?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    nullableStringAdapter.toJson(writer, value.url)
    writer.name("image")
    nullableStringAdapter.toJson(writer, value.image)
    writer.endObject()
  }
}
