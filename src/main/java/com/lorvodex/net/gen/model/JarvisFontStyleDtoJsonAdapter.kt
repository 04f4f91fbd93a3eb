/*
 * Maps JarvisFontStyleDto to and from a JSON object through Moshi, translating the key
 * text_package to textPackage while md5 keeps its name. One String adapter reads and writes both
 * values. fromJson tracks which keys appeared in a bit mask and uses it to pick a construction
 * path.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class JarvisFontStyleDtoJsonAdapter(moshi: Moshi) : JsonAdapter<JarvisFontStyleDto>() {
  /**
   * Index 0 matches text_package and bit 0; index 1 matches md5 and bit 1. Reordering this list
   * without the when branches would swap the values.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("text_package", "md5")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "textPackage")

  @Volatile
  private var constructorRef: Constructor<JarvisFontStyleDto>? = null

  /**
   * 40 = 21 prefix characters + 18 in JarvisFontStyleDto + 1 parenthesis.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("JarvisFontStyleDto").append(')')
  }

  override fun fromJson(reader: JsonReader): JarvisFontStyleDto {
    var textPackage: String? = null
    var md5: String? = null
    // A cleared bit marks a property read from JSON; the others keep their defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          textPackage = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          md5 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both bits cleared gives ~0x3, the all-present case. An empty object {} leaves the mask at
    // -1, so both fields fall back to their null defaults through reflection.
    if (mask0 == 0x3.inv()) {
      return JarvisFontStyleDto(
          textPackage = textPackage,
          md5 = md5
      )
    } else {
      val localConstructor: Constructor<JarvisFontStyleDto> = this.constructorRef
          ?: JarvisFontStyleDto::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(textPackage, md5, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: JarvisFontStyleDto?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text_package")
    nullableStringAdapter.toJson(writer, value.textPackage)
    writer.name("md5")
    nullableStringAdapter.toJson(writer, value.md5)
    writer.endObject()
  }
}
