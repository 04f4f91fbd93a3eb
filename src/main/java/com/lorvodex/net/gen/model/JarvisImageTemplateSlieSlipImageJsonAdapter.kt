/*
 * Converts JarvisImageTemplateSlieSlipImage to and from a JSON object with the keys image_url and
 * user, which is the element type of the sideslip_images array. Parsing decodes image_url with a
 * string adapter and user with Moshi's Jarvisuser adapter, and skips any other key. Writing emits
 * both keys in that order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class JarvisImageTemplateSlieSlipImageJsonAdapter(moshi: Moshi) :
    JsonAdapter<JarvisImageTemplateSlieSlipImage>() {
  private val options: JsonReader.Options = JsonReader.Options.of("image_url", "user")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "imageUrl")

  private val nullableJarvisuserAdapter: JsonAdapter<Jarvisuser?> =
      moshi.adapter<Jarvisuser?>(Jarvisuser::class.java, emptySet(), "user")

  @Volatile
  private var constructorRef: Constructor<JarvisImageTemplateSlieSlipImage>? = null

  override fun toString(): String {
    // The capacity 54 is 21 for the prefix, 32 for the class name and 1 for the parenthesis.
    return buildString(54) {
      append("GeneratedJsonAdapter(").append("JarvisImageTemplateSlieSlipImage").append(')')
    }
  }

  override fun fromJson(reader: JsonReader): JarvisImageTemplateSlieSlipImage {
    var imageUrl: String? = null
    var user: Jarvisuser? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> imageUrl = nullableStringAdapter.fromJson(reader)
        // A JSON null under user leaves it null; an object is handed whole to the Jarvisuser
        // adapter, which must consume it before the loop reads the next name.
        1 -> user = nullableJarvisuserAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return JarvisImageTemplateSlieSlipImage(imageUrl = imageUrl, user = user)
  }

  override fun toJson(writer: JsonWriter, value: JarvisImageTemplateSlieSlipImage?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("image_url")
    nullableStringAdapter.toJson(writer, value.imageUrl)
    writer.name("user")
    nullableJarvisuserAdapter.toJson(writer, value.user)
    writer.endObject()
  }
}
