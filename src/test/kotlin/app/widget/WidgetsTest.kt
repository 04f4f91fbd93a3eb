/*
 * Tests three widget helpers in a FragmentActivity: AnchoredPopupWindow closing once its anchor
 * moves, NewlineEditText's input connection turning a committed newline into Enter key events, and
 * ViewModelShare handing back one view model per activity. Layout passes are dispatched by hand,
 * so each check happens exactly after the pass the test triggers.
 */
package app.widget

import android.app.Application
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import app.util.ViewModelShare
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WidgetsTest {
    /**
     * An empty ViewModel, used only as the type to share.
     */
    class Shared : ViewModel()

    /**
     * JUnit makes a new instance for each test, so each test gets its own activity.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @Test
    fun popupClosesWhenItsAnchorMoves() {
        val anchor = View(activity)
        activity.setContentView(FrameLayout(activity).apply { addView(anchor, 100, 100) })
        val popup = AnchoredPopupWindow(View(activity), 50, 50, false)
        popup.showAtLocation(anchor, Gravity.TOP, 0, 0)
        /**
         * A first layout pass with the anchor unmoved must leave the popup showing.
         */
        anchor.viewTreeObserver.dispatchOnGlobalLayout()
        assertTrue(popup.isShowing)

        /**
         * Moving the anchor 40 px down, then dispatching layout, is the change the popup must
         * answer by closing.
         */
        anchor.translationY = 40f
        anchor.viewTreeObserver.dispatchOnGlobalLayout()
        assertFalse(popup.isShowing)
    }

    @Test
    fun committedNewlineBecomesAnEnterKey() {
        val keys = mutableListOf<Pair<Int, Int>>()
        val editor = object : NewlineEditText(activity, null) {}
        // Records each key event as its keyCode and action instead of delivering it, while keeping
        // BaseInputConnection's editable buffer.
        val target = object : BaseInputConnection(editor, true) {
            override fun sendKeyEvent(event: KeyEvent): Boolean { keys += event.keyCode to event.action; return true }
        }
        val connection = NewlineEditText.NewlineInputConnection(target)
        assertTrue(connection.commitText("ab", 1))
        // A newline is not committed as text: commitText returns false and sends Enter down then
        // up, so the buffer holds only "ab".
        assertFalse(connection.commitText("\n", 1))
        assertEquals(listOf(KeyEvent.KEYCODE_ENTER to KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER to KeyEvent.ACTION_UP), keys)
        assertEquals("ab", target.editable.toString())
        // The editor itself must hand out the wrapping connection type.
        assertTrue(editor.onCreateInputConnection(EditorInfo()) is NewlineEditText.NewlineInputConnection)
    }

    @Test
    fun viewModelsAreSharedPerActivity() {
        val share = object : ViewModelShare {}
        assertSame(share.getViewModel(activity, Shared::class.java), share.getViewModel(activity, Shared::class.java))
        // An application context gets null rather than a view model.
        assertNull(share.getViewModel(RuntimeEnvironment.getApplication(), Shared::class.java))
    }
}
