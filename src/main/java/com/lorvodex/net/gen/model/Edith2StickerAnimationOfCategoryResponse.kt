/*
 * Holds an optional array of sticker animation categories, defaulting to null.
 */
package com.lorvodex.net.gen.model

data class Edith2StickerAnimationOfCategoryResponse(
    val stickerAnimationOfCategory: Array<Edith2StickerAnimationCategory>? = null
) {
}
