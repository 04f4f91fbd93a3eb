package com.lorvodex.net.gen.model

import java.math.BigDecimal

/**
 * 等级信息
 */
public data class JarvisCapaTaskLevelInfo constructor(
  /**
   * 当前等级
   */
  public val nowLevel: String? = null,
  /**
   * 下一等级
   */
  public val nextLevel: String? = null,
  /**
   * 任务总数
   */
  public val taskNum: BigDecimal? = null,
  /**
   * 任务完成数
   */
  public val taskFinished: BigDecimal? = null,
  /**
   * 成长进度地址
   */
  public val growthProgressUrl: String? = null,
  /**
   * 任务完成进度
   */
  public val taskProgression: String? = null,
  /**
   * 等级提升进度
   */
  public val levelProgression: String? = null,
)
