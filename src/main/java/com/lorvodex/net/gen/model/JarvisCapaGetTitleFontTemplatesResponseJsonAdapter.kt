/*
 * Maps JarvisCapaGetTitleFontTemplatesResponse to a JSON object holding a title_fonts array of
 * JarvisCapaMediaTitleFontDto. A delegate array adapter fetched from Moshi at construction handles
 * the elements. fromJson reads title_fonts, discards unknown keys with their values and returns
 * the response, and toJson writes that key alone.
 */
package com.lorvodex.net.gen.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class JarvisCapaGetTitleFontTemplatesResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<JarvisCapaGetTitleFontTemplatesResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title_fonts")

  private val nullableArrayOfJarvisCapaMediaTitleFontDtoAdapter:
      JsonAdapter<Array<JarvisCapaMediaTitleFontDto>?> =
      moshi.adapter(Types.arrayOf(JarvisCapaMediaTitleFontDto::class.java), emptySet(), "titleFonts")

  @Volatile
  private var constructorRef: Constructor<JarvisCapaGetTitleFontTemplatesResponse>? = null

  /**
   * Capacity 61 is 21 for the prefix, 39 for the type name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("JarvisCapaGetTitleFontTemplatesResponse").append(')')
      }

  override fun fromJson(reader: JsonReader): JarvisCapaGetTitleFontTemplatesResponse {
    var titleFonts: Array<JarvisCapaMediaTitleFontDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> titleFonts = nullableArrayOfJarvisCapaMediaTitleFontDtoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If title_fonts is absent or JSON null, titleFonts stays null; if the key repeats, the last
    // array wins.
    return JarvisCapaGetTitleFontTemplatesResponse(titleFonts)
  }

  override fun toJson(writer: JsonWriter, value_: JarvisCapaGetTitleFontTemplatesResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The name is written even when titleFonts is null, and the writer's serializeNulls setting
    // decides whether the pair appears.
    writer.name("title_fonts")
    nullableArrayOfJarvisCapaMediaTitleFontDtoAdapter.toJson(writer, value_.titleFonts)
    writer.endObject()
  }
}
