/*
 * Reads and writes JarvisBatchGetLabelInfoRequestItem as an object with two required string keys,
 * "type" and "label_id". Both keys go through one shared String adapter. Neither property has a
 * default, so there is no mask or reflective constructor, and any absent or null value ends
 * parsing with a JsonDataException.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class JarvisBatchGetLabelInfoRequestItemJsonAdapter(moshi: Moshi) :
    JsonAdapter<JarvisBatchGetLabelInfoRequestItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "label_id")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "type")

  public override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("JarvisBatchGetLabelInfoRequestItem").append(')')
  }

  public override fun fromJson(reader: JsonReader): JarvisBatchGetLabelInfoRequestItem {
    var type: String? = null
    var labelId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here at once, while an absent key fails only after endObject
        // below.
        0 -> type = stringAdapter.fromJson(reader)
            ?: throw JsonDataException("Non-null value 'type' was null at ${reader.path}")
        1 -> labelId = stringAdapter.fromJson(reader)
            ?: throw JsonDataException("Non-null value 'labelId' (JSON name 'label_id') was null at ${reader.path}")
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The elvis checks run in argument order, so an object missing both keys reports 'type'. By
    // then reader.path points past the closed object.
    return JarvisBatchGetLabelInfoRequestItem(
        type = type
            ?: throw JsonDataException("Required value 'type' missing at ${reader.path}"),
        labelId = labelId
            ?: throw JsonDataException("Required value 'labelId' (JSON name 'label_id') missing at ${reader.path}")
    )
  }

  /**
   * Both keys are always written, type first, from non-null properties.
   */
  public override fun toJson(writer: JsonWriter, value_: JarvisBatchGetLabelInfoRequestItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("label_id")
    stringAdapter.toJson(writer, value_.labelId)
    writer.endObject()
  }
}
