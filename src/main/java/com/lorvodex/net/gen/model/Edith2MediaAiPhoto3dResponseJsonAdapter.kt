/*
 * Names the Moshi adapter for Edith2MediaAiPhoto3dResponse. Its status slot is a non-nullable
 * BigDecimal adapter, matching the required status property, while result uses a nullable array
 * adapter.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.math.BigDecimal

class Edith2MediaAiPhoto3dResponseJsonAdapter(moshi: Moshi) :
     GenModelJsonAdapter<Edith2MediaAiPhoto3dResponse>(moshi) {

  override val options: JsonReader.Options = JsonReader.Options.of("status", "result")

  @Volatile
  private var constructorRef: Constructor<Edith2MediaAiPhoto3dResponse>? = null
  private var bigDecimalAdapter: JsonAdapter<BigDecimal>? = null
  private var nullableArrayOfEdith2MediaResponseMapAdapter:
      JsonAdapter<Array<Edith2MediaResponseMap>?>? = null

  /**
   * 50 = 21 prefix characters + 28 for the name + 1 for ')'.
   */
  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("Edith2MediaAiPhoto3dResponse").append(')')
  }
}
