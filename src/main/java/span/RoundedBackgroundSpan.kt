/*
 * Draws its text in textColor over a rounded rectangle of backgroundColor, with horizontalPadding
 * on each side.
 */
package span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import app.util.Logger
import app.util.dpToPx
import app.context.AppContextHolder

internal class RoundedBackgroundSpan(
        val backgroundColor: Int,
        val textColor: Int,
        val radius: Int
) : ReplacementSpan() {
    companion object {
        const val TAG = "RoundedBackgroundSpan"
    }

    /**
     * Read once per span, from the application context.
     */
    private val horizontalPadding =
            dpToPx(AppContextHolder.getAppContext(), 5f).toInt() // padding within the background rect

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
        val fontMetrics = paint.fontMetrics
        // The background runs from ascent to descent around baseline y and is as wide as getSize
        // reports, padding included.
        val rect = RectF(
                x,
                y + fontMetrics.ascent,
                x + getSize(paint, text, start, end, null),
                y + fontMetrics.descent
        )
        paint.color = backgroundColor
        canvas.drawRoundRect(rect, radius.toFloat(), radius.toFloat(), paint)
        paint.color = textColor
        // The text starts one padding in from the left edge, which leaves the other padding on the
        // right.
        canvas.drawText(text, start, end, x + horizontalPadding, y.toFloat(), paint)
    }

    override fun getSize(
            paint: Paint,
            text: CharSequence,
            start: Int,
            end: Int,
            fontMetricsInt: Paint.FontMetricsInt?
    ): Int {
        fontMetricsInt?.let {
            Logger.logInfo(TAG, "fm:$fontMetricsInt")
            // Fills the line metrics from the paint unchanged, so the span does not change the
            // line height.
            paint.getFontMetricsInt(it)
        }
        // If dpToPx gives 10 px, 60 px of text yields a width of 80.
        return (paint.measureText(text, start, end)
                .toInt() + horizontalPadding * 2)
    }
}
