package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * TopicInfo
 *
 * @param id 话题ID
 * @param link 相关链接
 * @param name 话题名
 * @param pageId 相关页面ID
 */

@JsonClass(generateAdapter = true)
data class Edith2TopicInfo(

    /* 话题ID */
    @Json(name = "id")
    val id: kotlin.String? = null,

    /* 相关链接 */
    @Json(name = "link")
    val link: kotlin.String? = null,

    /* 话题名 */
    @Json(name = "name")
    val name: kotlin.String? = null,

    /* 相关页面ID */
    @Json(name = "pageId")
    val pageId: kotlin.String? = null

)
