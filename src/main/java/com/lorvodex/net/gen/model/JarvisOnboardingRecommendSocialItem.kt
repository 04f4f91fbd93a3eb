package com.lorvodex.net.gen.model

import java.math.BigDecimal

/** 引导流程中的推荐用户项。 */
public data class JarvisOnboardingRecommendSocialItem(
  public val id: String? = null,
  public val name: String? = null,
  public val desc: String? = null,
  public val image: String? = null,
  public val imageSizeLarge: String? = null,
  public val followed: Boolean? = null,
  public val redOfficialVerified: Boolean? = null,
  public val redOfficialVerifyType: Int? = null,
  public val showRedOfficialVerifyIcon: Boolean? = null,
  public val groupId: String? = null,
  public val redId: String? = null,
  public val live: JarvisLiveUserStatusResp? = null,
  /** 用户 ID。 */
  public val userid: String? = null,
  /** 用户昵称。 */
  public val nickname: String? = null,
  public val images: String? = null,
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
