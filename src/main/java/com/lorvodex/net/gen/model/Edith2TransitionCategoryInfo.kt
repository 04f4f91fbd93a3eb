package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 转场分类信息
 */

@JsonClass(generateAdapter = true)
data class Edith2TransitionCategoryInfo(

    @Json(name = "name")
    val name: kotlin.String? = null,

    @Json(name = "category_id")
    val categoryId: kotlin.Int? = null,

    @Json(name = "transition_info_list")
    val transitionInfoList: kotlin.Array<Edith2ConfiglistTransition>? = null

)
