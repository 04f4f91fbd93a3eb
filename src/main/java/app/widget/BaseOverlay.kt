package app.widget

import android.view.MotionEvent

/**
 * An overlay driven by the touches of the view that invokes it (see setTouchInvokeListener):
 * a press asks for the overlay (or its permissions), moves go to onMotionEvent, the release begins it
 * if the press opened it.
 */
abstract class BaseOverlay {
    abstract fun begin()

    /** Whether the overlay shows; a press that asked for permissions instead leaves it closed. */
    abstract val isOpen: Boolean

    abstract fun showOverlayOrRequestPermission()

    abstract fun onMotionEvent(event: MotionEvent)

    open fun onKeyboardVisibilityChanged(isVisible: Boolean) {}

    open fun onKeyboardTranslation(translation: Float) {}

    fun onTouchStart() = showOverlayOrRequestPermission()

    fun onTouchEnd() {
        if (isOpen) begin()
    }
}
