/*
 * Converts Edith2ApiSnsV1MediaAiPhoto3dPostRequestBody to and from a JSON object whose one key,
 * requests, is required. Because the property has no default, fromJson needs no mask or reflected
 * constructor. It rejects a JSON null and a missing key, and otherwise calls the constructor
 * directly. toJson writes requests through the same delegate adapter.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class Edith2ApiSnsV1MediaAiPhoto3dPostRequestBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Edith2ApiSnsV1MediaAiPhoto3dPostRequestBody>() {
  private val options: JsonReader.Options =
        JsonReader.Options.of("requests")

  private
      var apiSnsV1MediaAiPhoto3dRequestsAdapter: JsonAdapter<ApiSnsV1MediaAiPhoto3dRequests> = moshi.adapter(ApiSnsV1MediaAiPhoto3dRequests::class.java, emptySet())

  /**
   * 65 is 21 for the prefix, 43 for the class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(65) {
      append("GeneratedJsonAdapter(").append("Edith2ApiSnsV1MediaAiPhoto3dPostRequestBody").append(')')
  }

  override fun fromJson(reader: JsonReader): Edith2ApiSnsV1MediaAiPhoto3dPostRequestBody {
    var requests: ApiSnsV1MediaAiPhoto3dRequests? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for requests makes the delegate return null, and the elvis turns that into a
        // JsonDataException naming the property and reader path.
        0 -> requests = apiSnsV1MediaAiPhoto3dRequestsAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("requests", "requests", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key leaves requests null and throws here, so a body without requests never gets
    // built.
    return Edith2ApiSnsV1MediaAiPhoto3dPostRequestBody(
        requests = requests ?: throw Util.missingProperty("requests", "requests", reader))
  }

  override fun toJson(writer: JsonWriter, value: Edith2ApiSnsV1MediaAiPhoto3dPostRequestBody?) {
    if (value == null) {
      throw NullPointerException("value was null")
    }
    writer.beginObject()
    writer.name("requests")
    apiSnsV1MediaAiPhoto3dRequestsAdapter.toJson(writer, value.requests)
    writer.endObject()
  }
}
