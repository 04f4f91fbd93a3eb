package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 根据商品ID批量获取商品信息
 */
@JsonClass(generateAdapter = true)
public data class JarvisBatchGetGoodsInfoRequest(
  @Json(name = "good_ids")
  public val goodIds: Array<String>? = null,
)
