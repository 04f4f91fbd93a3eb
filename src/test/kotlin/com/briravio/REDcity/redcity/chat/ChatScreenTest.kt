package com.briravio.REDcity.redcity.chat

import android.text.SpannableString
import android.text.Spanned
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.ContentMineViewHolder
import app.chat.ContentViewHolder
import app.chat.adapter.ChatMessageAdapter2
import app.chat.message.MessageType
import app.message.span.MentionSpan
import app.message.transform.MessageTransformer
import app.proto.MessageProto
import app.sdk.SdkClient
import com.briravio.REDcity.redcity.R
import com.briravio.REDcity.redcity.route.RouteFlutterActivity
import com.google.protobuf.ByteString
import com.google.protobuf.UnknownFieldSet
import conversation.ConversationProto
import improto.ImMemeProto
import improto.ImMemeProto.MessageItem
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import route.RouteProto
import rpc.RpcProto.CallMethod
import start.Session
import uniffi.sdk.InMemorySdk
import uniffi.sdk.UniffiLib

/** The chat screen reached as Flutter opens it: history and paging, jumps, sending, pushes, read marks, re-editing, empty and failed states, toolbar, pin bar, select bar. */
@RunWith(RobolectricTestRunner::class)
class ChatScreenTest {
    private val lines = mutableListOf<String>()
    private val session = Session(null) { lines += it }
    // The SDK stand-in lives as long as the JVM: each test talks with a peer of its own.
    private var peer = "u2"
    private val chatId get() = "single_u1@example.com_$peer"

    @After
    fun tearDown() {
        stopKoin()
    }

