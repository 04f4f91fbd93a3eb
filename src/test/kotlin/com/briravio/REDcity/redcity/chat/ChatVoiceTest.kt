package com.briravio.REDcity.redcity.chat

import android.media.AudioManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.audio.AudioModel
import app.chat.adapter.ChatMessageAdapter2
import app.chat.ContentViewHolder
import app.media.model.VoiceBean
import app.proto.MessageProto
import app.sdk.SdkClient
import app.voice.VoiceFileHelper
import com.google.protobuf.ByteString
import com.google.protobuf.UnknownFieldSet
import com.sun.net.httpserver.HttpServer
import improto.ImMemeProto
import improto.ImMemeProto.MessageItem
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Voice messages in the chat: the bubble plays its audio on a tap, and its speech-to-text shows under it. */
@RunWith(RobolectricTestRunner::class)
class ChatVoiceTest {
    private val lines = mutableListOf<String>()
    private val session = Session(null) { lines += it }
    // 2 s to the device's player (16 bytes a ms).
    private val audio = ByteArray(32_000) { it.toByte() }
    // What the server's speech service makes of each voice file.
    private val transcripts = mapOf("/v/k2.m4a" to "see you at noon", "/v/k3.m4a" to "")
    // The speech service answers once the test lets it.
    private val answer = CountDownLatch(1)
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/v/") { ex -> ex.sendResponseHeaders(200, audio.size.toLong()); ex.responseBody.use { it.write(audio) } }
        createContext("/api/asr/recognize") { ex ->
            answer.await(10, TimeUnit.SECONDS)
            val text = transcripts[java.net.URI(JSONObject(String(ex.requestBody.readBytes())).getString("url")).path]
            val body = (if (text == null) "{}" else JSONObject().put("text", text).toString()).toByteArray()
            ex.sendResponseHeaders(if (text == null) 500 else 200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        start()
    }
    private val host = "http://127.0.0.1:${server.address.port}"
    // The SDK stand-in lives as long as the JVM: each test talks with a peer of its own.
    private var peer = "v1"
    private val chatId get() = "single_u1@example.com_$peer"

    @After
    fun tearDown() {
        stopKoin()
        server.stop(0)
        System.clearProperty("redcity.im.url")
    }

    private fun signInAndOpen(vararg voices: String) {
        System.setProperty("redcity.im.url", host)
        session.start()
        session.step("""pref sessionEdithUser "{\"userId\":\"u1\",\"accessToken\":\"t\",\"email\":\"u1@example.com\",\"name\":\"U1\"}"""")
        session.step("""send redcity/commonChannel {"messageType":"launcherMessageType"}""")
        session.step("wait 500")
        voices.forEach(::fromPeer)
        session.step("""send redcity/commonChannel {"messageType":"messageList","data":{"action":"open","params":{"chatId":"$chatId"}}}""")
        session.step("wait 500")
    }

    /** The peer sends a 2-second voice message stored under [key], through the SDK the app uses. */
    private fun fromPeer(key: String) = runBlocking {
        val sdk = GlobalContext.get().get<SdkClient>()
        val voice = MessageProto.VoiceMessage.newBuilder().setUrl("$host/v/$key.m4a").setKey(key).setDuration(2).setExt("m4a")
        val created = sdk.call(CallMethod.CALL_METHOD_CREATE_MESSAGE, RouteProto.CreateMessageRequest.newBuilder().setChatId(chatId)
            .setContent(MessageProto.Content.newBuilder().setVoice(voice).build().toByteString()).setMsgType(ImMemeProto.MessageType.MESSAGE_TYPE_VOICE).build()) { MessageItem.parseFrom(it) }!!
        val creator = UnknownFieldSet.newBuilder().addField(1, UnknownFieldSet.Field.newBuilder().addLengthDelimited(ByteString.copyFromUtf8(peer)).build()).build()
        sdk.call(CallMethod.CALL_METHOD_SEND_MESSAGE, created.toBuilder().setSenderId(peer).setCreator(creator.toByteString()).build()) { MessageItem.parseFrom(it) }
    }

    private val list get() = session.top!!.findViewById<RecyclerView>(res.IdRes.list)

    private fun row(position: Int) = list.findViewHolderForAdapterPosition(position) as ContentViewHolder

    @Test
    fun tappingAPeersVoiceBubblePlaysItMarksItPlayedAndTappingAgainStopsIt() {
        signInAndOpen("k1")
        val bean = VoiceBean("$host/v/k1.m4a", "k1", "", 0, 2, "m4a")
        val bubble = row(list.adapter!!.itemCount - 1).contentView
        assertEquals("2\"", bubble.bubbleView.findViewById<TextView>(app.R.id.lottie_title).text.toString())
        assertEquals(View.VISIBLE, bubble.unreadDot.visibility)

        // Not downloaded yet: it streams from its url while the SDK fetches the file.
        bubble.contentContainer.performClick()
        session.step("wait 500")
        assertEquals(bean.url, AudioModel.instance.playingPath)
        // Voice plays on the speaker, tap after tap.
        val audioManager = session.top!!.getSystemService(AudioManager::class.java)
        assertTrue(audioManager.isSpeakerphoneOn)
        // The SDK was told it was played: the unread dot is gone.
        assertEquals(View.GONE, row(list.adapter!!.itemCount - 1).contentView.unreadDot.visibility)
        assertArrayEquals(audio, File(VoiceFileHelper.localPath(bean)).readBytes())
        // A tap while it plays stops it.
        val played = row(list.adapter!!.itemCount - 1).contentView
        played.contentContainer.performClick()
        session.step("wait 100")
        assertFalse(AudioModel.instance.isPlaying)
        assertTrue(audioManager.isSpeakerphoneOn)
    }

    private fun find(v: View, text: String): View? = if (v is TextView && v.text.toString() == text) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), text) } }

    /** The text shown under the bubble of the row at [position], once the user picked voice-to-text in its long-press menu. */
    private fun toText(position: Int): String {
        assertTrue(row(position).contentView.bubbleView.performLongClick())
        (find(session.top!!.window.decorView, "转文字")!!.parent as View).performClick()
        // The row is looked up afresh: the list rebinds it while the answer comes in.
        val text = { (list.findViewHolderForAdapterPosition(position) as? ContentViewHolder)?.itemView?.findViewById<TextView>(app.R.id.section_title) }
        val shown = { text()?.text?.toString().orEmpty() }
        // The server answers once the row shows the request running (its section without text).
        session.waitUntil { text()?.let { it.visibility == View.GONE && (it.parent as View).visibility == View.VISIBLE } == true }
        answer.countDown()
        session.waitUntil { shown().isNotEmpty() }
        return shown()
    }

    @Test
    fun voiceToTextShowsTheServersTextUnderTheBubble() {
        peer = "v2"
        signInAndOpen("k2")
        // Heard before: reporting it played again changes (and redraws) nothing, only the text does.
        val id = (list.adapter as ChatMessageAdapter2).currentList.last().chatMessage.id
        runBlocking { GlobalContext.get().get<SdkClient>().call(CallMethod.CALL_METHOD_REPORT_VOICE_MESSAGE_PLAY_STATUS,
            RouteProto.ReportVoicePlayStatusRequest.newBuilder().setMsgId(id).build()) { RouteProto.ReportVoicePlayStatusResponse.parseFrom(it) } }
        session.waitUntil { (list.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 1) as? ContentViewHolder)?.contentView?.unreadDot?.visibility == View.GONE }
        assertEquals("see you at noon", toText(list.adapter!!.itemCount - 1))
    }

    @Test
    fun anEmptyTextShowsItsHintUnderTheBubble() {
        peer = "v3"
        signInAndOpen("k3")
        val position = list.adapter!!.itemCount - 1
        assertTrue(row(position).contentView.bubbleView.performLongClick())
        (find(session.top!!.window.decorView, "转文字")!!.parent as View).performClick()
        answer.countDown()
        val hint = { (list.findViewHolderForAdapterPosition(position) as? ContentViewHolder)?.itemView?.findViewById<TextView>(app.R.id.section_subtitle) }
        session.waitUntil { hint()?.isShown == true }
        assertEquals("未识别到文字", hint()!!.text.toString())
    }
}
