package com.lorvodex.net.gen.model

import moshi.JsonAdapter
import moshi.JsonReader
import moshi.Moshi
import moshi.Types
import java.lang.reflect.Constructor
import java.math.BigDecimal
import kotlin.jvm.Volatile

/**
 * JsonAdapter for `ApiSnsV1MediaAiPhoto3dRequestsFeature`.
 */
class ApiSnsV1MediaAiPhoto3dRequestsFeatureJsonAdapter(moshi: Moshi) : JsonAdapter<ApiSnsV1MediaAiPhoto3dRequestsFeature>() {
  private val options: JsonReader.Options = JsonReader.Options.of("int32_array", "fp64_array")

  /**
   * One adapter serves both fields because they share a type.
   */
  private var nullableArrayOfBigDecimalAdapter: JsonAdapter<Array<BigDecimal>?>? = moshi.adapter(Types.arrayOf(BigDecimal::class.java), emptySet())

  @Volatile
  private var constructorRef: Constructor<ApiSnsV1MediaAiPhoto3dRequestsFeature>? = null

  /**
   * 59 = 21 + 37 for the name + 1.
   */
  override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("ApiSnsV1MediaAiPhoto3dRequestsFeature").append(')')
  }
}
