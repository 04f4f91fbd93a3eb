/*
 * Draws two mirrored curved buttons, each a band between two concentric circles centered
 * horizontally in the view, running from a view edge toward the middle and ending in a rounded
 * cap, with a label along the band's midline. setPosition and the text setters store state and
 * invalidate; onDraw sets shared text options, then draws the left button and then the right. Each
 * draw method recomputes all geometry from the dp fields and the selected side, rebuilds its path,
 * fills it and draws text. The selected button also gets a smaller secondary line just outside its
 * band. textPaint is shared, so each label sets size and color before drawing.
 */
package app.arcview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.view.View
import app.util.dpToPx
import resources.ColorRes
import kotlin.math.PI
import kotlin.math.cos

/**
 * Custom view representing left and right side arc buttons.
 */
class SideArcButtonsView(context: Context, width: Float, height: Float) : View(context) {

    private var viewWidth = width
    private var viewHeight = height
    private var position: ButtonSide = ButtonSide.BOTTOM

    private var arcRadius = context.dpToPx(540f)
    private var offset = context.dpToPx(124f)
    private var buttonInset = context.dpToPx(18f)
    private var buttonSize = context.dpToPx(32f)
    private var textGap = context.dpToPx(10f)
    /**
     * Straight-line width of the gap between the two caps; sweepDegrees turns it into the gap's
     * angle on the midline circle, and the cap centers sit arcSpan/2 either side of the view's
     * center.
     */
    private var arcSpan = context.dpToPx(94f)

    private var leftTopText = ""
    private var leftBottomText = ""
    private var rightTopText = ""
    private var rightBottomText = ""

    private val leftFillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    private val leftPath = Path()

    private val rightFillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    private val rightPath = Path()

    private val textPaint = Paint()

    private var selectedTextColor = context.getColor(ColorRes.textSelected)
    private var selectedFillColor = context.getColor(ColorRes.buttonSelected)
    private var unselectedTextColor = context.getColor(ColorRes.textUnselected)
    private var unselectedFillColor = context.getColor(ColorRes.buttonUnselected)

    fun setLeftTopText(text: String) {
        leftTopText = text
        invalidate()
    }

    fun setLeftBottomText(text: String) {
        leftBottomText = text
        invalidate()
    }

    fun setRightTopText(text: String) {
        rightTopText = text
        invalidate()
    }

    fun setRightBottomText(text: String) {
        rightBottomText = text
        invalidate()
    }

    /**
     * No equality check or animation: every call redraws, and both buttons read the new side on
     * their next draw.
     */
    fun setPosition(target: ButtonSide) {
        position = target
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // Only options both buttons share are set here; size and color change per label inside the
        // draw methods.
        textPaint.apply {
            isAntiAlias = true
            textAlign = Paint.Align.CENTER
        }

        drawLeftButton(canvas, leftFillPaint, leftPath, textPaint)
        drawRightButton(canvas, rightFillPaint, rightPath, textPaint)
    }

