/*
 * Maps Edith2ApiMediaV1MediaAiPassersegPostRequestBody to and from a JSON object with a single
 * requests key. fromJson delegates the nested value to an adapter obtained from Moshi and clears
 * bit 0 of mask0 when the key is read. It then calls the normal constructor if the key was
 * present, or a reflected defaults constructor, cached in constructorRef, when it was missing.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class Edith2ApiMediaV1MediaAiPassersegPostRequestBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Edith2ApiMediaV1MediaAiPassersegPostRequestBody>() {
  private val options: JsonReader.Options =
        JsonReader.Options.of("requests")

  /**
   * Resolved once from the Moshi instance when the adapter is built and reused for both reading
   * and writing.
   */
  private val nullableApiMediaV1MediaAiPassersegRequestsAdapter:
      JsonAdapter<ApiMediaV1MediaAiPassersegRequests?> =
      moshi.adapter(ApiMediaV1MediaAiPassersegRequests::class.java, emptySet())

  /**
   * Null until the first decode without requests; after that the same Constructor is reused.
   */
  @Volatile

  private var constructorRef:
      Constructor<Edith2ApiMediaV1MediaAiPassersegPostRequestBody>? =
      null

  /**
   * 69 is 21 for the prefix, 47 for the class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(69) {
      append("GeneratedJsonAdapter(").append("Edith2ApiMediaV1MediaAiPassersegPostRequestBody").append(')')
  }

  override fun fromJson(reader: JsonReader): Edith2ApiMediaV1MediaAiPassersegPostRequestBody {
    var requests: ApiMediaV1MediaAiPassersegRequests? = null
    // Bits still set mark properties missing from the JSON, so their defaults apply.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          requests = nullableApiMediaV1MediaAiPassersegRequestsAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        -1 -> {
          // Names other than requests are skipped together with their values, nested objects
          // included.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With requests read, mask0 is -1 with bit 0 cleared, equal to 0x1.inv().
    if (mask0 == 0x1.inv()) {
      return Edith2ApiMediaV1MediaAiPassersegPostRequestBody(requests = requests)
    }
    val localConstructor: Constructor<Edith2ApiMediaV1MediaAiPassersegPostRequestBody> = this.constructorRef
        ?: Edith2ApiMediaV1MediaAiPassersegPostRequestBody::class.java.getDeclaredConstructor(
            ApiMediaV1MediaAiPassersegRequests::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
    // Arguments follow the looked-up signature: the value, the int mask, then null for the marker.
    return localConstructor.newInstance(requests, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: Edith2ApiMediaV1MediaAiPassersegPostRequestBody?) {
    if (value == null) {
      throw NullPointerException("value was null")
    }
    writer.beginObject()
    writer.name("requests")
    nullableApiMediaV1MediaAiPassersegRequestsAdapter.toJson(writer, value.requests)
    writer.endObject()
  }
}
