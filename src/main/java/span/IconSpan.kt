/*
 * Draws its text in color and, if icon is set, draws the icon after the text, with iconPadding
 * between them and the icon aligned to the line top.
 */
package span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ReplacementSpan
import androidx.annotation.ColorInt

internal class IconSpan(
        @ColorInt val color: Int,
        val icon: Drawable?,
        val iconSize: Int,
        val iconPadding: Int,
) : ReplacementSpan() {

    override fun draw(
            canvas: Canvas,
            text: CharSequence,
            start: Int,
            end: Int,
            x: Float,
            top: Int,
            y: Int,
            bottom: Int,
            paint: Paint
    ) {
        paint.color = color
        canvas.drawText(text, start, end, x, y.toFloat(), paint)
        icon?.let {
            val left = x + paint.measureText(text, start, end) + iconPadding
            // The icon is square, iconSize on each side, with its top at the line top.
            icon.setBounds(left.toInt(), top, left.toInt() + this.iconSize, top + this.iconSize)
            icon.draw(canvas)
        }
    }

    override fun getSize(
            paint: Paint, text: CharSequence, start: Int, end: Int, fmi: Paint.FontMetricsInt?
    ): Int {
        // Padding is counted on both sides of the icon: 100 px of text, iconSize 24 and
        // iconPadding 4 give 132.
        return (paint.measureText(text, start, end)).toInt() +
                if (icon != null) iconSize + iconPadding * 2 else 0
    }
}
