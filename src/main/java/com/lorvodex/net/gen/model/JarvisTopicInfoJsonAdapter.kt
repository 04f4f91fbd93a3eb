/*
 * Reads and writes JarvisTopicInfo as a JSON object keyed id, name, image, link and discuss_num.
 * One String adapter serves the four text fields. A BigDecimal adapter, looked up on the Moshi
 * instance passed in, serves discuss_num, so how that number is parsed depends on what the
 * instance provides. fromJson fills locals in whatever order the keys arrive and builds the object
 * at the end. toJson emits the five names in declaration order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.math.BigDecimal

public class JarvisTopicInfoJsonAdapter(moshi: Moshi) : JsonAdapter<JarvisTopicInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "image", "link", "discuss_num")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.javaObjectType, emptySet())

  private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
      moshi.adapter(BigDecimal::class.java, emptySet())

  @Volatile
  private var constructorRef: Constructor<JarvisTopicInfo>? = null

  override fun toString(): String = "GeneratedJsonAdapter(${"JarvisTopicInfo"})"

  override fun fromJson(reader: JsonReader): JarvisTopicInfo {
    var id: String? = null
    var name: String? = null
    var image: String? = null
    var link: String? = null
    var discussNum: BigDecimal? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = nullableStringAdapter.fromJson(reader)
        1 -> name = nullableStringAdapter.fromJson(reader)
        2 -> image = nullableStringAdapter.fromJson(reader)
        3 -> link = nullableStringAdapter.fromJson(reader)
        // The JSON key discuss_num maps to discussNum, and its index 4 comes from its position in
        // options.
        4 -> discussNum = nullableBigDecimalAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return JarvisTopicInfo(id = id, name = name, image = image, link = link, discussNum = discussNum)
  }

  override fun toJson(writer: JsonWriter, value_: JarvisTopicInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("image")
    nullableStringAdapter.toJson(writer, value_.image)
    writer.name("link")
    nullableStringAdapter.toJson(writer, value_.link)
    // A null field is written as JSON null. When the writer's serializeNulls setting is off, Moshi
    // drops the pending name, so the key is absent from the output.
    writer.name("discuss_num")
    nullableBigDecimalAdapter.toJson(writer, value_.discussNum)
    writer.endObject()
  }
}
