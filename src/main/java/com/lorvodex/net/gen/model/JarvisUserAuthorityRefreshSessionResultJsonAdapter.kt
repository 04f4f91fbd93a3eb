/*
 * Parses and writes JarvisUserAuthorityRefreshSessionResult, whose new_sid key is mandatory and
 * must not be null. fromJson reads into a nullable local and checks it twice: once when the key is
 * present and again after the object closes.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class JarvisUserAuthorityRefreshSessionResultJsonAdapter(moshi: Moshi) :
    JsonAdapter<JarvisUserAuthorityRefreshSessionResult>() {
  private val options: JsonReader.Options = JsonReader.Options.of("new_sid")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.javaObjectType, emptySet())

  override fun toString(): String =
      "GeneratedJsonAdapter(${"JarvisUserAuthorityRefreshSessionResult"})"

  override fun fromJson(reader: JsonReader): JarvisUserAuthorityRefreshSessionResult {
    var newSid: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit "new_sid": null fails here with the Non-null message, before any later key
        // is read.
        0 -> newSid = stringAdapter.fromJson(reader)
            ?: throw JsonDataException("Non-null value 'newSid' (JSON name 'new_sid') was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If newSid is still null at this point, the key never appeared. For example, the input {}
    // produces the Required value error instead.
    return JarvisUserAuthorityRefreshSessionResult(
      newSid = newSid
          ?: throw JsonDataException("Required value 'newSid' (JSON name 'new_sid') missing at ${reader.path}")
    )
  }

  override fun toJson(writer: JsonWriter, value_: JarvisUserAuthorityRefreshSessionResult?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("new_sid")
    // newSid is non-null by type, so the value written here is a JSON string.
    stringAdapter.toJson(writer, value_.newSid)
    writer.endObject()
  }
}
