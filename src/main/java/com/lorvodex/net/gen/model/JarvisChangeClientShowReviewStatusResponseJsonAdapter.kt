/*
 * Converts JarvisChangeClientShowReviewStatusResponse to and from JSON with Moshi, using keys code
 * and msg. Reading clears one mask bit per key seen. It then builds the object directly when both
 * keys were present, or otherwise through a cached reflective default-argument constructor.
 * Writing emits both keys in order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class JarvisChangeClientShowReviewStatusResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<JarvisChangeClientShowReviewStatusResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "msg")

  /**
   * javaObjectType gives the boxed Integer adapter, so a JSON null becomes a null code instead of
   * an error.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "code")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "msg")

  @Volatile
  private var constructorRef: Constructor<JarvisChangeClientShowReviewStatusResponse>? = null

  /**
   * 64 = 21 prefix characters + 42 in the class name + 1 closing parenthesis.
   */
  override fun toString(): String = buildString(64) {
      append("GeneratedJsonAdapter(").append("JarvisChangeClientShowReviewStatusResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): JarvisChangeClientShowReviewStatusResponse {
    var code: Int? = null
    var msg: String? = null
    // A cleared bit marks a property read from JSON; the others keep their defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          code = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          msg = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: JSON {"code":0} clears only bit 0, leaving mask ~0x1, which is not ~0x3, so msg is
    // filled by its default via the else branch.
    if (mask0 == 0x3.inv()) {
      return JarvisChangeClientShowReviewStatusResponse(
          code = code,
          msg = msg
      )
    } else {
      val localConstructor: Constructor<JarvisChangeClientShowReviewStatusResponse> =
          this.constructorRef
          ?: JarvisChangeClientShowReviewStatusResponse::class.java.getDeclaredConstructor(
              Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // mask0 fills the constructor's Int::class.javaPrimitiveType slot; newInstance boxes it as a
      // vararg and reflection unboxes it.
      return localConstructor.newInstance(code, msg, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: JarvisChangeClientShowReviewStatusResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    nullableIntAdapter.toJson(writer, value.code)
    writer.name("msg")
    nullableStringAdapter.toJson(writer, value.msg)
    writer.endObject()
  }
}
