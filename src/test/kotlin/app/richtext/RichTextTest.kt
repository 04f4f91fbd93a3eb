/*
 * Builds small Column2 trees whose node ids match Block keys, renders them through RichText inside
 * a LithoView, and reads back the TextViews. One test joins a paragraph's text and mention
 * children into a single spanned string and clicks the mention of the current account. The other
 * leaves a node without a block and expects the placeholder and the unsupported flag.
 */
package app.richtext

import android.app.Activity
import android.app.Application
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.proto.MessageProto.Block
import app.proto.MessageProto.Column2
import app.proto.MessageProto.EmptyMessage
import app.proto.MessageProto.Mention
import app.proto.MessageProto.Settings2
import app.context.AppContextHolder
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.litho.LithoView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RichTextTest {
    private fun texts(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Node ids are what RichText matches against the block map keys built in render.
     */
    private fun node(id: String, vararg children: Column2) = Column2.newBuilder().setId(id).addAllChildren(children.toList()).build()

    private fun render(root: Column2, vararg blocks: Block): Pair<RichText, List<TextView>> {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        Fresco.initialize(activity)
        AppContextHolder.init(activity)
        val style = RichTextStyle(100f, 20f, 200f, 20f, 200f, 20f, android.R.color.white, null, null, null)
        // Blocks are keyed by key, so a duplicate key keeps only the last block.
        val richText = RichText(ReactionContext("test", "me", true, null), style, root, blocks.associateBy { it.key })
        val host = LithoView(activity)
        activity.setContentView(host)
        host.setComponent(richText)
        return richText to texts(host)
    }

    @Test
    fun paragraphJoinsItsTextAndMentionsAndAMentionOfMeReportsItsKey() {
        val root = node("root", node("p", node("t"), node("m")))
        val (richText, views) = render(root,
            Block.newBuilder().setKey("p").setParagraph(EmptyMessage.getDefaultInstance()).build(),
            Block.newBuilder().setKey("t").setText(Settings2.newBuilder().setText("hi ").setPinned(true)).build(),
            Block.newBuilder().setKey("m").setMention(Mention.newBuilder().setKey("me").setValue("Me")).build())
        val clicked = mutableListOf<String>()
        richText.clickListener = { clicked += it }

        val text = views.single().text as Spanned
        // The text block gives "hi " and the mention renders as @ plus its value, so the paragraph
        // reads hi @Me in one view.
        assertEquals("hi @Me", text.toString())
        assertFalse(richText.hasUnsupportedContent)
        // Characters 3 to 6 cover @Me; its key me matches the me given to ReactionContext, which
        // yields a SelfMentionSpan whose click reports the node id m.
        text.getSpans(3, 6, SelfMentionSpan::class.java).single().onClick(views.single())
        assertEquals(listOf("m"), clicked)
    }

    @Test
    fun nodeWithoutBlockRendersThePlaceholderAndFlagsTheMessage() {
        val (richText, views) = render(node("root", node("gone")))
        assertTrue(richText.hasUnsupportedContent)
        assertEquals(views.single().context.getString(app.res.StringRes.unsupported_content), views.single().text.toString())
    }
}
