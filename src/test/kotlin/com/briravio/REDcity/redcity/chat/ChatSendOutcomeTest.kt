/*
 * Robolectric tests that drive the chat screen with Session script steps and check what the screen
 * and the SDK hold after each send. A local HttpServer serves the IM url: it returns a titled page
 * for link cards, keeps uploaded file bytes by request path, and has a speech endpoint that
 * answers only for an upload matching the newest recording. open() points the app at this server
 * through a system property, signs in and opens the chat, so it must run before send() or any view
 * lookup. tearDown turns the network back on, stops Koin and the server, and clears the property.
 */
package com.briravio.REDcity.redcity.chat

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.chat.ContentMineViewHolder
import app.chat.adapter.ChatMessageAdapter2
import app.chat.message.MessageModel
import app.sdk.SdkClient
import audio.recording.AudioRecorder
import com.sun.net.httpserver.HttpServer
import conversation.ConversationProto
import improto.ImMemeProto.MessageStatus
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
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
import java.io.File
import java.net.InetSocketAddress

/** What becomes of what the user sends, as the SDK answers: a link's card, a send without network and its resend, a held voice transcribed. */
@RunWith(RobolectricTestRunner::class)
class ChatSendOutcomeTest {
    private val lines = mutableListOf<String>()
    private val session = Session(null) { lines += it }
    // Files put on the IM server, by path.
    private val uploaded = java.util.concurrent.ConcurrentHashMap<String, ByteArray>()
    /**
     * Port 0 lets the system pick a free port, and host reads the real one back. JUnit builds a
     * new instance for each test, so each test gets its own server, started here.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/team") { ex ->
            val page = "<html><head><title>Team page</title></head><body>the team</body></html>".toByteArray()
            ex.sendResponseHeaders(200, page.size.toLong())
            ex.responseBody.use { it.write(page) }
        }
        // The body is stored under its path so the speech endpoint and the test can compare it
        // later; a length of -1 sends 200 with no body.
        createContext("/api/file/") { ex ->
            uploaded[ex.requestURI.path] = ex.requestBody.readBytes()
            ex.sendResponseHeaders(200, -1)
            ex.close()
        }
        // The speech service knows what was said in the recording.
        createContext("/api/asr/recognize") { ex ->
            val file = uploaded[java.net.URI(JSONObject(String(ex.requestBody.readBytes())).getString("url")).path]
            // The speech endpoint hears the words only when a non-empty file was uploaded at the
            // url's path and equals the recording byte for byte. Any other case returns 500 with
            // "{}".
            val heard = file != null && file.isNotEmpty() && file.contentEquals(recording().readBytes())
            val body = (if (heard) JSONObject().put("text", "on my way").toString() else "{}").toByteArray()
            ex.sendResponseHeaders(if (heard) 200 else 500, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        start()
    }
    private val host = "http://127.0.0.1:${server.address.port}"
    // The SDK stand-in lives as long as the JVM: each test talks with a peer of its own.
    private var peer = "s1"
    private val chatId get() = "single_u1@example.com_$peer"
    private val sdk get() = GlobalContext.get().get<SdkClient>()

    @After
    fun tearDown() {
        // Turns the network back on, since the offline test turns it off mid-test.
        session.step("network on")
        stopKoin()
        server.stop(0)
        System.clearProperty("redcity.im.url")
    }

    private fun open() {
        // This is set before the session starts, so the IM url points at the local server when the
        // app comes up.
        System.setProperty("redcity.im.url", host)
        session.start()
        session.step("""pref sessionEdithUser "{\"userId\":\"u1\",\"accessToken\":\"t\",\"email\":\"u1@example.com\",\"name\":\"U1\"}"""")
        session.step("""send redcity/commonChannel {"messageType":"launcherMessageType"}""")
        // The chat is opened only after the launcher message has been answered, not after a fixed
        // wait.
        session.waitUntil { lines.any { it.startsWith("reply <- redcity/commonChannel") && it.contains("launcherMessageType") } }
        session.step("""send redcity/commonChannel {"messageType":"messageList","data":{"action":"open","params":{"chatId":"$chatId"}}}""")
        // The safe calls give null until the top activity is a ChatActivity whose presenter has
        // chat data, so the wait ends only once the chat is loaded.
        session.waitUntil { (session.top as? ChatActivity)?.chatFragment?.getChatPresenter()?.getChatLiveData()?.value != null }
    }

    /** The file that the device's microphone recorded into, the newest recording. */
    private fun recording() = File(AudioRecorder.outputPath!!)

