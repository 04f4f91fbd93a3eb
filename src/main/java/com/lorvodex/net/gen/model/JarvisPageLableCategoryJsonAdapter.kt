/*
 * Maps JarvisPageLableCategory to and from a JSON object with four keys. fromJson collects each
 * value in a local and throws at once if name or type is JSON null. After the object ends, it
 * throws if either key was never seen. The optional keys clear bits in mask0 when present, and the
 * model is built through a cached reflective constructor. toJson writes all four keys in option
 * order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class JarvisPageLableCategoryJsonAdapter(moshi: Moshi) : JsonAdapter<JarvisPageLableCategory>()
        {
  private val options: JsonReader.Options =
          JsonReader.Options.of("name", "type", "suggested", "search_placeholder")

  /**
   * Serves both name and type; any null it returns is turned into an error by the callers in
   * fromJson.
   */
  private var stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

  private var nullableBooleanAdapter: JsonAdapter<Boolean?> =
          moshi.adapter(Boolean::class.javaObjectType, emptySet(), "suggested")

  private var nullableStringAdapter: JsonAdapter<String?> =
          moshi.adapter(String::class.java, emptySet(), "searchPlaceholder")

  @Volatile
  private var constructorRef: Constructor<JarvisPageLableCategory>? = null

  override fun toString(): String = buildString(45) {
    append("GeneratedJsonAdapter(").append("JarvisPageLableCategory").append(')')
  }

  override fun fromJson(reader: JsonReader): JarvisPageLableCategory {
    var name: String? = null
    var type: String? = null
    var suggested: Boolean? = null
    var searchPlaceholder: String? = null
    // Only bits 2 and 3 are ever cleared, because name and type have no defaults and their absence
    // is reported by missingProperty instead. Example: {"name":"a","type":"b","suggested":true}
    // clears bit 2, giving mask0 = -5, so searchPlaceholder takes its default null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        2 -> {
          suggested = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          searchPlaceholder = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 通过带默认值掩码的合成构造函数创建对象
    val localConstructor = constructorRef ?: JarvisPageLableCategory::class.java
            .getDeclaredConstructor(String::class.java, String::class.java, Boolean::class.javaObjectType,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { constructorRef = it }
    return localConstructor.newInstance(
            name ?: throw Util.missingProperty("name", "name", reader),
            type ?: throw Util.missingProperty("type", "type", reader),
            suggested,
            searchPlaceholder,
            mask0,
            null)
  }

  override fun toJson(writer: JsonWriter, value: JarvisPageLableCategory?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("suggested")
    nullableBooleanAdapter.toJson(writer, value.suggested)
    writer.name("search_placeholder")
    nullableStringAdapter.toJson(writer, value.searchPlaceholder)
    writer.endObject()
  }
}
