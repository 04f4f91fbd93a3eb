/*
 * Maps JarvisBatchGetLabelInfoRequest to an object holding the required "label_info_reqs" array.
 * Each element is parsed by whatever adapter Moshi resolves for
 * JarvisBatchGetLabelInfoRequestItem, so a failure in any element fails the whole request. A null
 * or missing array throws JsonDataException, while an empty array is accepted.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class JarvisBatchGetLabelInfoRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<JarvisBatchGetLabelInfoRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("label_info_reqs")

  /**
   * Types.arrayOf builds a Java array type, so Moshi's array adapter handles this field rather
   * than a collection adapter.
   */
  private val arrayOfJarvisBatchGetLabelInfoRequestItemAdapter:
      JsonAdapter<Array<JarvisBatchGetLabelInfoRequestItem>> =
      moshi.adapter(Types.arrayOf(JarvisBatchGetLabelInfoRequestItem::class.java), emptySet(),
      "labelInfoReqs")

  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("JarvisBatchGetLabelInfoRequest").append(')')
  }

  /**
   * With no defaults to track, no mask is needed. Unknown keys are skipped, and when a key is
   * repeated its last value wins.
   */
  public override fun fromJson(reader: JsonReader): JarvisBatchGetLabelInfoRequest {
    var labelInfoReqs: Array<JarvisBatchGetLabelInfoRequestItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> labelInfoReqs = arrayOfJarvisBatchGetLabelInfoRequestItemAdapter.fromJson(reader)
            ?: throw JsonDataException("Non-null value 'labelInfoReqs' (JSON name 'label_info_reqs') was null at ${reader.path}")
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return JarvisBatchGetLabelInfoRequest(
        labelInfoReqs = labelInfoReqs
            ?: throw JsonDataException("Required value 'labelInfoReqs' (JSON name 'label_info_reqs') missing at ${reader.path}")
    )
  }

  public override fun toJson(writer: JsonWriter, value_: JarvisBatchGetLabelInfoRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("label_info_reqs")
    arrayOfJarvisBatchGetLabelInfoRequestItemAdapter.toJson(writer, value_.labelInfoReqs)
    writer.endObject()
  }
}
