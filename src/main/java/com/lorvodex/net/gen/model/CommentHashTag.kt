/*
 * Maps a JSON object with keys id, name, link, type, goods_id and goods_type onto six nullable
 * string properties, each null when its key is absent.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommentHashTag(
    @Json(name = "id") val id: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "link") val link: String? = null,
    /**
     * 话题标签类型
     */
    @Json(name = "type") val type: String? = null,
    /**
     * 商品 id
     */
    @Json(name = "goods_id") val goodsId: String? = null,
    /**
     * 商品类型
     */
    @Json(name = "goods_type") val goodsType: String? = null,
)
