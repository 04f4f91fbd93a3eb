package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 文字动效Category明细
 */

@JsonClass(generateAdapter = true)
data class Edith2TextAnimationCategory(

    @Json(name = "category")
    val category: kotlin.String? = null,

    @Json(name = "text_animations")
    val textAnimations: kotlin.Array<Edith2TextAnimation>? = null

)
