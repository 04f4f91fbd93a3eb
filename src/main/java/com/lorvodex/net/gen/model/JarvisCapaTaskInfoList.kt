package com.lorvodex.net.gen.model

import java.math.BigDecimal

/**
 * 任务信息
 */
public data class JarvisCapaTaskInfoList constructor(
  /**
   * 任务ID
   */
  public val taskId: BigDecimal? = null,
  /**
   * 任务名
   */
  public val taskName: String? = null,
  /**
   * 任务类型
   */
  public val taskType: BigDecimal? = null,
  /**
   * 对应跳转链接
   */
  public val taskLink: String? = null,
  /**
   * 权重
   */
  public val weight: BigDecimal? = null,
  /**
   * 任务类型名称
   */
  public val taskTypeName: String? = null,
)
