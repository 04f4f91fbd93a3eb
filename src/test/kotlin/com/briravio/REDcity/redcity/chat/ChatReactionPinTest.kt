package com.briravio.REDcity.redcity.chat

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chat.ContentViewHolder
import app.chat.adapter.ChatMessageAdapter2
import app.proto.MessageProto
import app.richtext.ReactionWidget
import app.sdk.SdkClient
import com.google.protobuf.ByteString
import com.google.protobuf.UnknownFieldSet
import com.sun.net.httpserver.HttpServer
import improto.ImMemeProto
import improto.ImMemeProto.MessageItem
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import route.RouteProto
import rpc.RpcProto.CallMethod
import start.Session
import java.net.InetSocketAddress
import java.net.URLDecoder

/** What the SDK keeps about a message besides its content, as the chat shows it: its reactions and who pinned it. */
@RunWith(RobolectricTestRunner::class)
class ChatReactionPinTest {
    private val lines = mutableListOf<String>()
    private val session = Session(null) { lines += it }
    // The IM server's accounts, by contact id.
    private val names = mapOf("u1@example.com" to "U1", "r2" to "Peer Two")
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/api/account/info") { ex ->
            val name = names[URLDecoder.decode(ex.requestURI.rawQuery.substringAfter("accountId="), "UTF-8")]
            val body = (if (name == null) "{}" else JSONObject().put("displayName", name).toString()).toByteArray()
            ex.sendResponseHeaders(if (name == null) 404 else 200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        start()
    }
    // The SDK stand-in lives as long as the JVM: each test talks with a peer of its own.
    private var peer = "r1"
    private val chatId get() = "single_u1@example.com_$peer"
    private val sdk get() = GlobalContext.get().get<SdkClient>()

    @After
    fun tearDown() {
        stopKoin()
        server.stop(0)
        System.clearProperty("redcity.im.url")
    }

    private fun signIn() {
        System.setProperty("redcity.im.url", "http://127.0.0.1:${server.address.port}")
        session.start()
        session.step("""pref sessionEdithUser "{\"userId\":\"u1\",\"accessToken\":\"t\",\"email\":\"u1@example.com\",\"name\":\"U1\"}"""")
        session.step("""send redcity/commonChannel {"messageType":"launcherMessageType"}""")
        session.step("wait 500")
    }

    private fun open() {
        session.step("""send redcity/commonChannel {"messageType":"messageList","data":{"action":"open","params":{"chatId":"$chatId"}}}""")
        session.step("wait 500")
    }

    private val list get() = session.top!!.findViewById<RecyclerView>(res.IdRes.list)

    private fun lastRow() = list.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 1) as ContentViewHolder

    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun texts(v: View) = views(v).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }

    /** Whether a shown text under [v] holds [name]: a reaction chip shows its emoji, then the names of who reacted. */
    private fun shows(v: View, name: String) = texts(v).any { name in it }

    private fun message() = runBlocking {
        sdk.call(CallMethod.CALL_METHOD_GET_MESSAGES, RouteProto.GetMessagesRequest.newBuilder().setChatId(chatId).build()) { RouteProto.GetMessagesResponse.parseFrom(it) }!!.itemsList.last()
    }

    /** Waits, in steps of 50 ms and at most 5 s, for what the SDK's worker does on its own thread. */
    private fun waitUntil(done: () -> Boolean) {
        repeat(100) { if (done()) return; session.step("wait 50") }
    }

    @Test
    fun aReactionShowsOnItsRowListsWhoReactedAndIsTakenBackByATapOnIt() {
        signIn()
        open()
        session.step("type chat_rich_editor Nice")
        session.step("tap chat_send_text")
        session.step("wait 500")

        // The long-press menu's reaction row: the first emoji.
        assertTrue(lastRow().contentView.bubbleView.performLongClick())
        val emoji = views(session.top!!.window.decorView).first { it.isShown && (it.tag as? MessageProto.Emoji)?.key == "ok" }
        emoji.performClick()
        waitUntil { shows(lastRow().contentView.reactionView, "U1") }
        assertEquals(listOf("u1@example.com"), message().extra.reactions.reactionsList.single().accountIdsList)
        assertTrue(shows(lastRow().contentView.reactionView, "U1"))

        // Who reacted with it, as the row's "+N" link lists them when their names overflow the row.
        val model = (list.adapter as ChatMessageAdapter2).currentList.last()
        (model.status as ReactionWidget).onReactionClick!!.invoke("ok", model.chatMessage.extra!!.reactions)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        waitUntil { shows(dialog.window!!.decorView, "U1") }
        assertTrue(texts(dialog.window!!.decorView).toString(), shows(dialog.window!!.decorView, "U1"))
        dialog.dismiss()

        // A tap on one's own reaction takes it back.
        val chip = views(lastRow().contentView.reactionView).filterIsInstance<TextView>().first { "U1" in it.text.toString() }
        (chip.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java).first() }.onClick(chip)
        waitUntil { message().extra.reactions.reactionsCount == 0 }
        assertEquals(0, message().extra.reactions.reactionsCount)
        waitUntil { !shows(lastRow().contentView.reactionView, "U1") }
        assertTrue(!shows(lastRow().contentView.reactionView, "U1"))
    }

    @Test
    fun aPinShowsTheNameOfWhoPinnedItNotOfItsSender() {
        peer = "r2"
        signIn()
        runBlocking {
            val created = sdk.call(CallMethod.CALL_METHOD_CREATE_MESSAGE, RouteProto.CreateMessageRequest.newBuilder().setChatId(chatId)
                .setContent(MessageProto.Content.newBuilder().setPlainText(MessageProto.Title.newBuilder().setText("Pin this")).build().toByteString()).setDigest("Pin this").setMsgType(ImMemeProto.MessageType.MESSAGE_TYPE_TEXT).build()) { MessageItem.parseFrom(it) }!!
            val creator = UnknownFieldSet.newBuilder().addField(1, UnknownFieldSet.Field.newBuilder().addLengthDelimited(ByteString.copyFromUtf8(peer)).build()).build()
            sdk.call(CallMethod.CALL_METHOD_SEND_MESSAGE, created.toBuilder().setSenderId(peer).setCreator(creator.toByteString()).build()) { MessageItem.parseFrom(it) }
        }
        open()

        assertTrue(lastRow().contentView.bubbleView.performLongClick())
        (views(session.top!!.window.decorView).first { it is TextView && it.isShown && it.text.toString() == "置顶" }.parent as View).performClick()
        val pinBar = session.top!!.findViewById<ViewGroup>(res.IdRes.pinList)
        waitUntil { texts(pinBar).any { it.startsWith("U1 置顶") } }
        assertTrue(texts(pinBar).toString(), texts(pinBar).any { it.startsWith("U1 置顶") })
    }
}
