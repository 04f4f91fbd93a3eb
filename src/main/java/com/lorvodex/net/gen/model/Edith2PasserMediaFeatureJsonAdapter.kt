/*
 * Converts JSON objects with int32_array and fp64_array keys into Edith2PasserMediaFeature,
 * reading both lists through one array adapter.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import java.math.BigDecimal

public class Edith2PasserMediaFeatureJsonAdapter(
  moshi: Moshi
) : GenModelJsonAdapter<Edith2PasserMediaFeature>(moshi) {
  override val options: JsonReader.Options = JsonReader.Options.of("int32_array", "fp64_array")

  /**
   * Types.arrayOf builds the Array<BigDecimal> type, so every element of both arrays decodes as
   * BigDecimal whatever its key suggests.
   */
  private val nullableArrayOfBigDecimalAdapter: JsonAdapter<Array<BigDecimal>?> =
      moshi.adapter(Types.arrayOf(BigDecimal::class.java), emptySet(), "int32Array")

  @Volatile
  private var constructorRef: Constructor<Edith2PasserMediaFeature>? = null

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("Edith2PasserMediaFeature").append(')') }


}
