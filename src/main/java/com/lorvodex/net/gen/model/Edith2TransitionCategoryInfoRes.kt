package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 转场分类列表
 */

@JsonClass(generateAdapter = true)
data class Edith2TransitionCategoryInfoRes(

    @Json(name = "transition_category_info_list")
    val transitionCategoryInfoList: kotlin.Array<Edith2TransitionCategoryInfo>? = null

)
