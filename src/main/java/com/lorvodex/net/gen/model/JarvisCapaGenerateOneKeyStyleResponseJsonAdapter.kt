/*
 * Converts JarvisCapaGenerateOneKeyStyleResponse to and from a JSON object with one known key,
 * styles. The constructor asks Moshi once for an array adapter of JarvisCapaOneKeyStyleDTO.
 * fromJson hands the styles value to that delegate, skips every other key and then builds the
 * response, while toJson writes the key back through the same delegate.
 */
package com.lorvodex.net.gen.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class JarvisCapaGenerateOneKeyStyleResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<JarvisCapaGenerateOneKeyStyleResponse>() {
  /**
   * Position in this list is the index selectName returns, so styles is 0 in the when below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("styles")

  private val nullableArrayOfJarvisCapaOneKeyStyleDTOAdapter:
      JsonAdapter<Array<JarvisCapaOneKeyStyleDTO>?> =
      moshi.adapter(Types.arrayOf(JarvisCapaOneKeyStyleDTO::class.java), emptySet(), "styles")

  @Volatile
  private var constructorRef: Constructor<JarvisCapaGenerateOneKeyStyleResponse>? = null

  /**
   * The capacity 59 is 21 for the prefix, 37 for the type name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("JarvisCapaGenerateOneKeyStyleResponse").append(')')
      }

  override fun fromJson(reader: JsonReader): JarvisCapaGenerateOneKeyStyleResponse {
    var styles: Array<JarvisCapaOneKeyStyleDTO>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> styles = nullableArrayOfJarvisCapaOneKeyStyleDTOAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return JarvisCapaGenerateOneKeyStyleResponse(styles)
  }

  override fun toJson(writer: JsonWriter, value_: JarvisCapaGenerateOneKeyStyleResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("styles")
    nullableArrayOfJarvisCapaOneKeyStyleDTOAdapter.toJson(writer, value_.styles)
    writer.endObject()
  }
}