    private val list get() = session.top!!.findViewById<RecyclerView>(res.IdRes.list)

    /**
     * The newest row is at the last adapter position; the !! fails if that row is not laid out.
     */
    private fun lastRow() = list.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 1)!!

    private fun lastModel() = (list.adapter as ChatMessageAdapter2).currentList.lastOrNull()

    private fun messages(chatId: String) = runBlocking {
        // Reads the SDK's stored messages, not the screen; a null answer counts as no messages.
        sdk.call(CallMethod.CALL_METHOD_GET_MESSAGES, RouteProto.GetMessagesRequest.newBuilder().setChatId(chatId).build()) { RouteProto.GetMessagesResponse.parseFrom(it) }?.itemsList.orEmpty()
    }

    private fun send(text: String) {
        session.step("type chat_rich_editor $text")
        session.step("tap chat_send_text")
    }

    @Test
    fun aPastedLinkShowsTheCardOfThePageItLeadsTo() {
        open()
        send("our page $host/team")

        // The card shows the page's title and host under the text.
        session.waitUntil { (lastModel() as? MessageModel.RichTextModel)?.styleMap?.isNotEmpty() == true }
        // One style entry, the card for the single link in the text.
        assertEquals(1, (lastModel() as MessageModel.RichTextModel).styleMap!!.size)
        val shown = session.shownTexts(lastRow().itemView)
        assertTrue(shown.toString(), "Team page" in shown && "127.0.0.1" in shown)
    }

    @Test
    fun aMessageSentWithoutNetworkFailsAndIsResentIntoItsOwnChat() {
        peer = "s2"
        open()
        session.step("network off")
        send("while offline")

        // The status view is fetched again on each call, because the row may be rebound between
        // checks.
        val status = { (lastRow() as ContentMineViewHolder).getItemView().getStatusView() }
        session.waitUntil { lastModel()?.chatMessage?.sendStatus == MessageStatus.MESSAGE_STATUS_FAIL }
        assertEquals(MessageStatus.MESSAGE_STATUS_FAIL, lastModel()!!.chatMessage.sendStatus)
        assertEquals(View.VISIBLE, status().visibility)
        // While offline, the SDK holds no message for this chat.
        assertEquals(emptyList<Any>(), messages(chatId))

        // Back online, the failed message's icon offers to send it again.
        session.step("network on")
        status().performClick()
        session.step("taptext 重发")
        session.waitUntil { lastModel()?.chatMessage?.sendStatus == MessageStatus.MESSAGE_STATUS_SUCCESS }
        assertEquals(MessageStatus.MESSAGE_STATUS_SUCCESS, lastModel()!!.chatMessage.sendStatus)
        assertEquals(listOf("while offline"), messages(chatId).map { it.digest })
        // Nothing landed in a chat without an id.
        assertTrue(runCatching { runBlocking { sdk.call(CallMethod.CALL_METHOD_ENTER_CHAT, RouteProto.ChatInfo.newBuilder().setChatId("").build()) { ConversationProto.Conversation.parseFrom(it) } } }.isFailure)
    }

    @Test
    fun aHeldVoiceSlidRightIsUploadedAndItsTextShown() {
        peer = "s3"
        open()
        // The first press asks for the microphone; the user allows it.
        session.step("hold chat_image1 50")
        session.step("permission grant")
        val screen = session.top!!.window.decorView

        // Slid up to the right half: transcribe instead of send.
        session.step("hold chat_image1 1000 right")
        session.waitUntil { "on my way" in session.shownTexts(screen) }
        assertTrue(session.shownTexts(screen).toString(), "on my way" in session.shownTexts(screen))
        // Exactly one file was uploaded, and it is the recording itself.
        assertArrayEquals(recording().readBytes(), uploaded.values.single())
    }
}
