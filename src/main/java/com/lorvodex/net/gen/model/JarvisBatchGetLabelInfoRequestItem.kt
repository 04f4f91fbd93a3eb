package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 批量获取标签信息请求中单个元素数据结构
 */
@JsonClass(generateAdapter = true)
public data class JarvisBatchGetLabelInfoRequestItem(
  /**
   * 标签类型
   */
  @Json(name = "type")
  public val type: String,
  @Json(name = "label_id")
  public val labelId: String,
)
