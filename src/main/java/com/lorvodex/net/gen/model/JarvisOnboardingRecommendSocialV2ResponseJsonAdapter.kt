package com.lorvodex.net.gen.model

import B8.JsonAdapter
import B8.Moshi
import B8.b_2
import java.lang.reflect.Constructor

public class JarvisOnboardingRecommendSocialV2ResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<JarvisOnboardingRecommendSocialV2Response>() {
  private val options: b_2 = b_2.a("title", "subtitle", "items")

  private var nullableStringAdapter: JsonAdapter<String?>? = null

  private var nullableArrayOfJarvisOnboardingRecommendSocialItemAdapter:
      JsonAdapter<Array<JarvisOnboardingRecommendSocialItem>?>? = null

  /**
   * Volatile makes a constructor stored by one thread visible to others.
   */
  @Volatile
  private var constructorRef: Constructor<JarvisOnboardingRecommendSocialV2Response>? = null

  /**
   * Capacity 63 fits exactly: prefix 21, class name 41, ')' 1.
   */
  override fun toString(): String = buildString(63) {
    append("GeneratedJsonAdapter(").append("JarvisOnboardingRecommendSocialV2Response").append(')')
  }
}
