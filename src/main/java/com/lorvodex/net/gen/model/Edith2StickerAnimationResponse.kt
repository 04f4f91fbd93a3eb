/*
 * Wraps one optional Edith2StickerAnimation value that defaults to null.
 */
package com.lorvodex.net.gen.model

data class Edith2StickerAnimationResponse(
    val stickerAnimation: Edith2StickerAnimation? = null
)
