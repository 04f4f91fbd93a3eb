package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 批量获取标签信息请求
 */
@JsonClass(generateAdapter = true)
public data class JarvisBatchGetLabelInfoRequest(
  @Json(name = "label_info_reqs")
  public val labelInfoReqs: Array<JarvisBatchGetLabelInfoRequestItem>,
)
