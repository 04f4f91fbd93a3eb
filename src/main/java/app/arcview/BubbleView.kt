package app.arcview

import android.app.Activity
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.util.dpToPx
import app.util.getScreenSize
import app.widget.BaseOverlay

/**
 * The hold-to-talk bubble: a rounded box over a small arrow that points at the button the finger
 * is on. Narrow while recording; as wide as the screen (less the side offsets) once the recording
 * is being transcribed, when it shows the transcription's progress and result.
 */
class BubbleView(activity: Activity, overlay: BaseOverlay) : LinearLayout(activity) {
    object BubbleViewStates {
        enum class BubbleState { RECORDING, DOING_TRANSFER, TRANSFER_RESULT, TRANSFER_RESULT_EMPTY, TRANSFER_FAILED }
    }

    var state: BubbleViewStates.BubbleState = BubbleViewStates.BubbleState.RECORDING
        private set

    private val narrowWidth = activity.dpToPx(160f).toInt()
    private val wideWidth = (getScreenSize(activity).first - 2 * activity.dpToPx(24f)).toInt()
    private val arrowSize = activity.dpToPx(14f)

    /** The width the bubble takes in its current state. */
    val bubbleWidth: Int
        get() = if (state == BubbleViewStates.BubbleState.RECORDING) narrowWidth else wideWidth

    private val content = TextView(activity).apply {
        val pad = activity.dpToPx(12f).toInt()
        setPadding(pad, pad, pad, pad)
        setTextColor(Color.parseColor("#FF333333"))
        background = GradientDrawable().apply {
            setColor(Color.WHITE)
            cornerRadius = activity.dpToPx(12f)
        }
        maxLines = COLLAPSED_LINES
    }

    private val arrow = object : View(activity) {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
        private val path = Path()

        override fun onDraw(canvas: Canvas) {
            path.reset()
            path.moveTo(0f, 0f)
            path.lineTo(width.toFloat(), 0f)
            path.lineTo(width / 2f, height.toFloat())
            path.close()
            canvas.drawPath(path, paint)
        }
    }

    init {
        orientation = VERTICAL
        addView(content, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(arrow, LayoutParams(arrowSize.toInt(), (arrowSize / 2).toInt()))
    }

    fun setContent(text: String) {
        content.text = text
    }

    fun setArrowVisible(visible: Boolean) {
        arrow.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /** Puts the arrow under the side's end of the bubble (the middle for the bottom button). */
    fun setPosition(side: ButtonSide) {
        val margin = when (side) {
            ButtonSide.LEFT -> arrowSize
            ButtonSide.RIGHT -> bubbleWidth - 2 * arrowSize
            else -> (bubbleWidth - arrowSize) / 2
        }
        setArrowMargin(margin)
    }

    /** The arrow's distance from the bubble's left edge, in pixels. */
    fun setArrowMargin(margin: Float) {
        (arrow.layoutParams as LayoutParams).also {
            it.leftMargin = margin.toInt()
            arrow.layoutParams = it
        }
    }

    fun setState(state: BubbleViewStates.BubbleState, text: String? = null) {
        this.state = state
        content.text = when (state) {
            BubbleViewStates.BubbleState.DOING_TRANSFER -> "转文字中..."
            BubbleViewStates.BubbleState.TRANSFER_RESULT -> text ?: ""
            BubbleViewStates.BubbleState.TRANSFER_RESULT_EMPTY -> "未识别到文字"
            BubbleViewStates.BubbleState.TRANSFER_FAILED -> "转文字失败"
            BubbleViewStates.BubbleState.RECORDING -> text ?: ""
        }
        setExpanded(false, animate = false)
    }

    /** Shows the whole text when expanded, else its first lines. */
    fun setExpanded(expanded: Boolean, animate: Boolean) {
        content.maxLines = if (expanded) Int.MAX_VALUE else COLLAPSED_LINES
        if (animate) content.animate().alpha(1f).setDuration(200L).start()
    }

    private companion object {
        const val COLLAPSED_LINES = 4
    }
}