    // Draw left button including fill, label, and secondary text.
    private fun drawLeftButton(canvas: Canvas, paint: Paint, path: Path, textPaint: Paint) {
        path.reset()

        // The selected button is drawn slightly larger and closer to the arc.
        val isLeftPosition = position == ButtonSide.LEFT
        // Selection shrinks the inner radius by a tenth of buttonSize while the half-width grows
        // by a tenth, so the midline stays fixed: with 540/18/32dp, unselected inner 558 and
        // half-width 32, selected inner 554.8 and half-width 35.2, midline 590dp either way.
        val currentArcRadius = arcRadius + (buttonInset - if (isLeftPosition) (buttonSize * 0.1).toFloat() else 0f)
        val currentButtonSize = buttonSize * if (isLeftPosition) 1.1f else 1f
        val currentArcRadiusLarger = currentButtonSize + currentArcRadius
        // Distance of the inner circle's top above the bottom, shifted by the same amount as the
        // radius so the circles' shared center stays put: 142dp unselected, 138.8dp selected.
        val arcYOffset = offset + (buttonInset - if (isLeftPosition) (buttonSize * 0.1).toFloat() else 0f)
        val arcDegree = ArcGeometry.edgeHeight(currentArcRadius, viewWidth, arcYOffset)

        val degreeTheta = ArcGeometry.sweepDegrees(currentArcRadius, viewWidth)
        // Angular width of the gap at the midline radius; the inner arc, cap, outer arc and text
        // paths all stop at -(90 + half of this), so the button ends where the gap begins.
        val arcTopDegreeTheta = ArcGeometry.sweepDegrees(currentArcRadiusLarger, arcSpan)

        path.apply {
            // Starts at the left edge, at a height from ArcGeometry.edgeHeight; arcTo with
            // forceMoveTo false joins this point to the arc's start with a straight segment.
            moveTo(0f, viewHeight - arcDegree)

            val arcTop = viewHeight - arcYOffset
            val startAngle = -(90 + degreeTheta / 2)
            // Clockwise from the left side of the inner circle up to the gap: degreeTheta 60 and
            // arcTopDegreeTheta 10 give start -120°, sweep 25°, end -95°.
            val sweepAngle = (degreeTheta - arcTopDegreeTheta) / 2

            ArcGeometry.debugLog("---left button---\n" +
                "startHeight:$arcDegree, left:${viewWidth / 2 - currentArcRadius}, top:$arcTop, right:${viewWidth / 2 + currentArcRadius}, " +
                "bottom:${arcTop + currentArcRadius * 2}, startAngle:$startAngle, sweepAngle:$sweepAngle")

            arcTo(viewWidth / 2 - currentArcRadius, arcTop,
                viewWidth / 2 + currentArcRadius, arcTop + currentArcRadius * 2,
                startAngle, sweepAngle, false)

            val halfCircleStartRadius = arcRadius + (buttonInset - if (isLeftPosition) (buttonSize * 0.1).toFloat() else 0f) + currentButtonSize
            val halfCircleCenterX = (viewWidth - arcSpan) / 2
            // The cap's center Y is the midline circle's height at half the gap angle θ from its
            // top, i.e. top distance plus R·cos(θ/2) minus R; the center X is arcSpan/2 left of
            // the view's center.
            val halfCircleCenterY = viewHeight - (
                (offset + (buttonInset - if (isLeftPosition) (buttonSize * 0.1).toFloat() else 0f) + currentButtonSize) +
                    cos((arcTopDegreeTheta / 2) / 180 * PI) * halfCircleStartRadius - halfCircleStartRadius
            ).toFloat()

            val arcLeft = halfCircleCenterX - currentButtonSize
            val arcTopHalf = halfCircleCenterY - currentButtonSize
            val arcRight = halfCircleCenterX + currentButtonSize
            val arcBottomHalf = halfCircleCenterY + currentButtonSize

            ArcGeometry.debugLog("---half circle---\n" +
                "centerRadius:$currentArcRadiusLarger, circleX:$halfCircleCenterX, circleY:$halfCircleCenterY, radius:$currentButtonSize, " +
                "startAngle:${arcTopDegreeTheta / 2 - 90}, sweepAngle:-180.0")

            // Starts pointing toward the circles' center (90° - θ/2) and sweeps 180°
            // counter-clockwise, so the cap bulges toward the gap and ends on the outer circle.
            arcTo(arcLeft, arcTopHalf, arcRight, arcBottomHalf,
                90 - arcTopDegreeTheta / 2, -180f, false)

            // Outer edge of the band, twice the half-width beyond the inner circle and concentric
            // with it.
            val buttonArcRadius = currentArcRadius + currentButtonSize * 2
            val buttonArcTopLeftY = arcYOffset + currentButtonSize * 2
            val buttonArcDegreeTheta = ArcGeometry.sweepDegrees(buttonArcRadius, viewWidth)
            val buttonArcLeft = viewWidth / 2 - buttonArcRadius
            val buttonArcTop = viewHeight - buttonArcTopLeftY
            val buttonArcRight = viewWidth / 2 + buttonArcRadius
            val buttonArcBottom = buttonArcTop + buttonArcRadius * 2
            val buttonStartAngle = -(90 + arcTopDegreeTheta / 2)
            // Negative sweep runs counter-clockwise from the gap back toward the left edge;
            // close() then draws the final straight edge to the starting point.
            val buttonSweepAngle = (arcTopDegreeTheta - buttonArcDegreeTheta) / 2

            ArcGeometry.debugLog("---button top---\nleft:$buttonArcLeft, top:$buttonArcTop, right:$buttonArcRight, bottom:$buttonArcBottom, " +
                "startAngle:$buttonStartAngle, sweepAngle:$buttonSweepAngle")

            arcTo(
                buttonArcLeft,
                buttonArcTop,
                buttonArcRight,
                buttonArcBottom,
                buttonStartAngle,
                buttonSweepAngle,
                false
            )

            close()
        }

        paint.color = if (isLeftPosition) selectedFillColor else unselectedFillColor
        canvas.drawPath(path, paint)

        // Fresh path on every draw, separate from the fill path because the label needs an open
        // arc along the midline.
        val textPath = Path()
        val textArcTopLeftY = offset + (buttonInset - if (isLeftPosition) (buttonSize * 0.1).toFloat() else 0f) + currentButtonSize

        val textArcDegreeTheta = ArcGeometry.sweepDegrees(currentArcRadiusLarger, viewWidth)

        // Clockwise from the left side to the gap boundary, which keeps the label upright and
        // reading left to right; Align.CENTER centers it along this arc's length.
        textPath.apply {
            addArc(
                viewWidth / 2 - currentArcRadiusLarger,
                viewHeight - textArcTopLeftY,
                viewWidth / 2 + currentArcRadiusLarger,
                viewHeight - textArcTopLeftY + currentArcRadiusLarger * 2,
                -(90 + textArcDegreeTheta / 2),
                (textArcDegreeTheta - arcTopDegreeTheta) / 2
            )
        }

        textPaint.apply {
            color = if (isLeftPosition) selectedTextColor else unselectedTextColor
            textSize = context.dpToPx(16f)
        }

        // Positive vOffset puts the baseline 5dp below the midline path, inside the band.
        canvas.drawTextOnPath(leftTopText, textPath, 0f, context.dpToPx(5f), textPaint)

        // Only the selected button shows the secondary line, on a circle textGap beyond the band's
        // outer edge and ending at the same gap angle.
        if (isLeftPosition) {
            val leftBottomTextTopY = arcYOffset + currentButtonSize * 2 + textGap
            val leftBottomTextArcRadius = currentArcRadius + currentButtonSize * 2 + textGap
            val textArcDegreeTheta = ArcGeometry.sweepDegrees(leftBottomTextArcRadius, viewWidth)

            val path = Path().apply {
                addArc(
                    viewWidth / 2 - leftBottomTextArcRadius,
                    viewHeight - leftBottomTextTopY,
                    viewWidth / 2 + leftBottomTextArcRadius,
                    viewHeight - leftBottomTextTopY + leftBottomTextArcRadius * 2,
                    -(90 + textArcDegreeTheta / 2),
                    (textArcDegreeTheta - arcTopDegreeTheta) / 2
                )
            }

            // Overwrites the shared paint's size and color; the right button resets both before
            // its own label.
            textPaint.apply {
                textSize = context.dpToPx(14f)
                color = unselectedTextColor
            }

            canvas.drawTextOnPath(leftBottomText, path, 0f, 0f, textPaint)
        }
    }

