/*
 * Reads and writes JarvisCapaGetFontStylesResponse as a JSON object whose font_styles key holds an
 * array of JarvisCapaMediaVideoFontDto. Element work goes to an array adapter that Moshi supplies
 * at construction. fromJson keeps only font_styles and skips any other key, and toJson emits that
 * one key.
 */
package com.lorvodex.net.gen.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class JarvisCapaGetFontStylesResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<JarvisCapaGetFontStylesResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("font_styles")

  /**
   * The fontStyles argument labels the property in Moshi error messages; the JSON key itself is
   * font_styles.
   */
  private val nullableArrayOfJarvisCapaMediaVideoFontDtoAdapter: JsonAdapter<Array<JarvisCapaMediaVideoFontDto>?>
      = moshi.adapter(Types.arrayOf(JarvisCapaMediaVideoFontDto::class.java), emptySet(), "fontStyles")

  @Volatile
  private var constructorRef: Constructor<JarvisCapaGetFontStylesResponse>? = null

  /**
   * 53 = 21 prefix characters + 31 for the type name + 1 closing parenthesis.
   */
  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("JarvisCapaGetFontStylesResponse").append(')') }

  override fun fromJson(reader: JsonReader): JarvisCapaGetFontStylesResponse {
    var fontStyles: Array<JarvisCapaMediaVideoFontDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> fontStyles = nullableArrayOfJarvisCapaMediaVideoFontDtoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName leaves an unmatched name unread, so the name must be skipped before its
          // value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return JarvisCapaGetFontStylesResponse(fontStyles)
  }

  override fun toJson(writer: JsonWriter, value_: JarvisCapaGetFontStylesResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("font_styles")
    nullableArrayOfJarvisCapaMediaVideoFontDtoAdapter.toJson(writer, value_.fontStyles)
    writer.endObject()
  }
}
