/*
 * Renders a ReactionWidget for one message with three emoji reactions, of which the widget
 * recognises only weixiao-1. It then checks the chips it produces and the emoji click callback.
 */
package app.richtext

import android.app.Activity
import android.app.Application
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.res.StringRes
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.litho.LithoView
import improto.ImMemeProto
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import android.text.style.ClickableSpan

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReactionWidgetTest {
    private fun reaction(emoji: String, vararg who: String) = ImMemeProto.ReactionInfo.newBuilder()
        .setEmoji(emoji).setReactionType(ImMemeProto.ReactionType.MESSAGE_REACTION_TYPE_EMOJI).addAllAccountIds(who.toList()).build()

    /**
     * Collects TextViews depth first in child order, so the chips come out in view-tree order.
     */
    private fun texts(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun knownEmojiChipNamesItsOperatorsAndUnknownOnesShareOneFallbackChipAtTheEnd() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        Fresco.initialize(activity)
        val reactions = ImMemeProto.MessageReactions.newBuilder()
            .addOperators(ImMemeProto.ReactionOperator.newBuilder().setContactId("a").setDisplayName("Alice"))
            .addReactions(reaction("nope-1", "a"))
            .addReactions(reaction("weixiao-1", "a", "ghost"))
            .addReactions(reaction("nope-2", "a"))
            .build()
        val widget = ReactionWidget(ReactionContext("test", "a", true, null), reactions)
        val emojiClicks = mutableListOf<String>()
        widget.onEmojiClick = { emojiClicks += it }
        val host = LithoView(activity)
        activity.setContentView(host)
        host.setComponent(widget)

        val chips = texts(host)
        // Both unknown emoji fold into a single fallback chip placed after the known one, even
        // though one of them comes first in the list.
        assertEquals(2, chips.size)
        val names = chips[0].text as Spanned
        // Account a is listed as operator Alice, so the chip names her; ghost has no operator
        // entry.
        assertTrue(names.toString(), names.toString().contains("Alice"))
        assertEquals(activity.getString(StringRes.reactionFallback), chips[1].text.toString())
        // The clickable span at the start of the names text reports the chip's emoji key through
        // onEmojiClick.
        names.getSpans(0, 1, ClickableSpan::class.java).single().onClick(chips[0])
        assertEquals(listOf("weixiao-1"), emojiClicks)
    }
}
