/*
 * Draws a bottom button whose top edge is a wide circular arc, filled with a vertical gradient
 * when BOTTOM is the selected side and a flat color otherwise, with one centered label.
 * setPosition records the side, slides the view 8dp down for any side other than BOTTOM and
 * invalidates. onDraw then picks the shader and rebuilds the shared path, fill and text.
 * computeArcY gives the arc's height at any x.
 */
package app.arcview

import android.animation.TimeInterpolator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import app.util.dpToPx
import app.context.AppContextHolder
import resources.ColorRes
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * Custom view representing a bottom arc button.
 */
class BottomArcButtonView(context: Context, width: Float, height: Float) : View(context) {

    private var position: ButtonSide = ButtonSide.BOTTOM

    private var viewWidth = width
    private var viewHeight = height

    private var primaryText = ""
    private var secondaryText = ""

    private var arcRadius = context.dpToPx(540f)
    private var gradientHeight = context.dpToPx(124f)
    /**
     * Computed once from the constructor height, so the label stays 75dp above that bottom even if
     * the view is laid out at another size.
     */
    private var textBaseline = viewHeight - context.dpToPx(75f)

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }

    private val textPaint = Paint()

    private val buttonPath = Path()
    private val animInterpolator: TimeInterpolator = AccelerateDecelerateInterpolator()

    /**
     * Runs from dark at the arc's top (viewHeight minus gradientHeight) to light at the bottom;
     * CLAMP repeats the end colors beyond that band, and it is built once, so later size changes
     * do not move it.
     */
    private val gradientShader: Shader = LinearGradient(
        0f, viewHeight - gradientHeight,
        0f, viewHeight,
        GRADIENT_DARK,
        GRADIENT_LIGHT,
        Shader.TileMode.CLAMP
    )

    private var unselectedTextColor = context.getColor(ColorRes.textUnselected)
    private var selectedTextColor = context.getColor(ColorRes.textSelected)
    private var selectedFillColor = context.getColor(ColorRes.buttonSelected)

    fun setPrimaryText(text: String) {
        primaryText = text
    }

    fun setSecondaryText(text: String) {
        secondaryText = text
    }

    fun setPosition(target: ButtonSide, animated: Boolean) {
        // Same side: nothing to move or redraw.
        if (position == target) return
        position = target

        if (animated) {
            val targetTranslation =
                context.dpToPx(if (target == ButtonSide.BOTTOM) 0f else 8f)
            animate()
                .translationY(targetTranslation)
                .setDuration(300L)
                .setInterpolator(animInterpolator)
                .start()
        } else {
            // Stops a running slide so it cannot later overwrite the translation set directly
            // below.
            animate().cancel()
            translationY = context.dpToPx(if (target == ButtonSide.BOTTOM) 0f else 8f)
            (layoutParams as FrameLayout.LayoutParams).bottomMargin = 0
            // Reassigning the params makes the view pick up the zeroed margin; this branch needs
            // FrameLayout params, otherwise the cast throws.
            layoutParams = layoutParams
        }

        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        fillPaint.apply {
            if (position == ButtonSide.BOTTOM) {
                // While a shader is set it supplies the fill, so the selected color assigned in
                // drawBottomButton does not show through.
                shader = gradientShader
            } else {
                shader = null
                color = getUnselectedFillColor()
            }
        }

        drawBottomButton(canvas, fillPaint, buttonPath, textPaint)
    }

    // Draw the bottom button with gradient fill and labels.
    private fun drawBottomButton(canvas: Canvas, paint: Paint, path: Path, textPaint: Paint) {
        path.apply {
            reset()
            // Starts at the bottom-left corner using the laid-out height; arcTo with forceMoveTo
            // false adds a straight edge from here up to the arc's start.
            moveTo(0f, height.toFloat())

            val sweepAngle = ArcGeometry.sweepDegrees(arcRadius, viewWidth)
            val left = viewWidth / 2 - arcRadius
            val top = viewHeight - gradientHeight
            val right = viewWidth / 2 + arcRadius
            val bottom = top + arcRadius * 2
            // Centers the sweep on the circle's top (-90°): a 40° sweep starts at -110° and ends
            // at -70°, symmetric about the view's center line.
            val startAngle = -(90 + sweepAngle / 2)

            ArcGeometry.debugLog("---bottom button---\n" +
                "left:$left, top:$gradientHeight, right:$right, bottom:${gradientHeight - arcRadius * 2}, startAngle:$startAngle, sweepAngle:$sweepAngle")

            arcTo(left, top, right, bottom, startAngle, sweepAngle, false)
            lineTo(width.toFloat(), height.toFloat())
            close()
        }

        paint.color = if (position == ButtonSide.BOTTOM) selectedFillColor else getUnselectedFillColor()
        canvas.drawPath(path, paint)

        textPaint.apply {
            isAntiAlias = true
            textAlign = Paint.Align.CENTER
            textSize = context.dpToPx(16f)
            color = if (position == ButtonSide.BOTTOM) selectedTextColor else unselectedTextColor
        }

        val text = if (position == ButtonSide.BOTTOM) primaryText else secondaryText
        canvas.drawText(text, width / 2f, textBaseline, textPaint)
    }

    // Compute Y coordinate at a given X on the arc.
    fun computeArcY(x: Float): Float {
        val baseY = viewHeight - gradientHeight
        val radius = arcRadius
        val centerX = viewWidth / 2
        // Upper half of the circle centered at (viewWidth/2, baseY + radius): at x = centerX it
        // returns baseY, and when |x - centerX| exceeds the radius the square root yields NaN.
        return baseY + radius - sqrt(radius.pow(2) - (x - centerX).pow(2))
    }

    fun getViewHeight(): Float = viewHeight

    companion object {
        private val GRADIENT_LIGHT = Color.parseColor("#CFD1D2")
        private val GRADIENT_DARK = Color.parseColor("#A0A2A5")

        fun getGradientLightColor(): Int = GRADIENT_LIGHT

        /**
         * Resolved once when the companion is initialized, so AppContextHolder must already hold a
         * context before this class is first used.
         */
        private val UNSELECTED_FILL = AppContextHolder.getAppContext().getColor(ColorRes.buttonUnselected)
        fun getUnselectedFillColor(): Int = UNSELECTED_FILL
    }
}
