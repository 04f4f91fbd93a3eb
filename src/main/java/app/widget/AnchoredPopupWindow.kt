package app.widget

import android.view.View
import android.view.ViewTreeObserver
import android.widget.PopupWindow

/**
 * PopupWindow tied to the view it was shown on; it dismisses itself when
 * that view is detached or moves in its window.
 */
class AnchoredPopupWindow(
    contentView: View,
    width: Int,
    height: Int,
    focusable: Boolean
) : PopupWindow(contentView, width, height, focusable) {

    /** Location of the parent view in its window when the popup was shown. */
    private val anchorLocation1 = IntArray(2)

    /** The view the popup was shown on. */
    private lateinit var parentView: View

    /**
     * Call only after showAtLocation, since reading the unassigned lateinit parentView throws. The
     * listener is removed first so later layout passes of the parent stop checking this popup.
     */
    override fun dismiss() {
        val observer1 = parentView.viewTreeObserver
        observer1?.removeOnGlobalLayoutListener(layoutListener)
        super.dismiss()
    }

    override fun showAtLocation(parent: View, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)

        parentView = parent
        // Taken after super.showAtLocation; every later layout pass is compared against this
        // snapshot.
        parent.getLocationInWindow(anchorLocation1)

        val observer1 = parent.viewTreeObserver
        observer1?.addOnGlobalLayoutListener(layoutListener)
    }

    /**
     * Dismisses the popup once the parent view is detached or its position has changed.
     */
    private val layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            if (!parentView.isAttachedToWindow) {
                dismiss()
                return
            }

            val currentLocation = IntArray(2)
            parentView.getLocationInWindow(currentLocation)

            // A shift of even one pixel on either axis dismisses; the popup never follows the
            // view.
            if (currentLocation[0] != anchorLocation1[0] ||
                currentLocation[1] != anchorLocation1[1]
            ) {
                dismiss()
            }
        }
    }
}
