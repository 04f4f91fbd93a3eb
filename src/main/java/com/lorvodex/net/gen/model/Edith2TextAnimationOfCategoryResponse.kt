package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 按Category分组的文字动效明细
 */

@JsonClass(generateAdapter = true)
data class Edith2TextAnimationOfCategoryResponse(

    @Json(name = "text_animation_of_category")
    val textAnimationOfCategory: kotlin.Array<Edith2TextAnimationCategory>? = null

)
