/*
 * Reads and writes Edith2ConfiglistTemplateBannerRes as a JSON object with one bannerDtos key
 * holding an array. Each element goes through Moshi's adapter for Edith2ConfiglistBannerDto.
 * fromJson skips unknown keys. It uses the plain constructor when bannerDtos appeared, even as
 * null, and otherwise the reflective default-argument constructor cached in constructorRef.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class Edith2ConfiglistTemplateBannerResJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Edith2ConfiglistTemplateBannerRes>() {
  /**
   * Unlike the snake_case keys elsewhere, this key matches the property name exactly, bannerDtos.
   * Renaming it changes the wire format.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("bannerDtos")

  private val nullableArrayOfEdith2ConfiglistBannerDtoAdapter:
      JsonAdapter<Array<Edith2ConfiglistBannerDto>?> =
      moshi.adapter(Types.arrayOf(Edith2ConfiglistBannerDto::class.java), emptySet(),
      "bannerDtos")

  @Volatile
  private var constructorRef: Constructor<Edith2ConfiglistTemplateBannerRes>? = null

  /**
   * The capacity of 55 is 21 prefix characters, plus 33 for the class name, plus the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("Edith2ConfiglistTemplateBannerRes")
      append(')')
  }

  override fun fromJson(reader: JsonReader): Edith2ConfiglistTemplateBannerRes {
    var bannerDtos: Array<Edith2ConfiglistBannerDto>? = null
    // A cleared bit marks a property read from the JSON; set bits take the constructor default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          bannerDtos = nullableArrayOfEdith2ConfiglistBannerDtoAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // ~0x1 is -2. An input of {"bannerDtos":null} still clears bit 0 and takes the plain
    // constructor with a null array.
    if (mask0 == 0x1.inv()) {
      return Edith2ConfiglistTemplateBannerRes(bannerDtos = bannerDtos)
    }
    val localConstructor: Constructor<Edith2ConfiglistTemplateBannerRes> = this.constructorRef
        ?: Edith2ConfiglistTemplateBannerRes::class.java.getDeclaredConstructor(
            Array<Edith2ConfiglistBannerDto>::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(bannerDtos, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: Edith2ConfiglistTemplateBannerRes?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("bannerDtos")
    nullableArrayOfEdith2ConfiglistBannerDtoAdapter.toJson(writer, value_.bannerDtos)
    writer.endObject()
  }
}
