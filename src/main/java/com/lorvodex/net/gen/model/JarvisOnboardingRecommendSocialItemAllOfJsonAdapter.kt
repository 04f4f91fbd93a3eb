package com.lorvodex.net.gen.model

import B8.JsonAdapter
import B8.Moshi
import B8.b_2
import java.lang.reflect.Constructor
import java.math.BigDecimal

public class JarvisOnboardingRecommendSocialItemAllOfJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<JarvisOnboardingRecommendSocialItemAllOf>() {
  /**
   * JSON names are the snake_case forms of the properties, e.g. track_id for trackId.
   */
  private val options: b_2 = b_2.a("fstatus", "recommend_info", "score", "recommend_type", "track_id")

  private var nullableStringAdapter: JsonAdapter<String?>? = null

  private var nullableBigDecimalAdapter: JsonAdapter<BigDecimal?>? = null

  @Volatile
  private var constructorRef: Constructor<JarvisOnboardingRecommendSocialItemAllOf>? = null

  /**
   * Capacity 62 fits exactly: prefix 21, class name 40, ')' 1.
   */
  override fun toString(): String = buildString(62) {
    append("GeneratedJsonAdapter(").append("JarvisOnboardingRecommendSocialItemAllOf").append(')')
  }
}
