/*
 * Renders a PinMessageFooter around a plain text component in a LithoView, lays it out by hand,
 * and inspects the result. It expects a horizontal row whose first child is a drawn bar and whose
 * second child is the quoted text.
 */
package app.richtext

import android.app.Activity
import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.facebook.litho.LithoView
import com.facebook.litho.widget.Text
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PinMessageFooterTest {
    @Test
    fun quoteShowsTheBarBeforeItsContent() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val host = LithoView(activity)
        activity.setContentView(host)
        host.setComponent(PinMessageFooter(Text.create(host.componentContext).text("quoted words").build()))
        // The width is exactly 480 and the height at most 800, so the footer is only as tall as
        // its text.
        host.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST))
        host.layout(0, 0, host.measuredWidth, host.measuredHeight)

        // Litho may mount the row directly under the host or one group deeper, so both shapes are
        // accepted.
        val row = (host.getChildAt(0) as ViewGroup).let { it as? LinearLayout ?: it.getChildAt(0) as LinearLayout }
        val bar = row.getChildAt(0)
        val text = row.getChildAt(1) as TextView
        assertEquals("quoted words", text.text.toString())
        assertEquals(LinearLayout.HORIZONTAL, row.orientation)
        assertTrue(bar.background != null)
        assertTrue("the bar runs along the quote", bar.height > 0 && bar.height == text.height)
        assertTrue(bar.right <= text.left)
    }
}
