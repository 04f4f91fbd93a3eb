package com.lorvodex.net.gen.model

/** 推荐登录话题标签。 */
public data class JarvisOnboardingLoginRecommendTopicTag(
  public val id: String? = null,
  public val name: String? = null,
  public val image: String? = null,
  public val type: String? = null,
  public val emojiUrl: String? = null,
  public val followed: Boolean? = null,
  public val backgroundColor: String? = null,
)
