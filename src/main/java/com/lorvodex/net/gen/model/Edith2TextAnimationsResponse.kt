package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 文字动效列表
 */

@JsonClass(generateAdapter = true)
data class Edith2TextAnimationsResponse(

    @Json(name = "text_animations")
    val textAnimations: kotlin.Array<Edith2TextAnimation>? = null

)
