/*
 * Picks the text from state and draws a fill behind it. Each change to state or progress rewrites
 * the text and invalidates, and onDraw fills the full width except while downloading, when the
 * fill follows progress.
 */
package com.briravio.REDcity.redcity.media_ppe.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView

/**
 * The file preview's action button: "download" before, a filling bar with the percentage while
 * downloading, "open" once downloaded.
 */
class ProgressButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TextView(context, attrs) {
    enum class State { UN_DOWNLOADED, DOWNLOADING, DOWNLOADED }

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FF3D7BF7") }
    private var progress = 0

    var state: State = State.UN_DOWNLOADED
        set(value) {
            field = value
            updateText()
        }

    init {
        gravity = Gravity.CENTER
        updateText()
    }

    /** Percent, 0 to 100. */
    fun setProgress(progress: Int) {
        // Clamped to 0..100, so 150 becomes 100 and the fill never passes the width.
        this.progress = progress.coerceIn(0, 100)
        updateText()
    }

    private fun updateText() {
        text = when (state) {
            State.UN_DOWNLOADED -> "下载"
            State.DOWNLOADING -> "$progress%"
            State.DOWNLOADED -> "打开"
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // For example, width 200 at 35 percent gives 70 px of fill.
        val filled = if (state == State.DOWNLOADING) width * progress / 100f else width.toFloat()
        canvas.drawRect(0f, 0f, filled, height.toFloat(), fillPaint)
        // Called after the rect so the text draws over the fill.
        super.onDraw(canvas)
    }
}
