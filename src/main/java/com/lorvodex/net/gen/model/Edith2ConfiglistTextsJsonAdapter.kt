/*
 * Converts between Edith2ConfiglistTexts and JSON objects with thirteen snake_case keys. Moshi
 * resolves one child adapter per value type, and that adapter is reused for every property of the
 * same type. fromJson reads keys in any order, storing each value in a local and clearing its bit
 * in mask0, and skips unknown keys. When all thirteen keys appeared it calls the plain
 * constructor; otherwise it calls the cached reflective default-argument constructor. toJson
 * writes every key in options order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

public class Edith2ConfiglistTextsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Edith2ConfiglistTexts>() {
  /**
   * Thirteen keys at indexes 0 to 12. Each index is the when branch and the bit position (1 shl
   * index) used for that property in mask0.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title_font", "effect_font",
      "desc", "position_x", "position_y", "rotation_angle", "start_time", "end_time",
      "zoom_multiple", "text_color", "desc_list", "effect_fonts", "color_style_font")

  /**
   * One adapter serves both titleFont and colorStyleFont, since both have the type
   * Edith2ConfiglistTitleFont.
   */
  private val nullableEdith2ConfiglistTitleFontAdapter:
      JsonAdapter<Edith2ConfiglistTitleFont?> =
      moshi.adapter(Edith2ConfiglistTitleFont::class.java, emptySet(), "titleFont")

  private val nullableEdith2ConfiglistEffectFontAdapter:
      JsonAdapter<Edith2ConfiglistEffectFont?> =
      moshi.adapter(Edith2ConfiglistEffectFont::class.java, emptySet(), "effectFont")

  /**
   * Shared by desc and textColor.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "desc")

  /**
   * Shared by all six BigDecimal properties, from positionX to zoomMultiple.
   */
  private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> = moshi.adapter(BigDecimal::class.java,
      emptySet(), "positionX")

  private val nullableArrayOfStringAdapter: JsonAdapter<Array<String>?> =
      moshi.adapter(Types.arrayOf(String::class.java), emptySet(), "descList")

  private val nullableArrayOfEdith2ConfiglistEffectFontAdapter:
      JsonAdapter<Array<Edith2ConfiglistEffectFont>?> =
      moshi.adapter(Types.arrayOf(Edith2ConfiglistEffectFont::class.java), emptySet(), "effectFonts")

  @Volatile
  private var constructorRef: Constructor<Edith2ConfiglistTexts>? = null

  /**
   * The capacity of 43 is 21 prefix characters, plus 21 for the class name, plus the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("Edith2ConfiglistTexts")
      append(')')
  }

  override fun fromJson(reader: JsonReader): Edith2ConfiglistTexts {
    var titleFont: Edith2ConfiglistTitleFont? = null
    var effectFont: Edith2ConfiglistEffectFont? = null
    var desc: String? = null
    var positionX: BigDecimal? = null
    var positionY: BigDecimal? = null
    var rotationAngle: BigDecimal? = null
    var startTime: BigDecimal? = null
    var endTime: BigDecimal? = null
    var zoomMultiple: BigDecimal? = null
    var textColor: String? = null
    var descList: Array<String>? = null
    var effectFonts: Array<Edith2ConfiglistEffectFont>? = null
    var colorStyleFont: Edith2ConfiglistTitleFont? = null
    // A cleared bit marks a property read from the JSON; set bits take the constructor default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice keeps its last value; its bit is already clear. An explicit JSON
      // null also clears the bit, so it replaces the default with null.
      when (reader.selectName(options)) {
        0 -> {
          titleFont = nullableEdith2ConfiglistTitleFontAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          effectFont = nullableEdith2ConfiglistEffectFontAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          desc = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          positionX = nullableBigDecimalAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          positionY = nullableBigDecimalAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          rotationAngle = nullableBigDecimalAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          startTime = nullableBigDecimalAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          endTime = nullableBigDecimalAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          zoomMultiple = nullableBigDecimalAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          textColor = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          descList = nullableArrayOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          effectFonts = nullableArrayOfEdith2ConfiglistEffectFontAdapter.fromJson(reader)
          mask0 = mask0 and 0x800.inv()
        }
        12 -> {
          colorStyleFont = nullableEdith2ConfiglistTitleFontAdapter.fromJson(reader)
          mask0 = mask0 and 0x1000.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // ~0x1fff is -8192. If the JSON holds only desc and text_color, mask0 is ~0x204 = -517, so the
    // reflective path runs and the other eleven properties take their defaults.
    if (mask0 == 0x1fff.inv()) {
      return Edith2ConfiglistTexts(titleFont = titleFont, effectFont = effectFont, desc = desc,
          positionX = positionX, positionY = positionY, rotationAngle = rotationAngle,
          startTime = startTime, endTime = endTime, zoomMultiple = zoomMultiple,
          textColor = textColor, descList = descList, effectFonts = effectFonts,
          colorStyleFont = colorStyleFont)
    }
    // The types listed must follow the constructor's parameter order. Both
    // Edith2ConfiglistTitleFont entries, first and thirteenth, correspond to titleFont and
    // colorStyleFont.
    val localConstructor: Constructor<Edith2ConfiglistTexts> = this.constructorRef
        ?: Edith2ConfiglistTexts::class.java.getDeclaredConstructor(Edith2ConfiglistTitleFont::class.java,
            Edith2ConfiglistEffectFont::class.java, String::class.java, BigDecimal::class.java,
            BigDecimal::class.java, BigDecimal::class.java, BigDecimal::class.java, BigDecimal::class.java,
            BigDecimal::class.java, String::class.java, Array<String>::class.java,
            Array<Edith2ConfiglistEffectFont>::class.java, Edith2ConfiglistTitleFont::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(titleFont, effectFont, desc, positionX, positionY,
        rotationAngle, startTime, endTime, zoomMultiple, textColor, descList, effectFonts,
        colorStyleFont, mask0, null)
  }

  /**
   * A null value throws here rather than writing JSON null. Callers needing that wrap the adapter
   * with nullSafe(). Keys are written in the same order as options.
   */
  override fun toJson(writer: JsonWriter, value_: Edith2ConfiglistTexts?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title_font")
    nullableEdith2ConfiglistTitleFontAdapter.toJson(writer, value_.titleFont)
    writer.name("effect_font")
    nullableEdith2ConfiglistEffectFontAdapter.toJson(writer, value_.effectFont)
    writer.name("desc")
    nullableStringAdapter.toJson(writer, value_.desc)
    writer.name("position_x")
    nullableBigDecimalAdapter.toJson(writer, value_.positionX)
    writer.name("position_y")
    nullableBigDecimalAdapter.toJson(writer, value_.positionY)
    writer.name("rotation_angle")
    nullableBigDecimalAdapter.toJson(writer, value_.rotationAngle)
    writer.name("start_time")
    nullableBigDecimalAdapter.toJson(writer, value_.startTime)
    writer.name("end_time")
    nullableBigDecimalAdapter.toJson(writer, value_.endTime)
    writer.name("zoom_multiple")
    nullableBigDecimalAdapter.toJson(writer, value_.zoomMultiple)
    writer.name("text_color")
    nullableStringAdapter.toJson(writer, value_.textColor)
    writer.name("desc_list")
    nullableArrayOfStringAdapter.toJson(writer, value_.descList)
    writer.name("effect_fonts")
    nullableArrayOfEdith2ConfiglistEffectFontAdapter.toJson(writer, value_.effectFonts)
    writer.name("color_style_font")
    nullableEdith2ConfiglistTitleFontAdapter.toJson(writer, value_.colorStyleFont)
    writer.endObject()
  }
}
