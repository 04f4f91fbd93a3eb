/*
 * Reads and writes JarvisCapaIdeaUserInfoImageTemplateUserInfo as a JSON object with two string
 * keys, creations and use_count. One string adapter from Moshi serves both properties. fromJson
 * fills locals by selectName index, skips other keys and constructs the result, and toJson writes
 * the two keys in that order.
 */
package com.lorvodex.net.gen.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class JarvisCapaIdeaUserInfoImageTemplateUserInfoJsonAdapter(moshi: Moshi) :
    JsonAdapter<JarvisCapaIdeaUserInfoImageTemplateUserInfo>() {
  /**
   * creations maps to index 0 and use_count to index 1 in the when inside fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("creations", "use_count")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "creations")

  @Volatile
  private var constructorRef: Constructor<JarvisCapaIdeaUserInfoImageTemplateUserInfo>? = null

  /**
   * 65 = 21 prefix characters + 43 for the class name + 1 parenthesis.
   */
  override fun toString(): String = buildString(65) {
      append("GeneratedJsonAdapter(").append("JarvisCapaIdeaUserInfoImageTemplateUserInfo").append(')')
      }

  override fun fromJson(reader: JsonReader): JarvisCapaIdeaUserInfoImageTemplateUserInfo {
    var creations: String? = null
    var useCount: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> creations = nullableStringAdapter.fromJson(reader)
        1 -> useCount = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys give null; for input containing only use_count, creations is null.
    return JarvisCapaIdeaUserInfoImageTemplateUserInfo(creations, useCount)
  }

  override fun toJson(writer: JsonWriter, value_: JarvisCapaIdeaUserInfoImageTemplateUserInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("creations")
    nullableStringAdapter.toJson(writer, value_.creations)
    writer.name("use_count")
    nullableStringAdapter.toJson(writer, value_.useCount)
    writer.endObject()
  }
}
