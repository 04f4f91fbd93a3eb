/*
 * Provides RecyclerView and View helpers. A delayed task is cancelled if its view leaves the
 * window, and the scroll helper runs its callback through that task. A touch listener forwards
 * gestures to an overlay and turns short presses into clicks.
 */
package app.util

import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.widget.BaseOverlay

fun RecyclerView.isLastCompletelyVisibleAt(position: Int): Boolean {
    val layoutManager = this.layoutManager
    if (layoutManager is LinearLayoutManager) {
        // Only a LinearLayoutManager or a subclass is checked. Any other layout manager, or none
        // at all, yields false.
        return layoutManager.findLastCompletelyVisibleItemPosition() == position
    }
    return false
}

internal fun View.runDelayedWhenAttached(delayMillis: Long = 0, runnable: Runnable) {
    var listener: View.OnAttachStateChangeListener? = null
    val task = Runnable {
        // Once the task runs it unregisters the listener itself, and it skips the work if the view
        // is no longer attached.
        listener?.let { removeOnAttachStateChangeListener(it) }
        if (!isAttachedToWindow) return@Runnable
        runnable.run()
    }
    listener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {

        }

        // If the view detaches before the delay ends, the pending task is removed, so the runnable
        // never runs on a detached view.
        override fun onViewDetachedFromWindow(v: View) {
            removeOnAttachStateChangeListener(this)
            removeCallbacks(task)
        }
    }

    addOnAttachStateChangeListener(listener)
    postDelayed(task, delayMillis)
}


internal fun View.setTouchInvokeListener(getInvokeView: () -> BaseOverlay) {
    var downTime = 0L
    setOnTouchListener { view, it ->
        when (it.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                // The overlay is fetched through getInvokeView on every event rather than captured
                // once.
                getInvokeView.invoke().onMotionEvent(it)
                true
            }

            MotionEvent.ACTION_DOWN -> {
                downTime = System.currentTimeMillis()
                getInvokeView.invoke().onTouchStart()
                true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // 按下不足200毫秒视为点击
                if (it.actionMasked == MotionEvent.ACTION_UP && System.currentTimeMillis() - downTime < 200) {
                    view.performClick()
                }
                getInvokeView.invoke().onTouchEnd()
                true
            }

            else -> false
        }
    }
}

fun RecyclerView.scrollToPositionWithCallback(
    position: Int,
    offset: Int = 0,
    callback: (() -> Unit)?
) {
    if (layoutManager is LinearLayoutManager) {
        (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, offset)
    } else {
        layoutManager?.scrollToPosition(position)
    }
    if (callback == null) return
    // The callback is posted after the scroll request instead of running at once, and it is
    // dropped if the RecyclerView detaches first.
    runDelayedWhenAttached(0) {
        callback.invoke()
    }
}
