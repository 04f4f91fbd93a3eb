/*
 * Forwards each touch event on the view to TouchEventDispatcher with the current gesture handler;
 * while no handler is set, it reports the event as not consumed.
 */
package app.layout

import android.view.MotionEvent
import android.view.View

class GestureTouchListener : View.OnTouchListener {

    private var gestureHandler: GestureHandler? = null

    fun setGestureHandler(gestureHandler: GestureHandler?) {
        this.gestureHandler = gestureHandler
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val handler = this.gestureHandler
        if (handler != null) {
            return TouchEventDispatcher.dispatchTouchEvent(handler, v, event)
        }
        return false
    }
}
