/*
 * Reads and writes Edith2ConfiglistTabGuideListRes as a JSON object with a single tab_guides key.
 * The child array adapter delegates each element to whatever adapter Moshi supplies for
 * Edith2ConfiglistTabGuideDTO. fromJson ignores other keys and picks between the plain constructor
 * and a cached reflective default-argument constructor based on whether tab_guides was present.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class Edith2ConfiglistTabGuideListResJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Edith2ConfiglistTabGuideListRes>() {
  /**
   * The single key maps to index 0. Any other key yields -1 and is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tab_guides")

  private val nullableArrayOfEdith2ConfiglistTabGuideDTOAdapter:
      JsonAdapter<Array<Edith2ConfiglistTabGuideDTO>?> =
      moshi.adapter(Types.arrayOf(Edith2ConfiglistTabGuideDTO::class.java), emptySet(),
      "tabGuides")

  @Volatile
  private var constructorRef: Constructor<Edith2ConfiglistTabGuideListRes>? = null

  /**
   * The capacity of 53 equals the exact length: 21 characters of prefix, 31 of the class name and
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("Edith2ConfiglistTabGuideListRes")
      append(')')
  }

  override fun fromJson(reader: JsonReader): Edith2ConfiglistTabGuideListRes {
    var tabGuides: Array<Edith2ConfiglistTabGuideDTO>? = null
    // A cleared bit marks a property read from the JSON; set bits take the constructor default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          tabGuides = nullableArrayOfEdith2ConfiglistTabGuideDTOAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // ~0x1 is -2. If tab_guides never appeared, mask0 stays -1 and the cached default-argument
    // constructor supplies tabGuides.
    if (mask0 == 0x1.inv()) {
      return Edith2ConfiglistTabGuideListRes(tabGuides = tabGuides)
    }
    val localConstructor: Constructor<Edith2ConfiglistTabGuideListRes> = this.constructorRef
        ?: Edith2ConfiglistTabGuideListRes::class.java.getDeclaredConstructor(
            Array<Edith2ConfiglistTabGuideDTO>::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(tabGuides, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: Edith2ConfiglistTabGuideListRes?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tab_guides")
    // A null array is handed to the child adapter, which decides how to write null.
    nullableArrayOfEdith2ConfiglistTabGuideDTOAdapter.toJson(writer, value_.tabGuides)
    writer.endObject()
  }
}
