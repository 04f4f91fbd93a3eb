/*
 * Maps the V2 recommend-social response onto its model for Moshi: two text fields plus an items
 * array, each element being a JarvisOnboardingRecommendSocialItem.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

public class JarvisOnboardingRecommendSocialV2ResponseJsonAdapter(
  moshi: Moshi,
) : GenModelJsonAdapter<JarvisOnboardingRecommendSocialV2Response>(moshi) {
  /**
   * Indices 0 to 2 match the constructor parameter order.
   */
  override val options: JsonReader.Options = JsonReader.Options.of("title", "subtitle", "items")

  private var nullableStringAdapter: JsonAdapter<String?>? = null

  /**
   * Typed for the whole nullable array of items.
   */
  private var nullableArrayOfJarvisOnboardingRecommendSocialItemAdapter:
      JsonAdapter<Array<JarvisOnboardingRecommendSocialItem>?>? = null

  @Volatile
  private var constructorRef: Constructor<JarvisOnboardingRecommendSocialV2Response>? = null

  /**
   * Capacity 63 is exactly 21 prefix characters, 41 for the name, plus ')'.
   */
  override fun toString(): String = buildString(63) {
    append("GeneratedJsonAdapter(").append("JarvisOnboardingRecommendSocialV2Response").append(')')
  }
}
