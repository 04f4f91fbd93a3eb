/*
 * Checks three dialogs shown on a plain Activity. A DialogBuilder bottom sheet's button runs its
 * action and then closes the dialog. A builder holding a divider view can be shown again after
 * dismissal, and the speak-too-short notice shows its one line and then dismisses itself.
 */
package dialog

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DialogsTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * Collects TextViews depth-first in child order. Buttons are TextViews too, so both the
     * message and the button label appear.
     */
    private fun texts(view: android.view.View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun bottomSheetButtonRunsItsActionAndCloses() {
        var resent = 0
        val dialog = DialogBuilder(activity)
            .setMessage("发送失败，重发该消息？")
            .addButton("重发", android.R.color.black) { resent++ }
            .show()
        assertTrue(dialog.isShowing)
        val views = texts(dialog.window!!.decorView)
        assertEquals(listOf("发送失败，重发该消息？", "重发"), views.map { it.text.toString() })

        views.last().performClick()
        // Idling the looper for one second lets work posted by the click, such as the dismissal,
        // run before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(1, resent)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun aBuilderWithADividerButtonShowsAgainAfterItsDialogIsDismissed() {
        val divider = android.view.View(activity)
        // The same divider view is handed to the builder, so it goes into each dialog the builder
        // shows.
        val builder = DialogBuilder(activity).addButton("重发", android.R.color.black, divider)
        builder.show().dismiss()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val again = builder.show()
        assertTrue(again.isShowing)
        // A View has at most one parent, so finding the new decor view among the divider's
        // ancestors shows that the divider moved into the second dialog.
        assertTrue(generateSequence(divider.parent) { it.parent }.any { it === again.window!!.decorView })
    }

    @Test
    fun speakTooShortNoticeShowsThenDismissesItself() {
        DialogUtil.showSpeakTooShortDialog(activity)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is VoiceShortDialog && dialog.isShowing)
        assertEquals(listOf("说话时间太短"), texts(dialog.window!!.decorView).map { it.text.toString() })

        // 600 ms of looper time is expected to be enough for the notice to close itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertFalse(dialog.isShowing)
    }
}
