/*
 * Drives MessageItemCtxMenu inside a Robolectric activity and reads back the view it returns
 * through InputPanelFrameBinding. The binding's second and third containers hold the action items
 * and the fourth holds the reaction slots. The tests count the visible children, read their labels
 * and tap them to see which values reach menuClickCallback and reactionClickCallback. Koin is
 * started with AppModule before each test and stopped after it, because a global Koin context can
 * only be started once at a time.
 */
package app.chat

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.di.AppModule
import app.proto.MessageProto
import app.ui.binding.InputPanelFrameBinding
import com.facebook.drawee.backends.pipeline.Fresco
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** E4: the long-press menu of a message: its items in two rows, their taps, and the reaction row. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MessageItemCtxMenuTest {
    /**
     * JUnit creates a new test instance for each test, so each test gets its own activity.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @Before
    fun setUp() {
        startKoin { androidContext(activity.application); modules(AppModule.module) }
        Fresco.initialize(activity)
    }

    @After
    fun tearDown() = stopKoin()

    /**
     * Each call builds a new menu on a freshly inflated panel binding.
     */
    private fun menu() = MessageItemCtxMenu(activity, InputPanelFrameBinding.inflate(activity.layoutInflater), activity)

    /**
     * Keeps only the visible children of a row, in layout order, so slots the menu hides are not
     * counted.
     */
    private fun shown(row: ViewGroup) = (0 until row.childCount).map { row.getChildAt(it) }.filter { it.visibility == View.VISIBLE }

    @Test
    fun menusFillTheFirstRowThenTheSecondAndTapsReportTheirAction() {
        val ctxMenu = menu()
        val picked = mutableListOf<Any>()
        ctxMenu.menuClickCallback = { picked += it }
        val actions = mutableListOf(MessageActionType.Copy, MessageActionType.Forward, MessageActionType.Reference,
            MessageActionType.Select, MessageActionType.Revoke, MessageActionType.PIN, MessageActionType.ToDo)
        val root = ctxMenu.getContextMenuView(actions)
        val binding = InputPanelFrameBinding.bind(root)

        val first = shown(binding.second)
        val second = shown(binding.third)
        assertEquals(5, first.size)
        // Each item is a ViewGroup whose child at index 1 is the label TextView.
        assertEquals(listOf("置顶", "添加到任务"), second.map { ((it as ViewGroup).getChildAt(1) as TextView).text.toString() })
        assertEquals("复制", ((first[0] as ViewGroup).getChildAt(1) as TextView).text.toString())
        assertEquals("no reactions without MemeShow", View.GONE, binding.fourth.visibility)

        // first[4] is the fifth action, Revoke, and second[0] is the sixth, PIN. The callback
        // records them in the order they were tapped.
        first[4].performClick()
        second[0].performClick()
        assertEquals(listOf<Any>(MessageActionType.Revoke, MessageActionType.PIN), picked)
    }

    @Test
    fun reactionRowOffersTheDefaultEmojisAndAShowAllButton() {
        val ctxMenu = menu()
        val reactions = mutableListOf<Any>()
        val picked = mutableListOf<Any>()
        ctxMenu.reactionClickCallback = { reactions += it }
        ctxMenu.menuClickCallback = { picked += it }
        // MemeShow in the action list turns on the reaction row, and Copy is the only menu item.
        val root = ctxMenu.getContextMenuView(mutableListOf(MessageActionType.Copy, MessageActionType.MemeShow))
        val binding = InputPanelFrameBinding.bind(root)

        assertEquals(View.VISIBLE, binding.fourth.visibility)
        val slots = shown(binding.fourth)
        assertEquals("five emojis and show-all", 6, slots.size)
        slots[0].performClick()
        // Tapping the first slot hands the reaction callback an Emoji with a non-empty key.
        assertTrue((reactions.single() as MessageProto.Emoji).key.isNotEmpty())

        // The sixth slot is the show-all button. It reports ReactionAll through the menu callback
        // rather than the reaction callback, hides the first container and shows inputItems.
        slots[5].performClick()
        assertEquals(listOf<Any>(MessageActionType.ReactionAll), picked)
        assertEquals(View.GONE, binding.first.visibility)
        assertEquals(View.VISIBLE, binding.inputItems.visibility)
    }
}
