/*
 * Converts JarvisVideoTemplateBanner to and from a JSON object keyed name, pic_url, jump_url, desc
 * and weight. The adapters are resolved once, at construction, from the given Moshi instance and
 * then reused on every call; the String adapter covers four of the fields. fromJson does not
 * depend on key order: it matches each incoming key against options, stores the value in a local,
 * and creates the banner only after the whole object has been consumed.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.math.BigDecimal

public class JarvisVideoTemplateBannerJsonAdapter(moshi: Moshi) :
    JsonAdapter<JarvisVideoTemplateBanner>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "pic_url", "jump_url", "desc", "weight")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.javaObjectType, emptySet())

  private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
      moshi.adapter(BigDecimal::class.java, emptySet())

  @Volatile
  private var constructorRef: Constructor<JarvisVideoTemplateBanner>? = null

  override fun toString(): String = "GeneratedJsonAdapter(${"JarvisVideoTemplateBanner"})"

  override fun fromJson(reader: JsonReader): JarvisVideoTemplateBanner {
    var name: String? = null
    var picUrl: String? = null
    var jumpUrl: String? = null
    var desc: String? = null
    var weight: BigDecimal? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For the input {"weight":2,"name":"a"} the loop takes index 4 and then 0, producing name
      // "a", weight 2 and null for the other three fields.
      when (reader.selectName(options)) {
        0 -> name = nullableStringAdapter.fromJson(reader)
        1 -> picUrl = nullableStringAdapter.fromJson(reader)
        2 -> jumpUrl = nullableStringAdapter.fromJson(reader)
        3 -> desc = nullableStringAdapter.fromJson(reader)
        4 -> weight = nullableBigDecimalAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards a nested object or array whole, so an unknown structured key does
          // not leave the reader out of step.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return JarvisVideoTemplateBanner(name = name, picUrl = picUrl, jumpUrl = jumpUrl, desc = desc, weight = weight)
  }

  override fun toJson(writer: JsonWriter, value_: JarvisVideoTemplateBanner?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("pic_url")
    nullableStringAdapter.toJson(writer, value_.picUrl)
    writer.name("jump_url")
    nullableStringAdapter.toJson(writer, value_.jumpUrl)
    writer.name("desc")
    nullableStringAdapter.toJson(writer, value_.desc)
    writer.name("weight")
    nullableBigDecimalAdapter.toJson(writer, value_.weight)
    writer.endObject()
  }
}
