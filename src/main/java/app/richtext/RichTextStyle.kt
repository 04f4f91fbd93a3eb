/*
 * Groups pixel size bounds for stickers, emoji, images and videos, an image background color
 * value, and nullable ref text settings.
 */
package app.richtext

data class RichTextStyle(
    val stickerMaxSizePx: Float,
    val emojiMaxSizePx: Float,
    val imgMaxSizePx: Float,
    val imgMinSizePx: Float,
    val videoMaxSizePx: Float,
    val videoMinSizePx: Float,
    val imgBackgroundColorRes: Int,
    val refTextMaxLines: Int?,
    val refTextSizeRes: Int?,
    val refTextColorRes: Int?,
)
