package com.briravio.REDcity.redcity.chat

import android.content.ClipboardManager
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.chat.ContentViewHolder
import app.chat.RevokeViewHolder
import app.proto.MessageProto
import app.sdk.SdkClient
import com.briravio.REDcity.redcity.R
import com.briravio.REDcity.redcity.RedCityApplication
import com.briravio.REDcity.redcity.route.RouteFlutterActivity
import conversation.ConversationProto
import kotlinx.coroutines.runBlocking
import improto.ImMemeProto
import improto.ImMemeProto.MessageStatus
import com.briravio.REDcity.redcity.chat.forward_preview.ForwardPreviewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import route.RouteProto
import rpc.RpcProto.CallMethod
import start.Session
import start.imHost
import java.net.URLDecoder

/** The chat screen's actions, reached as the user reaches them: the long-press menu, the pin bar, forwarding. */
@RunWith(RobolectricTestRunner::class)
class ChatActionsTest {
    private val lines = mutableListOf<String>()
    private val session = Session(null) { lines += it }
    private val sdk get() = GlobalContext.get().get<SdkClient>()
    private val server = imHost()

    @After
    fun tearDown() {
        stopKoin()
        server.stop(0)
        System.clearProperty("redcity.im.url")
    }

    /** Signs in as u1, opens the single chat with [peer] (the SDK stand-in lives as long as the JVM) and sends [text]. */
    private fun openAndSend(peer: String, text: String) {
        System.setProperty("redcity.im.url", "http://127.0.0.1:${server.address.port}")
        session.start()
        session.step("""pref sessionEdithUser "{\"userId\":\"u1\",\"accessToken\":\"t\",\"email\":\"u1@example.com\",\"name\":\"U1\"}"""")
        session.step("""send redcity/commonChannel {"messageType":"launcherMessageType"}""")
        session.waitUntil { lines.any { it.startsWith("reply <- redcity/commonChannel") && it.contains("launcherMessageType") } }
        open(peer)
        send(text)
    }

    /** Opens the single chat with [peer] as Flutter does, once its conversation is loaded. */
    private fun open(peer: String) {
        session.step("""send redcity/commonChannel {"messageType":"messageList","data":{"action":"open","params":{"chatId":"single_u1@example.com_$peer"}}}""")
        session.waitUntil { (session.top as? ChatActivity)?.let { chat().getChatLiveData().value } != null }
    }

    private fun chat() = (session.top as ChatActivity).chatFragment!!.getChatPresenter()

    /** Sends [text] from the editor, once its row shows it sent (its long-press menu offers the actions on sent messages). */
    private fun send(text: String) {
        session.step("type chat_rich_editor $text")
        session.step("tap chat_send_text")
        session.waitUntil { (lastHolder() as? ContentViewHolder)?.takeIf { text in session.shownTexts(it.itemView) }?.currentMessage?.chatMessage?.sendStatus == MessageStatus.MESSAGE_STATUS_SUCCESS }
    }

    /** The messages of [chatId] in the SDK, none while it has no such chat. */
    private fun sent(chatId: String) = runCatching { messages(chatId) }.getOrDefault(emptyList())

    private val list get() = session.top!!.findViewById<RecyclerView>(res.IdRes.list)

    private fun lastHolder() = list.adapter?.let { list.findViewHolderForAdapterPosition(it.itemCount - 1) }

    /** The row that shows [text]. */
    private fun row(text: String) = (0 until list.adapter!!.itemCount).mapNotNull { list.findViewHolderForAdapterPosition(it) as? ContentViewHolder }
        .first { text in session.shownTexts(it.itemView) }

    /** Long-presses the bubble of [row] (the newest message's) and taps the menu item labelled [label]. */
    private fun menu(label: String, row: ContentViewHolder = lastHolder() as ContentViewHolder) {
        assertTrue(row.contentView.bubbleView.performLongClick())
        session.step("taptext $label")
        session.step("wait 0")
    }

    private fun conversation(chatId: String) = runBlocking {
        sdk.call(CallMethod.CALL_METHOD_ENTER_CHAT, RouteProto.ChatInfo.newBuilder().setChatId(chatId).build()) { ConversationProto.Conversation.parseFrom(it) }!!
    }

    private fun messages(chatId: String) = runBlocking {
        sdk.call(CallMethod.CALL_METHOD_GET_MESSAGES, RouteProto.GetMessagesRequest.newBuilder().setChatId(chatId).build()) { RouteProto.GetMessagesResponse.parseFrom(it) }!!.itemsList
    }

    @Test
    fun longPressMenuCopiesPinsAndUnpinsOnThePinBarQuotesAndRevokes() {
        openAndSend("p1", "Hello there")

        menu("复制")
        assertEquals("Hello there", session.top!!.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString())

        menu("置顶")
        val pinBar = session.top!!.findViewById<ViewGroup>(res.IdRes.pinList)
        session.waitUntil { pinBar.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, pinBar.visibility)
        assertEquals(1, pinBar.childCount)
        assertEquals(1, conversation("single_u1@example.com_p1").pinMessagesCount)
        // One's own pin is unpinned once confirmed.
        menu("取消置顶")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        session.waitUntil { pinBar.visibility == View.GONE }
        assertEquals(View.GONE, pinBar.visibility)
        assertEquals(0, conversation("single_u1@example.com_p1").pinMessagesCount)

        // A quote shows above the editor while it is set; its close control drops it, sending clears it.
        menu("引用")
        val quote = session.top!!.findViewById<View>(R.id.chat_quote)
        session.waitUntil { session.shownTexts(quote) == listOf("Hello there", "✕") }
        session.step("tap chat_quote_close")
        session.waitUntil { quote.visibility == View.GONE }
        menu("引用")
        send("Hi back")
        assertEquals(View.GONE, quote.visibility)
        session.waitUntil { sent("single_u1@example.com_p1").size == 2 }
        val (first, reply) = messages("single_u1@example.com_p1")
        assertEquals(first.messageId, reply.refMessage.messageId)

        menu("撤回")
        session.waitUntil { lastHolder() is RevokeViewHolder }
        assertTrue(lastHolder() is RevokeViewHolder)
        assertTrue(messages("single_u1@example.com_p1").last().flagged)
    }

    @Test
    fun selectedMessagesAreForwardedToTheChatsTheSharePageReturns() {
        openAndSend("p2", "Look at this")

        menu("多选")
        val footer = session.top!!.findViewById<View>(res.IdRes.footer)
        session.waitUntil { footer.visibility == View.VISIBLE && (lastHolder() as? ContentViewHolder)?.contentView?.selectView?.isChecked == true }
        assertEquals(View.VISIBLE, footer.visibility)
        val row = (lastHolder() as ContentViewHolder).contentView
        assertTrue(row.selectView.isChecked)
        // A tap on the selected row unselects it: with nothing selected, forwarding opens nothing.
        row.contentContainer.performClick()
        session.step("tap columns_left_layout")
        assertEquals("至少选择一条消息", ShadowToast.getTextOfLatestToast())
        assertTrue(session.top is ChatActivity)

        // Taps closer than 500 ms apart count once.
        session.step("wait 600")
        row.contentContainer.performClick()
        session.step("tap columns_left_layout")
        assertTrue(session.top is RouteFlutterActivity)
        // The recent-share page (Flutter) hands back the chats picked.
        session.step("""send redcity/commonChannel {"messageType":"callbackShareList","data":{"params":{"chatIds":["single_u1@example.com_p3"]}}}""")
        session.waitUntil { sent("single_u1@example.com_p3").isNotEmpty() && footer.visibility == View.GONE }

        assertTrue(session.top is ChatActivity)
        assertEquals(View.GONE, footer.visibility)
        assertEquals(listOf("Look at this"), messages("single_u1@example.com_p3").map { it.digest })
    }

    @Test
    fun mergedForwardSendsOneMessageWhosePreviewListsTheSelectedMessages() {
        openAndSend("p4", "First")
        send("Second")
        // Opened again, the first message comes after a time divider, which is no second copy of it.
        session.step("back")
        open("p4")
        menu("多选")
        session.waitUntil { session.top!!.findViewById<View>(res.IdRes.footer).visibility == View.VISIBLE }
        val rows = (0 until list.adapter!!.itemCount).mapNotNull { list.findViewHolderForAdapterPosition(it) as? ContentViewHolder }
        rows.first().contentView.contentContainer.performClick()
        session.step("tap columns_center_layout")
        session.step("""send redcity/commonChannel {"messageType":"callbackShareList","data":{"params":{"chatIds":["single_u1@example.com_p5"]}}}""")
        session.waitUntil { sent("single_u1@example.com_p5").isNotEmpty() }

        val forward = messages("single_u1@example.com_p5").single()
        assertEquals(ImMemeProto.MessageType.MESSAGE_TYPE_FORWARD_MESSAGE_GROUP, forward.msgType)
        assertEquals(listOf("First", "Second"), MessageProto.Content.parseFrom(forward.content).forward.digestsList)
        // In the chat it went to, the forward's row opens the preview of the messages it holds.
        session.step("back")
        open("p5")
        session.waitUntil { (lastHolder() as? ContentViewHolder)?.let { "Second" in session.shownTexts(it.itemView) } == true }
        assertTrue("Second" in session.shownTexts((lastHolder() as ContentViewHolder).itemView))
        (lastHolder() as ContentViewHolder).contentView.contentContainer.performClick()
        val shown = { session.top!!.window.decorView }
        session.waitUntil { session.top is ForwardPreviewActivity && session.shownTexts(shown()).containsAll(listOf("First", "Second")) }
        assertTrue(session.top is ForwardPreviewActivity)
        assertTrue(session.shownTexts(shown()).containsAll(listOf("First", "Second")))
    }

    @Test
    fun aMessageAddedToATaskOrLeftOnTheSharePageIsNotForwardedWithTheNextOne() {
        openAndSend("p6", "First")
        // Its task page opens with the message's text as its title, the chat named by both sides and a draft id that the app keeps the chat and the message under; the user comes back.
        menu("添加到任务")
        assertTrue(session.top is RouteFlutterActivity)
        val started = lines.single { it.startsWith("started ${RouteFlutterActivity::class.java.name}") }
        val draftId = Regex("draftId=([0-9a-f-]+)").find(started)!!.groupValues[1]
        assertTrue(started, "title=First" in started && "chatName=U1和P6的会话记录" in URLDecoder.decode(started, "UTF-8"))
        assertEquals("single_u1@example.com_p6", RedCityApplication.instance.getChatId(draftId))
        assertEquals(1, RedCityApplication.instance.getMessageIds(draftId)!!.size)
        // Its jump link leads back to the chat at the message: the chat's id and the message's seq as parameters of their own.
        val chatUrl = Uri.parse(Uri.parse(session.top!!.intent.getStringExtra("dst_link")).getQueryParameter("chatUrl"))
        assertEquals(chatUrl.toString(), "single_u1@example.com_p6", chatUrl.getQueryParameter("chatId"))
        assertNotNull(chatUrl.toString(), chatUrl.getQueryParameter("seq"))
        session.step("back")
        send("Second")
        menu("转发")
        session.step("""send redcity/commonChannel {"messageType":"callbackShareList","data":{"params":{"chatIds":["single_u1@example.com_p7"]}}}""")
        // The forward is done once nothing stays picked.
        session.waitUntil { sent("single_u1@example.com_p7").isNotEmpty() && chat().pendingMessageIds.isEmpty() }
        assertEquals(listOf("Second"), sent("single_u1@example.com_p7").map { it.digest })

        // A forward left on the share page forwards nothing later.
        menu("转发", row("First"))
        assertTrue(session.top is RouteFlutterActivity)
        session.step("back")
        menu("转发")
        session.step("""send redcity/commonChannel {"messageType":"callbackShareList","data":{"params":{"chatIds":["single_u1@example.com_p8"]}}}""")
        session.waitUntil { sent("single_u1@example.com_p8").isNotEmpty() }
        assertEquals(listOf("Second"), sent("single_u1@example.com_p8").map { it.digest })
    }
}
