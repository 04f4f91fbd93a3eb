/*
 * Draws its text inside a rounded rectangle filled with backgroundColor and outlined in
 * borderColor, with horizontalPadding on each side. When innerTextStyles is not empty, the text is
 * drawn once per style at the same spot, each time on a copy of the paint, so later styles paint
 * over earlier ones. When it is empty, the text is drawn once in the paint's own colour.
 */
package span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.ReplacementSpan
import app.util.Logger
import app.util.dpToPx
import app.context.AppContextHolder

internal class RoundedBackgroundWithBorderSpan(
        val backgroundColor: Int,
        val borderColor: Int,
        val radius: Int,
        val innerTextStyles: MutableList<InnerTextStyle>,
) : ReplacementSpan() {
    companion object {
        const val TAG = "RoundedBackgroundWithBorderSpan"
    }

    private val horizontalPadding = dpToPx(AppContextHolder.getAppContext(), 4f).toInt()
    /**
     * Kept as a float because it goes straight to Paint.strokeWidth.
     */
    private val borderWidth = dpToPx(AppContextHolder.getAppContext(), 1f) // 1dp border

    /**
     * Adds style to the paint's current typeface style and fakes any part the chosen typeface
     * cannot render.
     */
    fun applyStyle(paint: Paint, style: Int) {
        val old = paint.typeface
        val oldStyle = old?.style ?: 0
        val want = style or oldStyle
        val tf = if (old == null) {
            Typeface.defaultFromStyle(want)
        } else {
            Typeface.create(old, want)
        }
        // These are the style bits requested but missing from the typeface. For example, wanting
        // BOLD|ITALIC (3) from a typeface that has only BOLD (1) leaves ITALIC (2), so italic is
        // faked by skewing.
        val fake = want and tf.style.inv()
        if (fake and Typeface.BOLD != 0) {
            paint.isFakeBoldText = true
        }
        if (fake and Typeface.ITALIC != 0) {
            paint.textSkewX = -0.25f
        }
        paint.typeface = tf
    }


    override fun draw(
            canvas: Canvas,
            text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        // Saved before the paint is recoloured, so the plain-text branch can restore it.
        val textColor = paint.color
        val fontMetrics = paint.fontMetrics
        val rect = RectF(
                x,
                y + fontMetrics.ascent,
                x + getSize(paint, text, start, end, null),
                y + fontMetrics.descent
        )

        // background
        paint.color = backgroundColor
        paint.style = Paint.Style.FILL
        canvas.drawRoundRect(rect, radius.toFloat(), radius.toFloat(), paint)

        // border
        paint.color = borderColor
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = borderWidth
        // The stroke uses the same rect as the fill, so it is centred on the fill's edge, half of
        // borderWidth on each side.
        canvas.drawRoundRect(rect, radius.toFloat(), radius.toFloat(), paint)

        // With no styles, the text is drawn filled, in the paint's original colour.
        if (innerTextStyles.isNotEmpty()) {
            // inner
            for (innerTextStyle in innerTextStyles) {
                // Copying keeps each style's settings off the shared paint, which still holds the
                // border's stroke settings.
                val innerPaint = TextPaint(paint)
                // The copy inherits STROKE from the border pass, so fill is set back.
                innerPaint.style = Paint.Style.FILL;
                innerPaint.color = innerTextStyle.textColor
                innerPaint.bgColor = innerTextStyle.backgroundColor
                innerPaint.isStrikeThruText = innerTextStyle.isStrikeThrough
                innerPaint.isUnderlineText = innerTextStyle.isUnderline
                applyStyle(innerPaint, innerTextStyle.textStyle)
                canvas.drawText(
                        text,
                        start, end,
                        x + horizontalPadding,
                        y.toFloat(), innerPaint
                )
            }
        } else {
            // inner
            paint.style = Paint.Style.FILL
            paint.color = textColor
            canvas.drawText(
                    text,
                    start, end,
                    x + horizontalPadding,
                    y.toFloat(), paint
            )
        }
    }

    override fun getSize(
            paint: Paint,
            text: CharSequence,
            start: Int,
            end: Int,
            fontMetricsInt: Paint.FontMetricsInt?
    ): Int {
        fontMetricsInt?.let {
            Logger.logInfo("RoundedBackgroundWithBorderSpan", "fm:$fontMetricsInt")
            // Line metrics come from the paint unchanged; the returned width adds one padding on
            // each side of the text.
            paint.getFontMetricsInt(it)
        }
        return (paint.measureText(text, start, end)
                .toInt() + horizontalPadding * 2)
    }
}
