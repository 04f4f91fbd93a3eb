package com.lorvodex.net.gen.model

import moshi.JsonAdapter
import moshi.JsonReader
import moshi.Moshi
import moshi.Types
import java.lang.reflect.Constructor
import java.math.BigDecimal

class Edith2MainObjectSegFeatureJsonAdapter(moshi: Moshi) :
     JsonAdapter<Edith2MainObjectSegFeature>() {

  /**
   * Index 0 maps "int32_array" to int32Array and index 1 maps "fp64_array" to fp64Array.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("int32_array", "fp64_array")

  @Volatile
  private var constructorRef: Constructor<Edith2MainObjectSegFeature>? = null
  /**
   * Both fields are Array<BigDecimal>?, so one adapter type covers them.
   */
  private var nullableArrayOfBigDecimalAdapter: JsonAdapter<Array<BigDecimal>?>? = null

  init {
      // Construction always ends in a NullPointerException.
      Types.arrayOf(BigDecimal::class.java)
      emptySet<Annotation>()
      throw NullPointerException()
  }

  /**
   * Capacity 48 is exact: a 21-char prefix, a 26-char name and one ')'.
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("Edith2MainObjectSegFeature").append(')')
  }
}
