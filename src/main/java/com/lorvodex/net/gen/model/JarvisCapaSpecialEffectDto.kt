package com.lorvodex.net.gen.model

/**
 * Every field defaults to null, so a key missing from the JSON leaves that field null. The
 * generated equals compares the Array fields by reference, not by content.
 */
data class JarvisCapaSpecialEffectDto constructor(
  /**
   * 特效 id
   */
  val id: Int? = null,
  /**
   * 名称
   */
  val name: String? = null,
  /**
   * 权重值
   */
  val weight: Int? = null,
  /**
   * icon 图片地址
   */
  val iconUrl: String? = null,
  /**
   * 资源地址
   */
  val resourceUrl: String? = null,
  /**
   * 特效包 MD5
   */
  val resourceMd5: String? = null,
  /**
   * 展示开始时间
   */
  val startTime: Int? = null,
  /**
   * 展示结束时间
   */
  val endTime: Int? = null,
  /**
   * 是否跨镜
   */
  val splitJoint: Boolean? = null,
  /**
   * 话题信息
   */
  val topics: Array<JarvisTopicInfo>? = null,
  /**
   * 默认展示时间
   */
  val defaultShowTime: Double? = null,
  /**
   * 调整参数
   */
  val adjustParams: Array<JarvisCapaSpecialAdjustParamDto>? = null,
)
