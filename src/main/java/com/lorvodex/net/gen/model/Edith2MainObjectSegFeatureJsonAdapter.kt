/*
 * Names the Moshi adapter for Edith2MainObjectSegFeature. It maps the snake_case JSON names
 * int32_array and fp64_array, and keeps one nullable BigDecimal-array adapter slot whose type fits
 * both fields.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import java.math.BigDecimal

class Edith2MainObjectSegFeatureJsonAdapter(moshi: Moshi) :
     GenModelJsonAdapter<Edith2MainObjectSegFeature>(moshi) {

  override val options: JsonReader.Options = JsonReader.Options.of("int32_array", "fp64_array")

  @Volatile
  private var constructorRef: Constructor<Edith2MainObjectSegFeature>? = null
  private var nullableArrayOfBigDecimalAdapter: JsonAdapter<Array<BigDecimal>?>? = null

  init {
      Types.arrayOf(BigDecimal::class.java)
  }

  /**
   * 48 is the exact length: 21 prefix characters, 26 for the name, 1 for ')'.
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("Edith2MainObjectSegFeature").append(')')
  }
}
