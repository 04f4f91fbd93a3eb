/*
 * Maps JSON objects onto JarvisOnboardingRecommendSocialItemAllOf for Moshi, covering only the
 * five extension fields with their snake_case keys.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor
import java.math.BigDecimal

public class JarvisOnboardingRecommendSocialItemAllOfJsonAdapter(
  moshi: Moshi,
) : GenModelJsonAdapter<JarvisOnboardingRecommendSocialItemAllOf>(moshi) {
  /**
   * Order matches the constructor parameters, so recommend_info at index 1 pairs with
   * recommendInfo.
   */
  override val options: JsonReader.Options = JsonReader.Options.of("fstatus", "recommend_info", "score", "recommend_type", "track_id")

  private var nullableStringAdapter: JsonAdapter<String?>? = null

  private var nullableBigDecimalAdapter: JsonAdapter<BigDecimal?>? = null

  /**
   * Volatile makes a constructor stored by one thread visible to readers on others.
   */
  @Volatile
  private var constructorRef: Constructor<JarvisOnboardingRecommendSocialItemAllOf>? = null

  /**
   * Capacity 62 is the exact length: 21 prefix characters, 40 for the name, plus ')'.
   */
  override fun toString(): String = buildString(62) {
    append("GeneratedJsonAdapter(").append("JarvisOnboardingRecommendSocialItemAllOf").append(')')
  }
}
