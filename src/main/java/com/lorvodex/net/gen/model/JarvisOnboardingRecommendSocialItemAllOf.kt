package com.lorvodex.net.gen.model

import java.math.BigDecimal

/** 推荐用户项的扩展字段。 */
public data class JarvisOnboardingRecommendSocialItemAllOf(
  /** 后端返回的用户关注关系状态原值，不在端侧解释为具体枚举。 */
  public val fstatus: String? = null,
  /** 推荐语。 */
  public val recommendInfo: String? = null,
  /** 推荐分数。 */
  public val score: BigDecimal? = null,
  /** 推荐类型。 */
  public val recommendType: String? = null,
  public val trackId: String? = null,
)
