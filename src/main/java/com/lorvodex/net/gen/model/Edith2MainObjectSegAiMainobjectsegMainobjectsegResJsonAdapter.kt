/*
 * Names the Moshi adapter for the status-and-result response type. It fixes the JSON names, holds
 * slots for a reflective constructor and the two field adapters, and labels itself in toString.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.math.BigDecimal

class Edith2MainObjectSegAiMainobjectsegMainobjectsegResJsonAdapter(moshi: Moshi) :
     GenModelJsonAdapter<Edith2MainObjectSegAiMainobjectsegMainobjectsegRes>(moshi) {

  /**
   * Options.of gives "status" index 0 and "result" index 1, following this order.
   */
  override val options: JsonReader.Options = JsonReader.Options.of("status", "result")

  @Volatile
  private var constructorRef: Constructor<Edith2MainObjectSegAiMainobjectsegMainobjectsegRes>? = null
  private var bigDecimalAdapter: JsonAdapter<BigDecimal>? = null
  private var nullableArrayOfEdith2MainObjectSegResultAdapter:
      JsonAdapter<Array<Edith2MainObjectSegResult>?>? = null

  /**
   * 72 is the exact length: 21 prefix characters, 50 for the type name, 1 for ')'.
   */
  override fun toString(): String = buildString(72) {
      append("GeneratedJsonAdapter(").append("Edith2MainObjectSegAiMainobjectsegMainobjectsegRes").append(')')
  }
}
