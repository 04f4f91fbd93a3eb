/*
 * Keeps the Moshi key options "int32_array" and "fp64_array", one nullable BigDecimal array
 * adapter for both fields, and a cached constructor slot.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import java.math.BigDecimal
import kotlin.jvm.Volatile

/**
 * JsonAdapter for `ApiSnsV1MediaAiPhoto3dRequestsFeature`.
 */
class ApiSnsV1MediaAiPhoto3dRequestsFeatureJsonAdapter(moshi: Moshi) : GenModelJsonAdapter<ApiSnsV1MediaAiPhoto3dRequestsFeature>(moshi) {
  override val options: JsonReader.Options = JsonReader.Options.of("int32_array", "fp64_array")

  /**
   * One adapter covers both fields, since each has the type Array<BigDecimal>?.
   */
  private var nullableArrayOfBigDecimalAdapter: JsonAdapter<Array<BigDecimal>?>? = moshi.adapter(Types.arrayOf(BigDecimal::class.java), emptySet())

  @Volatile
  private var constructorRef: Constructor<ApiSnsV1MediaAiPhoto3dRequestsFeature>? = null

  /**
   * Capacity 59 is 21 prefix characters plus 37 name characters plus 1.
   */
  override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("ApiSnsV1MediaAiPhoto3dRequestsFeature").append(')')
  }
}
