/*
 * Reads and writes Edith2AIDetectResponse as a JSON object holding one goods_ids array of strings.
 * fromJson clears bit 0 of a mask when goods_ids is seen, even as JSON null, and then uses the
 * plain constructor. Otherwise it calls the defaults constructor found by reflection and stored in
 * constructorRef. toJson writes goods_ids through the same array delegate.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class Edith2AIDetectResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Edith2AIDetectResponse>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("goods_ids")

  /**
   * Types.arrayOf asks Moshi for an adapter that maps a JSON array to a String array.
   */
  private val nullableArrayOfStringAdapter: JsonAdapter<Array<String>?> =
      moshi.adapter(Types.arrayOf(String::class.java), emptySet())

  @Volatile

  private var constructorRef:
      Constructor<Edith2AIDetectResponse>? =
      null

  /**
   * Capacity 44 is 21 prefix characters, 22 for the class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("Edith2AIDetectResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): Edith2AIDetectResponse {
    var goodsIds: Array<String>? = null
    // Bits still set mark properties missing from the JSON, so their defaults apply.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          goodsIds = nullableArrayOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty object such as {} keeps mask0 at -1, skips this branch, and lets the defaults
    // constructor set goodsIds to null.
    if (mask0 == 0x1.inv()) {
      return Edith2AIDetectResponse(goodsIds = goodsIds)
    }
    // Finds the constructor taking the array, the int mask and the marker type, and stores it so
    // later decodes skip the reflective lookup.
    val localConstructor: Constructor<Edith2AIDetectResponse> = this.constructorRef
        ?: Edith2AIDetectResponse::class.java.getDeclaredConstructor(
            Array<String>::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
    return localConstructor.newInstance(goodsIds, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: Edith2AIDetectResponse?) {
    if (value == null) {
      throw NullPointerException("value was null")
    }
    writer.beginObject()
    writer.name("goods_ids")
    nullableArrayOfStringAdapter.toJson(writer, value.goodsIds)
    writer.endObject()
  }
}
