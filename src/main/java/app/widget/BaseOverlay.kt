package app.widget

import android.view.MotionEvent

/**
 * An overlay driven by the touches of the view that invokes it (see setTouchInvokeListener):
 * a press asks for the overlay (or its permissions), moves go to onMotionEvent, the release begins it.
 */
abstract class BaseOverlay {
    abstract fun begin()

    abstract fun showOverlayOrRequestPermission()

    abstract fun onMotionEvent(event: MotionEvent)

    open fun onKeyboardVisibilityChanged(isVisible: Boolean) {}

    open fun onKeyboardTranslation(translation: Float) {}

    fun onTouchStart() = showOverlayOrRequestPermission()

    fun onTouchEnd() = begin()
}
