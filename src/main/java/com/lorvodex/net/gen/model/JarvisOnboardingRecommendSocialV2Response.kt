package com.lorvodex.net.gen.model

/** V2 推荐关注接口响应。 */
public data class JarvisOnboardingRecommendSocialV2Response(
  public val title: String? = null,
  public val subtitle: String? = null,
  public val items: Array<JarvisOnboardingRecommendSocialItem>? = null,
)