    /** Signs in as u1 and starts the SDK as the Flutter side does. */
    private fun signIn() {
        session.start()
        session.step("""pref sessionEdithUser "{\"userId\":\"u1\",\"accessToken\":\"t\",\"email\":\"u1@example.com\",\"name\":\"U1\"}"""")
        session.step("""send redcity/commonChannel {"messageType":"launcherMessageType"}""")
        session.step("wait 500")
    }

    private fun open(dstSeq: String? = null) {
        val seq = dstSeq?.let { ""","dstSeq":"$it"""" } ?: ""
        session.step("""send redcity/commonChannel {"messageType":"messageList","data":{"action":"open","params":{"chatId":"$chatId"$seq}}}""")
        session.step("wait 500")
    }

    /** The peer writes [text] in the chat, through the same SDK the app uses. */
    private fun fromPeer(text: String, replyTo: String = "") = runBlocking {
        val sdk = GlobalContext.get().get<SdkClient>()
        val content = MessageProto.Content.newBuilder().setPlainText(MessageProto.Title.newBuilder().setText(text)).build()
        val created = sdk.call(CallMethod.CALL_METHOD_CREATE_MESSAGE, RouteProto.CreateMessageRequest.newBuilder().setChatId(chatId)
            .setContent(content.toByteString()).setMsgType(ImMemeProto.MessageType.MESSAGE_TYPE_TEXT).setDigest(text).setReplyId(replyTo).build()) { MessageItem.parseFrom(it) }!!
        // contacts.ContactInfo: contact_id = 1, display_name = 4.
        val creator = UnknownFieldSet.newBuilder().addField(1, UnknownFieldSet.Field.newBuilder().addLengthDelimited(ByteString.copyFromUtf8(peer)).build())
            .addField(4, UnknownFieldSet.Field.newBuilder().addLengthDelimited(ByteString.copyFromUtf8("Peer $peer")).build()).build()
        sdk.call(CallMethod.CALL_METHOD_SEND_MESSAGE, created.toBuilder().setSenderId(peer).setCreator(creator.toByteString()).build()) { MessageItem.parseFrom(it) }
    }

    private fun list(): RecyclerView = session.top!!.findViewById(res.IdRes.list)

    private fun seqs() = (list().adapter as ChatMessageAdapter2).currentList
        .filter { it.messageUIType != MessageType.TIMESTAMP_DIVIDER }.map { it.chatMessage.seq }

    /** The seqs of the rows in sight. */
    private fun shownSeqs(): List<Long> {
        val lm = list().layoutManager as LinearLayoutManager
        val rows = (list().adapter as ChatMessageAdapter2).currentList
        if (lm.findFirstVisibleItemPosition() < 0) return emptyList()
        return rows.subList(lm.findFirstVisibleItemPosition(), lm.findLastVisibleItemPosition() + 1).map { it.chatMessage.seq }
    }

    private fun <T : View> view(id: Int): T = session.top!!.findViewById(id)

    private fun shown(id: Int) = view<View>(id).visibility == View.VISIBLE

    private fun presenter() = (session.top as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<ChatFragment>().single().getChatPresenter()

    private fun conversation() = runBlocking {
        GlobalContext.get().get<SdkClient>().call(CallMethod.CALL_METHOD_ENTER_CHAT, RouteProto.ChatInfo.newBuilder().setChatId(chatId).build()) { ConversationProto.Conversation.parseFrom(it) }!!
    }

    private fun textViews(v: View): List<TextView> = when (v) {
        is TextView -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { textViews(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The newest row: its holder, and the texts shown inside its bubble. */
    private fun lastRow(): Pair<RecyclerView.ViewHolder, List<String>> {
        val holder = list().findViewHolderForAdapterPosition(list().adapter!!.itemCount - 1)!!
        return holder to textViews((holder as ContentViewHolder).contentView.bubbleView).map { it.text.toString() }
    }

    @Test
    fun theListShowsTheChatsHistoryAsOthersRows() {
        signIn()
        fromPeer("Hi u1")
        fromPeer("Are you there?")
        open()

        assertEquals(listOf(1L, 2L), seqs())
        val (holder, shown) = lastRow()
        assertTrue(holder !is ContentMineViewHolder)
        assertEquals(listOf("Are you there?"), shown.filter { it.isNotEmpty() })
    }

    @Test
    fun sentTextShowsAsOwnRowInItsBubble() {
        peer = "u3"
        signIn()
        open()
        session.step("type chat_rich_editor Hello there")
        session.step("tap chat_send_text")
        session.step("wait 500")

        assertEquals(listOf(1L), seqs())
        val (holder, shown) = lastRow()
        assertTrue(holder is ContentMineViewHolder)
        assertEquals(listOf("Hello there"), shown.filter { it.isNotEmpty() })
        assertEquals("", session.top!!.findViewById<TextView>(res.IdRes.chat_rich_editor).text.toString())
    }

    @Test
    fun sentTextWithALinkShowsAsOwnRichTextRow() {
        peer = "u8"
        signIn()
        open()
        session.step("type chat_rich_editor see https://example.com/a now")
        session.step("tap chat_send_text")
        session.step("wait 500")

        val items = (list().adapter as ChatMessageAdapter2).currentList.filter { it.messageUIType != MessageType.TIMESTAMP_DIVIDER }
        assertEquals(listOf(MessageType.CHAT_RICH_TEXT_MINE), items.map { it.messageUIType })
        assertEquals(listOf("see https://example.com/a now"), lastRow().second.filter { it.isNotEmpty() })
        val text = textViews((lastRow().first as ContentViewHolder).contentView.bubbleView).single { it.text.isNotEmpty() }.text as android.text.Spanned
        // The link, and only it, is a link span.
        val link = text.getSpans(0, text.length, app.richtext.LinkSpan::class.java).single()
        assertEquals("https://example.com/a", text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString())
        // A touch on the link is the link's own.
        val words = textViews((lastRow().first as ContentViewHolder).contentView.bubbleView).single { it.text.isNotEmpty() }
        val x = words.totalPaddingLeft + (words.layout.getPrimaryHorizontal(text.getSpanStart(link)) + words.layout.getPrimaryHorizontal(text.getSpanEnd(link))) / 2
        val y = words.totalPaddingTop + words.layout.getLineBaseline(0) - 1f
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { words.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, x, y, 0)) }
        session.step("wait 100")
        assertTrue("started ${RouteFlutterActivity::class.java.name} {initial_route=/web_container, dst_link=https://example.com/a}" in lines)
    }

    @Test
    fun recalledRowsShowTheirNoticeAndOnesOwnReEditsIntoTheEditor() {
        peer = "u9"
        signIn()
        val theirs = fromPeer("Never mind")!!
        open()
        session.step("type chat_rich_editor Oops")
        session.step("tap chat_send_text")
        session.waitUntil { seqs() == listOf(1L, 2L) }
        val sdk = GlobalContext.get().get<SdkClient>()
        val mine = (list().adapter as ChatMessageAdapter2).currentList.last().chatMessage
        runBlocking {
            listOf(theirs.messageId, mine.id).forEach { id ->
                sdk.call(CallMethod.CALL_METHOD_RECALL_MESSAGE, RouteProto.RecallMessageRequest.newBuilder().setChatId(chatId).setMessageId(id).build()) { MessageItem.parseFrom(it) }
            }
        }
        val rows = { (0 until list().adapter!!.itemCount).mapNotNull { list().findViewHolderForAdapterPosition(it) as? app.chat.RevokeViewHolder } }
        session.waitUntil { rows().size == 2 }

        // Shown texts only: a peer's notice names the peer, one's own offers re-editing.
        assertEquals(listOf("Peer u9", "撤回了一条消息"), session.shownTexts(rows()[0].itemView))
        assertEquals(listOf("你撤回了一条消息", "重新编辑"), session.shownTexts(rows()[1].itemView))
        rows()[1].itemView.findViewById<View>(app.R.id.right_text).performClick()
        session.waitUntil { session.top!!.findViewById<TextView>(res.IdRes.chat_rich_editor).text.toString() == "Oops" }
    }

    @Test
    fun scrollingToTheTopLoadsTheOlderPage() {
        peer = "u6"
        signIn()
        repeat(25) { fromPeer("m$it") }
        open()
        assertEquals((6L..25L).toList(), seqs())

        list().smoothScrollToPosition(0)
        session.step("wait 1000")

        assertEquals((1L..25L).toList(), seqs())
    }

    @Test
    fun messagesInSightAreReadAndNewOnesAreAnnouncedWhileReadingOlderOnes() {
        peer = "u7"
        signIn()
        repeat(25) { fromPeer("m$it") }
        assertEquals(25, conversation().unreadCount)
        open()
        // The newest message shown is read, with all before it.
        session.waitUntil { conversation().unreadCount == 0 }
        assertEquals("25", conversation().redDotEliminatePos)

        // Reading older messages: the latest are a tap away, and one that comes in is announced.
        list().scrollToPosition(0)
        session.waitUntil { shown(R.id.chat_back_latest) }
        // Hidden until one comes in, the new-messages chip takes no tap (it would go back to the latest).
        session.step("tap chat_new_messages")
        fromPeer("New")
        session.waitUntil { shown(R.id.chat_new_messages) }
        assertEquals(1, conversation().unreadCount)
        session.step("tap chat_new_messages")
        session.waitUntil { 26L in shownSeqs() && !list().canScrollVertically(1) }
        assertTrue(!shown(R.id.chat_new_messages) && !shown(R.id.chat_back_latest))
        session.waitUntil { conversation().unreadCount == 0 }
        // While the newest are in sight, one that comes in is read at once.
        fromPeer("Newer")
        session.waitUntil { conversation().unreadCount == 0 && 27L in shownSeqs() }
        assertTrue(!shown(R.id.chat_new_messages))
    }

    @Test
    fun emptyAndRefusedChatsShowTheirStateAndTheToolbarTheChatsInfo() {
        peer = "u10"
        signIn()
        open()
        session.waitUntil { shown(res.IdRes.emptyView) }
        assertEquals("暂无消息", view<TextView>(res.IdRes.emptyView).text.toString())
        assertTrue(!shown(R.id.chat_load_failed))
        // No message names the other side yet: the title is its id. The avatar opens its profile, the settings its chat's.
        assertEquals("u10", view<TextView>(res.IdRes.titleText).text.toString())
        session.step("tap avatar")
        assertTrue(lines.toString(), "started ${RouteFlutterActivity::class.java.name} {accountId=u10, initial_route=/profile/third}" in lines)
        session.step("back")
        session.step("tap chat_settings")
        assertTrue(lines.toString(), lines.any { it.startsWith("started ${RouteFlutterActivity::class.java.name}") && "chatId=$chatId" in it && "initial_route=/chat_setting" in it })
        session.step("back")

        // A chat that the SDK refuses shows the failed load, not an empty chat.
        session.step("back")
        peer = "u11"
        fromPeer("Hi")
        session.step("""send redcity/commonChannel {"messageType":"messageList","data":{"action":"open","params":{"chatId":"group_of_others"}}}""")
        session.waitUntil { shown(R.id.chat_load_failed) }
        assertTrue(!shown(res.IdRes.emptyView))
        session.step("back")
        open()
        session.waitUntil { seqs() == listOf(1L) }
        assertEquals("Peer u11", view<TextView>(res.IdRes.titleText).text.toString())
    }

    @Test
    fun aJumpAQuoteAndThePinBarShowTheirMessage() {
        peer = "u12"
        signIn()
        val first = fromPeer("m1")!!
        val pinned = (2..29).map { fromPeer("m$it")!! }.single { it.seq == 25L }
        fromPeer("Reply", replyTo = first.messageId)
        val sdk = GlobalContext.get().get<SdkClient>()
        runBlocking { sdk.call(CallMethod.CALL_METHOD_PIN_CHAT_MESSAGE, RouteProto.PinChatRequest.newBuilder().setChatId(chatId).setMessageId(pinned.messageId).build(), null) }
        open(dstSeq = "5")
        session.waitUntil { 5L in shownSeqs() }
        // Away from the latest messages, the chip goes back to them.
        assertTrue(shown(R.id.chat_back_latest))
        session.step("tap chat_back_latest")
        session.waitUntil { 30L in shownSeqs() && !list().canScrollVertically(1) }
        assertTrue(!shown(R.id.chat_back_latest))

        // A tap on the reply's quote (its words let it through) goes to the quoted message, out of the loaded window.
        session.step("tap chat_reply_frame")
        session.waitUntil { 1L in shownSeqs() }

        // The pin card goes to its message (out of this window too), its sponsor line opens who pinned it, its action unpins it.
        val pins = view<ViewGroup>(res.IdRes.pinList)
        session.waitUntil { pins.childCount == 1 }
        val card = pins.getChildAt(0)
        card.performClick()
        session.waitUntil { 25L in shownSeqs() && 1L !in shownSeqs() }
        card.findViewById<View>(R.id.cardSubtitle).performClick()
        // u1 pinned it (through its own SDK above): its profile opens, not the sender's.
        session.waitUntil { "started ${RouteFlutterActivity::class.java.name} {accountId=u1@example.com, initial_route=/profile/third}" in lines }
        session.step("back")
        card.findViewById<View>(R.id.cardImage).performClick()
        session.waitUntil { pins.visibility == View.GONE }
        assertEquals(0, conversation().pinMessagesCount)
    }

    @Test
    fun theSelectBarActsOnTheSelectionAndSelectsDownFromTheTopRow() {
        peer = "u13"
        signIn()
        listOf("a", "b", "c").forEach { fromPeer(it) }
        open()
        session.waitUntil { seqs() == listOf(1L, 2L, 3L) }
        val bubble = (list().findViewHolderForAdapterPosition(list().adapter!!.itemCount - 1) as ContentViewHolder).contentView.bubbleView
        assertTrue(bubble.performLongClick())
        session.step("taptext 多选")
        session.waitUntil { shown(res.IdRes.footer) }

        val footer = view<ViewGroup>(res.IdRes.footer)
        assertEquals(listOf("逐条转发", "合并转发", "添加到任务"), textViews(footer).map { it.text.toString() })
        session.waitUntil { footer.height > 0 }
        assertEquals(1, presenter().pendingMessageIds.size)
        // The bar above the list selects from the top row shown down to the newest.
        session.step("tap grid_title_text")
        session.waitUntil { presenter().pendingMessageIds.size == 3 }
        val rows = (0 until list().adapter!!.itemCount).mapNotNull { list().findViewHolderForAdapterPosition(it) as? ContentViewHolder }
        session.waitUntil { rows.all { it.contentView.selectView.isChecked } }
        session.step("tap titleIcon")
        session.waitUntil { !shown(res.IdRes.footer) && !shown(res.IdRes.header) }
    }

    @Test
    fun aMentionOfMeThatComesInWhileReadingOlderMessagesHasAChipThatGoesToIt() {
        peer = "u14"
        signIn()
        repeat(30) { fromPeer("m$it") }
        open(dstSeq = "1")
        session.waitUntil { 1L in shownSeqs() }
        // The peer's next message mentions u1, through the IM server.
        val said = SpannableString("@U1 look").apply { setSpan(MentionSpan(MessageProto.Mention.newBuilder().setKey("u1@example.com").setValue("U1").build()), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        (UniffiLib.instance as InMemorySdk).fromPeer(chatId, peer, ImMemeProto.MessageType.MESSAGE_TYPE_RICH_TEXT, MessageTransformer.buildMessage(said).toByteString(), "@U1 look")
        session.waitUntil { shown(R.id.chat_mentions) && shown(R.id.chat_new_messages) }
        // The window (1..20) doesn't reach the chat's last seq: the message isn't put after it (a gap), its chip tells of it.
        assertTrue(seqs().toString(), 31L !in seqs())
        assertEquals("有人@我", view<TextView>(R.id.chat_mentions).text.toString())
        session.step("tap chat_mentions")
        session.waitUntil { 31L in shownSeqs() && !shown(R.id.chat_mentions) }
    }

    @Test
    fun openingAtASeqLoadsAroundItInsteadOfTheLastPage() {
        peer = "u5"
        signIn()
        repeat(30) { fromPeer("m$it") }
        open(dstSeq = "5")

        // Four older than seq 5 and a page of 20 from it on; the last page would be 11..30.
        assertEquals((1L..24L).toList(), seqs())
    }
}
