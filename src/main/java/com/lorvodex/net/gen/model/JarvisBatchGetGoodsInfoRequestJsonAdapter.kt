/*
 * Converts JarvisBatchGetGoodsInfoRequest to and from a JSON object with one optional "good_ids"
 * string array. fromJson reads keys through the options table and records in mask0 which keys
 * appeared. It then builds the object either directly or through the Kotlin default-arguments
 * constructor cached in constructorRef. toJson writes the single key every time.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

public class JarvisBatchGetGoodsInfoRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<JarvisBatchGetGoodsInfoRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("good_ids")

  private val nullableArrayOfStringAdapter: JsonAdapter<Array<String>?> =
      moshi.adapter(Types.arrayOf(String::class.java), emptySet(), "goodIds")

  @Volatile
  private var constructorRef: Constructor<JarvisBatchGetGoodsInfoRequest>? = null

  /**
   * Capacity 52 is exactly 21 characters of "GeneratedJsonAdapter(", 30 of the class name and 1
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("JarvisBatchGetGoodsInfoRequest").append(')')
  }

  public override fun fromJson(reader: JsonReader): JarvisBatchGetGoodsInfoRequest {
    var goodIds: Array<String>? = null
    // A set bit marks a parameter absent from the JSON, which then takes its default
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of the matching entry in options, or -1 for an unknown name.
      // It leaves an unknown name unconsumed, so skipName must run before skipValue.
      when (reader.selectName(options)) {
        0 -> {
          goodIds = nullableArrayOfStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 shl 1 is -2, the value after bit 0 is cleared. If good_ids is present the mask is -2 and
    // the plain constructor runs; if it is absent the mask stays -1 and the synthetic constructor
    // below is used.
    if (mask0 == (-1 shl 1)) {
      return JarvisBatchGetGoodsInfoRequest(goodIds = goodIds)
    }
    val localConstructor: Constructor<JarvisBatchGetGoodsInfoRequest> = constructorRef
        ?: JarvisBatchGetGoodsInfoRequest::class.java.getDeclaredConstructor(
            Array<String>::class.java, Int::class.javaPrimitiveType,
            DefaultConstructorMarker::class.java).also { constructorRef = it }
    return localConstructor.newInstance(goodIds, mask0, null)
  }

  public override fun toJson(writer: JsonWriter, value_: JarvisBatchGetGoodsInfoRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("good_ids")
    nullableArrayOfStringAdapter.toJson(writer, value_.goodIds)
    writer.endObject()
  }
}
