package app.util

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect

/**
 * 计算文字的高度
 *
 * @param size 文字大小
 * @return 文字高度
 */
fun Paint.getTextHeight(size: Float): Float {
    // Sets textSize on this Paint, and the Paint keeps that size after the call.
    textSize = size
    val fm = fontMetrics
    // ascent is negative, so this is the full glyph extent without leading. At ascent -28 and
    // descent 7, the height is 35.
    return fm.descent - fm.ascent
}

/**
 * 将字节数格式化为 G、M、K 或 B
 */
@Suppress("DefaultLocale")
fun formatByteSize(bytes:Int): String {
    return when {
        // Int tops out just under 2 GiB, so the G branch only ever prints 1.00 to 2.00. The format
        // uses the default locale, so the decimal separator can be a comma. Example: 1536 gives
        // "1.50 K".
        bytes >= 1024 * 1024 * 1024 -> String.format("%.2f G", bytes.toDouble() / (1024 * 1024 * 1024))
        bytes >= 1024 * 1024 -> String.format("%.2f M", bytes.toDouble() / (1024 * 1024))
        bytes >= 1024 -> String.format("%.2f K", bytes.toDouble() / 1024)
        else -> String.format("%d B", bytes)
    }

}

/** A colour as the message content gives it: CSS rgb()/rgba(), else Android's #RRGGBB or name. */
fun parseColor(color: String): Int = if (color.trimStart().startsWith("rgb")) color.parseRgbColor() else Color.parseColor(color)

fun String.parseRgbColor(): Int {
    // 正则表达式用于匹配 RGB 和 RGBA 颜色值
    val rgbaPattern = "rgba\\((\\d+),\\s*(\\d+),\\s*(\\d+),\\s*([\\d.]+)\\)"
    val rgbPattern = "rgb\\((\\d+),\\s*(\\d+),\\s*(\\d+)\\)"

    return if (this.contains(rgbaPattern.toRegex())) {
        val regex = rgbaPattern.toRegex()
        val matchResult = regex.find(this)
        val (r, g, b, a) = matchResult!!.destructured
        // Alpha is scaled and truncated, so 0.5 gives 127. Spaces are accepted only after commas,
        // and the pattern may match anywhere inside the string.
        val alpha = (a.toFloat() * 255).toInt() // 将 alpha 转换为 0-255 的范围
        Color.argb(alpha, r.toInt(), g.toInt(), b.toInt())
    } else if (this.contains(rgbPattern.toRegex())) {
        val regex = rgbPattern.toRegex()
        val matchResult = regex.find(this)
        val (r, g, b) = matchResult!!.destructured
        Color.rgb(r.toInt(), g.toInt(), b.toInt())
    } else {
        // 默认返回黑色，如果字符串无法识别
        Color.BLACK
    }
}


/**
 * 将矩形按照宽度进行缩放
 *
 * @param targetWidth 目标长边
 * @return 缩放后的矩形本身
 */
@JvmName("scaleRectToWidthCall") fun scaleRectToWidth(rect: Rect, targetWidth: Int): Rect = rect.scaleRectToWidth(targetWidth)

fun Rect.scaleRectToWidth(targetWidth: Int): Rect {
    // targetWidth becomes the longer side. A 200x100 rect with target 50 becomes 50x25, and a
    // 100x200 rect becomes 25x50.
    val ratio = width().toFloat() / height() // 计算 ratio
    if (ratio > 1) {
        // 以宽度为基准，调整矩形的宽度，并根据 ratio 计算所需的高度
        right = left + targetWidth
        bottom = top + (targetWidth / ratio).toInt()
    } else {
        // 以高度为基准，调整矩形的高度，并根据 ratio 计算所需的宽度
        bottom = top + targetWidth
        right = left + (targetWidth * ratio).toInt()
    }
    return this
}


/**
 * 将矩形缩放到 min 到 max 之间
 *
 * @param min 期望的最小边
 * @param max 期望的最大边
 */
@JvmName("fitRectInBoundsCall") fun fitRectInBounds(rect: Rect, min: Int, max: Int): Rect = rect.fitRectInBounds(min, max)

fun Rect.fitRectInBounds(min: Int, max: Int): Rect {
    val ratio = if (height() == 0) 1f else width().toFloat() / height() // 防止除零错误
    // When either side exceeds max, the longer side is set to max and the ratio is kept. With max
    // 200, 400x100 becomes 200x50.
    if (width() > max || height() > max) {
        if (ratio > 1) {
            // 以 max 为宽度
            right = left + max
            bottom = top + (max / ratio).toInt()
        } else {
            // 以 max 为高度
            bottom = top + max
            right = left + (max * ratio).toInt()
        }
    } else {
        // 如果宽高已经在 min 到 max 之间，则保持不变
        if (width() < min || height() < min) {
            if (ratio > 1) {
                // 以 min 为高度
                val calculatedHeight = (max / ratio).toInt()
                if (calculatedHeight < min) {
                    // 如果高度小于 min，以 max 为宽度
                    right = left + max
                    bottom = top + calculatedHeight
                } else {
                    // 正常缩放
                    bottom = top + min
                    right = left + (min * ratio).toInt()
                }
            } else {
                // 以 min 为宽度
                val calculatedWidth = (max * ratio).toInt()
                if (calculatedWidth < min) {
                    // 如果宽度小于 min，以 max 为高度
                    right = left + calculatedWidth
                    bottom = top + max
                } else {
                    // 正常缩放
                    right = left + min
                    bottom = top + (min / ratio).toInt()
                }
            }
        }
    }
    return this
}
