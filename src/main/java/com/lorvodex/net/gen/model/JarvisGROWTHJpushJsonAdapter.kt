/*
 * Reads and writes JarvisGROWTHJpush as a JSON object with keys title, message and extras, where
 * extras is a nested object. Strings go through one String adapter, and the nested value goes
 * through whatever adapter Moshi supplies for JarvisGROWTHJpushExtras. A three-bit mask chooses
 * between direct construction and a cached default-argument constructor.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class JarvisGROWTHJpushJsonAdapter(moshi: Moshi) : JsonAdapter<JarvisGROWTHJpush>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "message", "extras")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "title")

  /**
   * Obtained from moshi when this adapter is constructed, so the Moshi instance must be able to
   * supply an adapter for JarvisGROWTHJpushExtras, or construction fails.
   */
  private val nullableJarvisGROWTHJpushExtrasAdapter: JsonAdapter<JarvisGROWTHJpushExtras?> =
      moshi.adapter(JarvisGROWTHJpushExtras::class.java, emptySet(), "extras")

  @Volatile
  private var constructorRef: Constructor<JarvisGROWTHJpush>? = null

  /**
   * 39 = 21 prefix characters + 17 characters of class name + 1 parenthesis.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("JarvisGROWTHJpush").append(')')
  }

  override fun fromJson(reader: JsonReader): JarvisGROWTHJpush {
    var title: String? = null
    var message: String? = null
    var extras: JarvisGROWTHJpushExtras? = null
    // A cleared bit marks a property read from JSON; the others keep their defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          message = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          // The nested adapter consumes the whole extras value before the loop checks for the next
          // key.
          extras = nullableJarvisGROWTHJpushExtrasAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // ~0x7 means all three keys appeared; a payload missing only extras leaves the mask at ~0x3
    // and takes the reflective path.
    if (mask0 == 0x7.inv()) {
      return JarvisGROWTHJpush(
          title = title,
          message = message,
          extras = extras
      )
    } else {
      val localConstructor: Constructor<JarvisGROWTHJpush> = this.constructorRef
          ?: JarvisGROWTHJpush::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, JarvisGROWTHJpushExtras::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(title, message, extras, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: JarvisGROWTHJpush?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value.message)
    writer.name("extras")
    // Delegates to the nested adapter, which writes the extras object inside this one.
    nullableJarvisGROWTHJpushExtrasAdapter.toJson(writer, value.extras)
    writer.endObject()
  }
}
