/*
 * Places a bubble with a 200 by 100 content view against small anchors in a 360-pixel-wide window,
 * where mdpi makes one dp one pixel, and checks the position it picks. A second test attaches the
 * bubble, feeds it touches, and checks that an outside tap dismisses it exactly once and detaches
 * it while the anchor stays attached.
 */
package app.richtext

import android.app.Activity
import android.app.Application
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The long-press bubble: where it sits against its anchor, and how a tap outside closes it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w360dp-h640dp-mdpi")
class OverlayViewTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val root = FrameLayout(activity)

    private fun anchorAt(x: Int, y: Int): View {
        val anchor = View(activity)
        // Each anchor is 40 by 20, placed by margins inside the root frame.
        root.addView(anchor, FrameLayout.LayoutParams(40, 20).apply { leftMargin = x; topMargin = y })
        return anchor
    }

    private fun bubble(): OverlayView {
        val overlay = OverlayView(activity)
        overlay.setContentView(View(activity).apply { minimumWidth = 200; minimumHeight = 100 })
        return overlay
    }

    @Test
    fun bubbleGoesAboveWhenRoomElseBelowElsePinnedAndStaysInsideTheEdges() {
        activity.setContentView(root)
        val low = anchorAt(20, 400)
        val high = anchorAt(300, 50)
        ShadowLooper.idleMainLooper()
        // This is the root's y in the window; positionRelativeTo answers in window coordinates, so
        // every expected y is offset by it.
        val top = IntArray(2).also { root.getLocationInWindow(it) }[1]

        val overlay = bubble()
        val (x, y) = overlay.positionRelativeTo(low, root)
        assertEquals("clamped to the left margin", 10, x)
        // The 100-high bubble fits above an anchor at y 400, so its top is 400 - 100 and its
        // bottom meets the anchor.
        assertEquals("above the anchor", top + 400 - 100, y)

        val (x2, y2) = overlay.positionRelativeTo(high, root)
        // From x 300 the bubble would cross the right edge, so it is held 10 in from 360; this
        // assertion takes the bubble to be 208 wide.
        assertEquals("clamped to the right margin", 360 - 208 - 10, x2)
        // Only 50 pixels lie above this anchor, too few for 100, so the bubble drops to the
        // anchor's bottom at 50 + 20.
        assertEquals("below the anchor", top + 50 + 20, y2)

        root.layoutParams.height = 110
        root.requestLayout()
        ShadowLooper.idleMainLooper()
        val (_, y3) = overlay.positionRelativeTo(high, root)
        // With the root 110 high, below offers 110 - 70 = 40 and above offers 50, neither enough
        // for 100, so the bubble is pinned 5 under the top.
        assertEquals("no room either side: pinned under the top", top + 5, y3)
    }

    @Test
    fun tapOutsideTheBubbleDismissesOnce() {
        activity.setContentView(root)
        val anchor = anchorAt(100, 300)
        ShadowLooper.idleMainLooper()
        val overlay = bubble()
        var dismissed = 0
        overlay.setOnDismissListener { dismissed++ }
        overlay.show(anchor, 0, 0)
        overlay.positionRelativeTo(anchor, root)
        ShadowLooper.idleMainLooper()
        assertSame(anchor.rootView, overlay.parent)

        val inside = MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 50f, 250f, 0)
        overlay.dispatchTouchEvent(inside)
        assertEquals(0, dismissed)
        val outside = MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 350f, 600f, 0)
        overlay.dispatchTouchEvent(outside)
        // An explicit dismiss after the outside tap must not fire the listener a second time.
        overlay.dismiss()
        assertEquals(1, dismissed)
        assertNull(overlay.parent)
        assertTrue(anchor.isAttachedToWindow)
    }
}
