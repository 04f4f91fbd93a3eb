package com.briravio.REDcity.redcity.chat

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chat.ContentMineViewHolder
import app.chat.ContentViewHolder
import app.chat.adapter.ChatMessageAdapter2
import app.chat.message.MessageType
import app.proto.MessageProto
import app.sdk.SdkClient
import com.google.protobuf.ByteString
import com.google.protobuf.UnknownFieldSet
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

/** The chat screen's message list, reached as Flutter opens it: history and paging, sending, pushes, read marks, re-editing. */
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
        val creator = UnknownFieldSet.newBuilder().addField(1, UnknownFieldSet.Field.newBuilder().addLengthDelimited(ByteString.copyFromUtf8(peer)).build()).build()
        sdk.call(CallMethod.CALL_METHOD_SEND_MESSAGE, created.toBuilder().setSenderId(peer).setCreator(creator.toByteString()).build()) { MessageItem.parseFrom(it) }
    }

    private fun list(): RecyclerView = session.top!!.findViewById(res.IdRes.list)

    private fun seqs() = (list().adapter as ChatMessageAdapter2).currentList
        .filter { it.messageUIType != MessageType.TIMESTAMP_DIVIDER }.map { it.chatMessage.seq }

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
    }

    @Test
    fun reEditingOnesRecalledTextPutsItBackInTheEditor() {
        peer = "u9"
        signIn()
        open()
        session.step("type chat_rich_editor Oops")
        session.step("tap chat_send_text")
        session.step("wait 500")
        val sent = (list().adapter as ChatMessageAdapter2).currentList.last().chatMessage
        runBlocking {
            GlobalContext.get().get<SdkClient>().call(CallMethod.CALL_METHOD_RECALL_MESSAGE,
                RouteProto.RecallMessageRequest.newBuilder().setChatId(chatId).setMessageId(sent.id).build()) { MessageItem.parseFrom(it) }
        }
        session.step("wait 500")

        val row = list().findViewHolderForAdapterPosition(list().adapter!!.itemCount - 1) as app.chat.RevokeViewHolder
        row.itemView.findViewById<View>(app.R.id.right_text).performClick()
        session.step("wait 100")
        assertEquals("Oops", session.top!!.findViewById<TextView>(res.IdRes.chat_rich_editor).text.toString())
    }

    @Test
    fun aPeersNewAndRecalledMessagesArePushedIntoTheList() {
        peer = "u4"
        signIn()
        val earlier = fromPeer("Earlier")!!
        open()
        fromPeer("Pushed")
        session.step("wait 500")

        assertEquals(listOf(1L, 2L), seqs())
        assertEquals(listOf("Pushed"), lastRow().second.filter { it.isNotEmpty() })
        assertEquals(View.GONE, session.top!!.findViewById<View>(res.IdRes.emptyView).visibility)

        // The peer recalls the earlier message: the update push turns its row into a recall notice.
        runBlocking {
            GlobalContext.get().get<SdkClient>().call(CallMethod.CALL_METHOD_RECALL_MESSAGE,
                RouteProto.RecallMessageRequest.newBuilder().setChatId(chatId).setMessageId(earlier.messageId).build()) { MessageItem.parseFrom(it) }
        }
        session.step("wait 500")
        val items = (list().adapter as ChatMessageAdapter2).currentList.filter { it.messageUIType != MessageType.TIMESTAMP_DIVIDER }
        assertEquals(listOf(MessageType.REVOKE_MESSAGE, MessageType.CHAT_TEXT), items.map { it.messageUIType })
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
    fun tappingAQuoteMarksTheQuotedMessageRead() {
        peer = "u7"
        signIn()
        val quoted = fromPeer("Quoted")!!
        fromPeer("Reply", replyTo = quoted.messageId)
        open()
        val presenter = { (session.top as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments.filterIsInstance<ChatFragment>().single().getChatPresenter() }
        assertEquals(2, presenter().getChatLiveData().value!!.unreadCount)

        (list().findViewHolderForAdapterPosition(list().adapter!!.itemCount - 1) as ContentViewHolder).contentView.refContentWrapper!!.performClick()
        session.step("wait 500")
        session.step("back")
        open()

        // Read up to the quoted message: only the reply is left unread.
        assertEquals("1", presenter().getChatLiveData().value!!.redDotEliminatePos)
        assertEquals(1, presenter().getChatLiveData().value!!.unreadCount)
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
