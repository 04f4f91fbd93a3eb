/*
 * Tests reactions and pins on a message against a local HTTP server that answers account lookups
 * with display names, so rows show names rather than ids. Each test picks its peer, calls
 * signIn(), which points the redcity.im.url property at the server before the session starts, then
 * calls open(). Taps go through the session, and the tests check both the shown texts and what the
 * SDK stores, read back through message(). tearDown stops Koin and the server, and clears the
 * property.
 */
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
import com.sun.net.httpserver.HttpServer
import improto.ImMemeProto.MessageStatus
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
    /**
     * The callback passed to the session fills lines.
     */
    private val session = Session(null) { lines += it }
    // The IM server's accounts, by contact id.
    private val names = mapOf("u1@example.com" to "U1", "r2" to "Peer Two")
    /**
     * Started on construction, with one server per test instance on a free port.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/api/account/info") { ex ->
            val name = names[URLDecoder.decode(ex.requestURI.rawQuery.substringAfter("accountId="), "UTF-8")]
            // An unknown id gets "{}" with status 404; a known id gets 200 with its displayName.
            val body = (if (name == null) "{}" else JSONObject().put("displayName", name).toString()).toByteArray()
            ex.sendResponseHeaders(if (name == null) 404 else 200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        start()
    }
    // The SDK stand-in lives as long as the JVM: each test talks with a peer of its own.
    private var peer = "r1"
    /**
     * Built from peer on each read, so a peer set at the start of a test is used.
     */
    private val chatId get() = "single_u1@example.com_$peer"
    /**
     * Resolved from Koin's global context on each access.
     */
    private val sdk get() = GlobalContext.get().get<SdkClient>()

    @After
    fun tearDown() {
        stopKoin()
        // Stops the server at once.
        server.stop(0)
        // Cleared so that the next test sets its own server's URL.
        System.clearProperty("redcity.im.url")
    }

    private fun signIn() {
        // Set before start(), so the session's IM client uses this server.
        System.setProperty("redcity.im.url", "http://127.0.0.1:${server.address.port}")
        session.start()
        session.step("""pref sessionEdithUser "{\"userId\":\"u1\",\"accessToken\":\"t\",\"email\":\"u1@example.com\",\"name\":\"U1\"}"""")
        session.step("""send redcity/commonChannel {"messageType":"launcherMessageType"}""")
        // Waits for the reply to the launcher message itself.
        session.waitUntil { lines.any { it.startsWith("reply <- redcity/commonChannel") && it.contains("launcherMessageType") } }
    }

    /** Opens the chat as Flutter does, once its conversation is loaded. */
    private fun open() {
        session.step("""send redcity/commonChannel {"messageType":"messageList","data":{"action":"open","params":{"chatId":"$chatId"}}}""")
        // Each safe call yields null until the chat's presenter holds its chat data, so the wait
        // keeps polling.
        session.waitUntil { (session.top as? ChatActivity)?.chatFragment?.getChatPresenter()?.getChatLiveData()?.value != null }
    }

    private val list get() = session.top!!.findViewById<RecyclerView>(res.IdRes.list)

    /**
     * The cast fails if the last row is not a content row, so call it only after a wait has found
     * one.
     */
    private fun lastRow() = list.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 1) as ContentViewHolder

    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** Whether a shown text under [v] holds [name]: a reaction chip shows its emoji, then the names of who reacted. */
    private fun shows(v: View, name: String) = session.shownTexts(v).any { name in it }

    /**
     * Fetches the chat's messages from the SDK and returns the last one. The !! fails on a null
     * response, and last() fails on an empty list.
     */
    private fun message() = runBlocking {
        sdk.call(CallMethod.CALL_METHOD_GET_MESSAGES, RouteProto.GetMessagesRequest.newBuilder().setChatId(chatId).build()) { RouteProto.GetMessagesResponse.parseFrom(it) }!!.itemsList.last()
    }

    @Test
    fun aReactionShowsOnItsRowListsWhoReactedAndIsTakenBackByATapOnIt() {
        signIn()
        open()
        session.step("type chat_rich_editor Nice")
        session.step("tap chat_send_text")
        // Waits until the last row shows Nice and its message's send status is success. Any
        // missing link yields null, so the wait continues.
        session.waitUntil { (list.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 1) as? ContentViewHolder)?.takeIf { "Nice" in session.shownTexts(it.itemView) }?.currentMessage?.chatMessage?.sendStatus == MessageStatus.MESSAGE_STATUS_SUCCESS }

        // The long-press menu's reaction row: the first emoji.
        assertTrue(lastRow().contentView.bubbleView.performLongClick())
        // Finds the reaction emoji by its tag: a shown view tagged with the Emoji whose key is ok.
        val emoji = views(session.top!!.window.decorView).first { it.isShown && (it.tag as? MessageProto.Emoji)?.key == "ok" }
        emoji.performClick()
        // The chip lists U1 once the reaction is added.
        session.waitUntil { shows(lastRow().contentView.reactionView, "U1") }
        // The SDK keeps one reaction, listing only u1's account id.
        assertEquals(listOf("u1@example.com"), message().extra.reactions.reactionsList.single().accountIdsList)
        assertTrue(shows(lastRow().contentView.reactionView, "U1"))

        // Who reacted with it, as the row's "+N" link lists them when their names overflow the row.
        val model = (list.adapter as ChatMessageAdapter2).currentList.last()
        (model.status as ReactionWidget).onReactionClick!!.invoke("ok", model.chatMessage.extra!!.reactions)
        // onReactionClick opens the list of who reacted.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        session.waitUntil { shows(dialog.window!!.decorView, "U1") }
        assertTrue(session.shownTexts(dialog.window!!.decorView).toString(), shows(dialog.window!!.decorView, "U1"))
        dialog.dismiss()

        // A tap on one's own reaction takes it back.
        val chip = views(lastRow().contentView.reactionView).filterIsInstance<TextView>().first { "U1" in it.text.toString() }
        (chip.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java).first() }.onClick(chip)
        // Clicking the first clickable span of U1's chip should leave the SDK with no reactions.
        session.waitUntil { message().extra.reactions.reactionsCount == 0 }
        assertEquals(0, message().extra.reactions.reactionsCount)
        session.waitUntil { !shows(lastRow().contentView.reactionView, "U1") }
        assertTrue(!shows(lastRow().contentView.reactionView, "U1"))
    }

    @Test
    fun aPinShowsTheNameOfWhoPinnedItNotOfItsSender() {
        // r2 is known to the server as Peer Two, so the bar must show U1, who pinned it.
        peer = "r2"
        signIn()
        // The peer's message arrives before the chat opens.
        session.step("peer $chatId $peer text Pin this")
        open()
        session.waitUntil { "Pin this" in session.shownTexts(list) }

        session.step("longpresstext Pin this")
        // Taps the pin item in the long-press menu.
        session.step("taptext 置顶")
        val pinBar = session.top!!.findViewById<ViewGroup>(res.IdRes.pinList)
        // The pin bar's text starts with the pinner's name, U1, followed by the pin label.
        session.waitUntil { session.shownTexts(pinBar).any { it.startsWith("U1 置顶") } }
        assertTrue(session.shownTexts(pinBar).toString(), session.shownTexts(pinBar).any { it.startsWith("U1 置顶") })
    }
}
