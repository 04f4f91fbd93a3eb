package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 单个文字动效明细
 */

@JsonClass(generateAdapter = true)
data class Edith2TextAnimationResponse(

    @Json(name = "text_animation")
    val textAnimation: Edith2TextAnimation? = null

)
