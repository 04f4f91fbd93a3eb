/*
 * Converts JarvisGROWTHTrackFlag to and from a JSON object with a single "flag" key. Reading walks
 * the object's names and matches each against the option table. A match is decoded with the
 * nullable string adapter, and any other key is skipped along with its value. Writing emits the
 * same key through that adapter. A missing key leaves flag null.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class JarvisGROWTHTrackFlagJsonAdapter(moshi: Moshi) : JsonAdapter<JarvisGROWTHTrackFlag>() {
  private val options: JsonReader.Options = JsonReader.Options.of("flag")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "flag")

  @Volatile
  private var constructorRef: Constructor<JarvisGROWTHTrackFlag>? = null

  override fun toString(): String {
    // A capacity of 43 fits the result exactly: 21 characters of prefix, 21 for the class name and
    // 1 for the closing parenthesis.
    return buildString(43) {
      append("GeneratedJsonAdapter(").append("JarvisGROWTHTrackFlag").append(')')
    }
  }

  override fun fromJson(reader: JsonReader): JarvisGROWTHTrackFlag {
    var flag: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> flag = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return JarvisGROWTHTrackFlag(flag = flag)
  }

  override fun toJson(writer: JsonWriter, value: JarvisGROWTHTrackFlag?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("flag")
    nullableStringAdapter.toJson(writer, value.flag)
    writer.endObject()
  }
}
