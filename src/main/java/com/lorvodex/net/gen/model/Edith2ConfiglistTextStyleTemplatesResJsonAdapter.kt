/*
 * Converts Edith2ConfiglistTextStyleTemplatesRes to and from JSON with the keys title_fonts and
 * font_styles. title_fonts is required: a JSON null fails as soon as it is read, and an absent key
 * fails after the object ends. font_styles is optional and tracked in mask0, which selects either
 * the plain constructor or a cached reflective one that fills in its default. toJson writes both
 * keys in order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class Edith2ConfiglistTextStyleTemplatesResJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Edith2ConfiglistTextStyleTemplatesRes>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title_fonts", "font_styles")

  private val arrayOfEdith2ConfiglistTitleFontsAdapter:
      JsonAdapter<Array<Edith2ConfiglistTitleFonts>> =
      moshi.adapter(Types.arrayOf(Edith2ConfiglistTitleFonts::class.java), emptySet(),
      "titleFonts")

  private val nullableArrayOfEdith2MediaVideoFontDtoAdapter:
      JsonAdapter<Array<Edith2MediaVideoFontDto>?> =
      moshi.adapter(Types.arrayOf(Edith2MediaVideoFontDto::class.java), emptySet(), "fontStyles")

  @Volatile
  private var constructorRef: Constructor<Edith2ConfiglistTextStyleTemplatesRes>? = null

  override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("Edith2ConfiglistTextStyleTemplatesRes")
      append(')')
  }

  override fun fromJson(reader: JsonReader): Edith2ConfiglistTextStyleTemplatesRes {
    var titleFonts: Array<Edith2ConfiglistTitleFonts>? = null
    var fontStyles: Array<Edith2MediaVideoFontDto>? = null
    // Only fontStyles has a default; its bit is cleared once it is read from the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A non-nullable adapter is used, so a JSON null here throws at once through
        // Util.unexpectedNull, naming both the property and the key. This branch clears no mask
        // bit because titleFonts has no default.
        0 -> titleFonts = arrayOfEdith2ConfiglistTitleFontsAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("titleFonts", "title_fonts", reader)
        1 -> {
          fontStyles = nullableArrayOfEdith2MediaVideoFontDtoAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // ~0x2 is -3; bit 0 stays set because nothing ever clears it. With font_styles present, mask0
    // is -3 and the plain constructor runs. For {"title_fonts":[]}, mask0 stays -1 and the
    // reflective path supplies fontStyles.
    if (mask0 == 0x2.inv()) {
      return Edith2ConfiglistTextStyleTemplatesRes(
          titleFonts = titleFonts ?: throw Util.missingProperty("titleFonts", "title_fonts", reader),
          fontStyles = fontStyles)
    }
    val localConstructor: Constructor<Edith2ConfiglistTextStyleTemplatesRes> = this.constructorRef
        ?: Edith2ConfiglistTextStyleTemplatesRes::class.java.getDeclaredConstructor(
            Array<Edith2ConfiglistTitleFonts>::class.java, Array<Edith2MediaVideoFontDto>::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The missing check is repeated here because this path is reached when font_styles is absent,
    // where titleFonts may also never have appeared.
    return localConstructor.newInstance(
        titleFonts ?: throw Util.missingProperty("titleFonts", "title_fonts", reader),
        fontStyles, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: Edith2ConfiglistTextStyleTemplatesRes?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title_fonts")
    arrayOfEdith2ConfiglistTitleFontsAdapter.toJson(writer, value_.titleFonts)
    writer.name("font_styles")
    nullableArrayOfEdith2MediaVideoFontDtoAdapter.toJson(writer, value_.fontStyles)
    writer.endObject()
  }
}
