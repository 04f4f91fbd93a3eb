package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Groups sticker animations under a category label; the array makes equals compare by reference.
 */
@JsonClass(generateAdapter = true)
data class Edith2StickerAnimationCategory(
    @Json(name = "category")
    val category: String? = null,
    @Json(name = "sticker_animations")
    val stickerAnimations: Array<Edith2StickerAnimation>? = null,
)
