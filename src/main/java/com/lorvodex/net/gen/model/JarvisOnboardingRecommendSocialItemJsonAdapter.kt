/*
 * Maps JSON objects onto JarvisOnboardingRecommendSocialItem for Moshi, covering all twenty keys
 * including the extension fields and the nested live status, each a nullable value.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor
import java.math.BigDecimal

public class JarvisOnboardingRecommendSocialItemJsonAdapter(
  moshi: Moshi,
) : GenModelJsonAdapter<JarvisOnboardingRecommendSocialItem>(moshi) {
  /**
   * The twenty names follow the constructor parameter order, so track_id at index 19 pairs with
   * trackId; inserting a key elsewhere shifts every later index.
   */
  override val options: JsonReader.Options = JsonReader.Options.of("id", "name", "desc", "image", "image_size_large", "followed", "red_official_verified", "red_official_verify_type", "show_red_official_verify_icon", "group_id", "red_id", "live", "userid", "nickname", "images", "fstatus", "recommend_info", "score", "recommend_type", "track_id")

  private var nullableStringAdapter: JsonAdapter<String?>? = null

  private var nullableBooleanAdapter: JsonAdapter<Boolean?>? = null

  private var nullableIntAdapter: JsonAdapter<Int?>? = null

  private var nullableJarvisLiveUserStatusRespAdapter: JsonAdapter<JarvisLiveUserStatusResp?>? =
      null

  private var nullableBigDecimalAdapter: JsonAdapter<BigDecimal?>? = null

  /**
   * Volatile makes a constructor stored by one thread visible to readers on others.
   */
  @Volatile
  private var constructorRef: Constructor<JarvisOnboardingRecommendSocialItem>? = null

  /**
   * Capacity 57 is the exact length: 21 prefix characters, 35 for the name, plus ')'.
   */
  override fun toString(): String = buildString(57) {
    append("GeneratedJsonAdapter(").append("JarvisOnboardingRecommendSocialItem").append(')')
  }
}
