package com.lorvodex.net.gen.model

/**
 * 通用HTTP响应定义
 *
 * @property success 状态
 * @property msg 错误信息
 * @property data 特定结构的数据
 */
data class Edith2BaseResponse<T>(
  var code: Int,
  // 状态
  var success: Boolean,
  // 错误信息
  var msg: String? = null,
  // 特定结构的数据
  val `data`: T
)