    // Draw right button including fill, label, and secondary text.
    private fun drawRightButton(canvas: Canvas, paint: Paint, path: Path, textPaint: Paint) {
        path.reset()

        // The selected button is drawn slightly larger and closer to the arc.
        val isRightPosition = position == ButtonSide.RIGHT
        val currentArcRadius = arcRadius + (buttonInset - if (isRightPosition) (buttonSize * 0.1).toFloat() else 0f)
        val currentButtonSize = buttonSize * if (isRightPosition) 1.1f else 1f
        val currentArcRadiusLarger = currentButtonSize + currentArcRadius
        val arcYOffset = offset + (buttonInset - if (isRightPosition) (buttonSize * 0.1).toFloat() else 0f)
        val arcDegree = ArcGeometry.edgeHeight(currentArcRadius, viewWidth, arcYOffset)

        val degreeTheta = ArcGeometry.sweepDegrees(currentArcRadius, viewWidth)
        val arcTopDegreeTheta = ArcGeometry.sweepDegrees(currentArcRadiusLarger, arcSpan)

        path.apply {
            // Mirror of the left button: starts at the right edge and traces the band the other
            // way round.
            moveTo(viewWidth, viewHeight - arcDegree)

            val arcTop = viewHeight - arcYOffset
            val startAngle = -(90 - degreeTheta / 2)
            // Negative sweep runs counter-clockwise from the right side of the inner circle up to
            // the gap, ending at -90° + θ/2.
            val sweepAngle = (arcTopDegreeTheta - degreeTheta) / 2

            ArcGeometry.debugLog("---right button---\n" +
                "startHeight:$arcDegree, left:${viewWidth / 2 - currentArcRadius}, top:$arcTop, right:${viewWidth / 2 + currentArcRadius}, " +
                "bottom:${arcTop + currentArcRadius * 2}, startAngle:$startAngle, sweepAngle:$sweepAngle")

            arcTo(viewWidth / 2 - currentArcRadius, arcTop,
                viewWidth / 2 + currentArcRadius, arcTop + currentArcRadius * 2,
                startAngle, sweepAngle, false)

            val halfCircleStartRadius = arcRadius + (buttonInset - if (isRightPosition) (buttonSize * 0.1).toFloat() else 0f) + currentButtonSize
            // Cap center sits arcSpan/2 right of the view's center, at the same height as the left
            // cap.
            val halfCircleCenterX = (viewWidth + arcSpan) / 2
            val halfCircleCenterY = viewHeight - (
                (offset + (buttonInset - if (isRightPosition) (buttonSize * 0.1).toFloat() else 0f) + currentButtonSize) +
                    cos((arcTopDegreeTheta / 2) / 180 * PI) * halfCircleStartRadius - halfCircleStartRadius
            ).toFloat()

            val arcLeft = halfCircleCenterX - currentButtonSize
            val arcTopHalf = halfCircleCenterY - currentButtonSize
            val arcRight = halfCircleCenterX + currentButtonSize
            val arcBottomHalf = halfCircleCenterY + currentButtonSize
            val startAngle2 = 90 + arcTopDegreeTheta / 2
            val sweepAngle2 = 180f

            ArcGeometry.debugLog("---right half circle---\n" +
                "centerRadius:$currentArcRadiusLarger, circleX:$halfCircleCenterX, circleY:$halfCircleCenterY, radius:$currentButtonSize, " +
                "startAngle:$startAngle2, sweepAngle:$sweepAngle2")

            // Starts pointing toward the circles' center at 90° + θ/2 and sweeps 180° clockwise,
            // so this cap bulges left toward the gap.
            arcTo(arcLeft, arcTopHalf, arcRight, arcBottomHalf,
                startAngle2, sweepAngle2, false)

            val buttonArcRadius = currentArcRadius + currentButtonSize * 2
            val buttonArcTopLeftY = arcYOffset + currentButtonSize * 2
            val buttonArcDegreeTheta = ArcGeometry.sweepDegrees(buttonArcRadius, viewWidth)
            val buttonArcLeft = viewWidth / 2 - buttonArcRadius
            val buttonArcTop = viewHeight - buttonArcTopLeftY
            val buttonArcRight = viewWidth / 2 + buttonArcRadius
            val buttonArcBottom = buttonArcTop + buttonArcRadius * 2
            val buttonStartAngle = -(90 - arcTopDegreeTheta / 2)
            // Positive sweep carries the outer edge clockwise from the gap back to the right side
            // before close().
            val buttonSweepAngle = (buttonArcDegreeTheta - arcTopDegreeTheta) / 2

            ArcGeometry.debugLog("---right button top---\nleft:$buttonArcLeft, top:$buttonArcTop, right:$buttonArcRight, bottom:$buttonArcBottom, " +
                "startAngle:$buttonStartAngle, sweepAngle:$buttonSweepAngle")

            arcTo(
                buttonArcLeft,
                buttonArcTop,
                buttonArcRight,
                buttonArcBottom,
                buttonStartAngle,
                buttonSweepAngle,
                false
            )

            close()
        }

        paint.color = if (isRightPosition) selectedFillColor else unselectedFillColor
        canvas.drawPath(path, paint)

        val textPath = Path()
        val textArcTopLeftY = offset + (buttonInset - if (isRightPosition) (buttonSize * 0.1).toFloat() else 0f) + currentButtonSize
        val textArcDegreeTheta = ArcGeometry.sweepDegrees(currentArcRadiusLarger, viewWidth)
        // Starts at the gap boundary and sweeps clockwise toward the right edge, so this label
        // also reads left to right.
        val textArcDegreeSweepAngle = (textArcDegreeTheta - arcTopDegreeTheta) / 2

        textPath.apply {
            addArc(
                viewWidth / 2 - currentArcRadiusLarger,
                viewHeight - textArcTopLeftY,
                viewWidth / 2 + currentArcRadiusLarger,
                viewHeight - textArcTopLeftY + currentArcRadiusLarger * 2,
                -(90 - arcTopDegreeTheta / 2),
                textArcDegreeSweepAngle
            )
        }

        textPaint.apply {
            color = if (isRightPosition) selectedTextColor else unselectedTextColor
            textSize = context.dpToPx(16f)
        }

        canvas.drawTextOnPath(rightTopText, textPath, 0f, context.dpToPx(5f), textPaint)
        ArcGeometry.debugLog("---right button text---\n" +
            "curHeight:$textArcTopLeftY, thetaDegree:$textArcDegreeTheta, startAngle:${-(90 - arcTopDegreeTheta / 2)}, " +
            "sweepAngle:$textArcDegreeSweepAngle")

        // Same secondary line as on the left, mirrored to start at the gap and run toward the
        // right edge.
        if (isRightPosition) {
            val rightBottomTextTopY = arcYOffset + currentButtonSize * 2 + textGap
            val rightBottomTextArcRadius = currentArcRadius + currentButtonSize * 2 + textGap
            val textArcDegreeTheta = ArcGeometry.sweepDegrees(rightBottomTextArcRadius, viewWidth)
            val textArcDegreeSweepAngle = (textArcDegreeTheta - arcTopDegreeTheta) / 2

            val path = Path().apply {
                addArc(
                    viewWidth / 2 - rightBottomTextArcRadius,
                    viewHeight - rightBottomTextTopY,
                    viewWidth / 2 + rightBottomTextArcRadius,
                    viewHeight - rightBottomTextTopY + rightBottomTextArcRadius * 2,
                    -(90 - arcTopDegreeTheta / 2),
                    textArcDegreeSweepAngle
                )
            }

            textPaint.apply {
                textSize = context.dpToPx(14f)
                color = unselectedTextColor
            }

            canvas.drawTextOnPath(rightBottomText, path, 0f, 0f, textPaint)
        }
    }
}
