/*
 * Maps Edith2ApiMediaV1MediaAiMainobjectsegMainobjectsegPostRequestBody to and from a JSON object
 * whose only key is requests. The nested value goes through a delegate adapter from the Moshi
 * instance in both directions. fromJson tracks in mask0 whether requests appeared. If it did, the
 * data class constructor is called directly. If not, a cached reflected defaults constructor
 * receives the mask so the declared default applies.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class Edith2ApiMediaV1MediaAiMainobjectsegMainobjectsegPostRequestBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Edith2ApiMediaV1MediaAiMainobjectsegMainobjectsegPostRequestBody>() {
  /**
   * Index 0 of these options is the requests branch in fromJson.
   */
  private val options: JsonReader.Options =
        JsonReader.Options.of("requests")

  private val nullableApiMediaV1MediaAiMainobjectsegMainobjectsegRequestsAdapter:
      JsonAdapter<ApiMediaV1MediaAiMainobjectsegMainobjectsegRequests?> =
      moshi.adapter(ApiMediaV1MediaAiMainobjectsegMainobjectsegRequests::class.java, emptySet())

  /**
   * Shared by every fromJson call on this adapter; volatile so a reference stored by one thread is
   * visible to others.
   */
  @Volatile

  private var constructorRef:
      Constructor<Edith2ApiMediaV1MediaAiMainobjectsegMainobjectsegPostRequestBody>? =
      null

  /**
   * 86 equals 21 prefix characters plus the 64-character class name plus the closing parenthesis.
   */
  override fun toString(): String = buildString(86) {
      append("GeneratedJsonAdapter(").append("Edith2ApiMediaV1MediaAiMainobjectsegMainobjectsegPostRequestBody").append(')')
  }

  override fun fromJson(reader: JsonReader): Edith2ApiMediaV1MediaAiMainobjectsegMainobjectsegPostRequestBody {
    var requests: ApiMediaV1MediaAiMainobjectsegMainobjectsegRequests? = null
    // Bits still set mark properties missing from the JSON, so their defaults apply.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null still counts as present: the delegate returns null and bit 0 is
          // cleared.
          requests = nullableApiMediaV1MediaAiMainobjectsegMainobjectsegRequestsAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Taken when requests was present, since ~0x1 means only bit 0 was cleared.
    if (mask0 == 0x1.inv()) {
      return Edith2ApiMediaV1MediaAiMainobjectsegMainobjectsegPostRequestBody(requests = requests)
    }
    val localConstructor: Constructor<Edith2ApiMediaV1MediaAiMainobjectsegMainobjectsegPostRequestBody> =
        this.constructorRef
        ?: Edith2ApiMediaV1MediaAiMainobjectsegMainobjectsegPostRequestBody::class.java.getDeclaredConstructor(
            ApiMediaV1MediaAiMainobjectsegMainobjectsegRequests::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
    // Reached for input like {} or objects holding only unknown keys, where bit 0 is still set and
    // the constructor uses the default.
    return localConstructor.newInstance(requests, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: Edith2ApiMediaV1MediaAiMainobjectsegMainobjectsegPostRequestBody?) {
    // Rejects a null object before any output is written, so the writer never holds a half-open
    // object.
    if (value == null) {
      throw NullPointerException("value was null")
    }
    writer.beginObject()
    writer.name("requests")
    nullableApiMediaV1MediaAiMainobjectsegMainobjectsegRequestsAdapter.toJson(writer, value.requests)
    writer.endObject()
  }
}
