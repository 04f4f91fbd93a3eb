package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 默认特效转场
 *
 */
@JsonClass(generateAdapter = true)
public data class Edith2SingleVideoAnimationResponse(
    @Json(name = "video_animation")
    public var videoAnimation: Edith2VideoAnimation? = null
)
