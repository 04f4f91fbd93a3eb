package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/***
 * 批量获取商品信息服务
 */
@JsonClass(generateAdapter = true)
data class JarvisCapaBatchGetGoodsInfoResponse(
    @Json(name = "goods_list")
    var goodsList: Array<JarvisGoodsInfoDto>? = null
)
