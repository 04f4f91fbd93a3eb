/*
 * Robolectric tests for card messages in a chat. A card's schema and data are saved in the SDK's
 * card store under two keys. A CARD message is then created and sent with peer as its sender; the
 * name of its CardContent is a JSON meta that names those two keys. After that u1 opens the chat,
 * and the tests inspect the bubble of the last row. Helper functions collect TextViews
 * depth-first, find the CardWidget inside a LithoView, and tap the nearest ancestor that has a
 * click listener. The tests cover ${} substitution of data into the schema, link, callback,
 * sendMessage and copy actions, dropdown and radio choices, and a meta that is not JSON.
 */
package com.briravio.REDcity.redcity.chat

import android.content.ClipboardManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chat.ContentViewHolder
import app.card.CardWidget
import app.chat.adapter.ChatMessageAdapter2
import app.chat.message.MessageType
import app.proto.MessageProto
import app.sdk.SdkClient
import com.google.protobuf.ByteString
import com.briravio.REDcity.redcity.route.RouteFlutterActivity
import com.google.protobuf.UnknownFieldSet
import com.facebook.litho.LithoView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import route.RouteProto
import rpc.RpcProto.CallMethod
import start.Session
import java.net.InetSocketAddress

/** Cards a peer sends in the chat: rendered from the schema and data the SDK holds, their actions, an unreadable card meta. */
@RunWith(RobolectricTestRunner::class)
class ChatCardTest {
    private val lines = mutableListOf<String>()
    private val session = Session(null) { lines += it }
    // The SDK stand-in lives as long as the JVM: each test talks with a peer of its own.
    private var peer = "c1"
    private val chatId get() = "single_u1@example.com_$peer"

    @After
    fun tearDown() {
        // Stopping Koin lets the next test's session start its own context.
        stopKoin()
    }

    /**
     * Depth-first in child order; subclasses of TextView such as buttons are included, and a leaf
     * that is not a TextView contributes nothing.
     */
    private fun textViews(v: View): List<TextView> = when (v) {
        is TextView -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { textViews(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun signIn() {
        session.start()
        session.step("""pref sessionEdithUser "{\"userId\":\"u1\",\"accessToken\":\"t\",\"email\":\"u1@example.com\",\"name\":\"U1\"}"""")
        session.step("""send redcity/commonChannel {"messageType":"launcherMessageType"}""")
        session.step("wait 500")
    }

    /** The peer sends a card with [meta] (its schema and entity ids) through the SDK, then u1 opens the chat. */
    private fun cardFromPeerThenOpen(meta: String) {
        // The client comes from the Koin context the signed-in app started.
        val sdk = GlobalContext.get().get<SdkClient>()
        runBlocking {
            val content = MessageProto.Content.newBuilder().setCard(MessageProto.CardContent.newBuilder().setName(meta)).build()
            // The message is created first as a CARD with the digest "[card]", and the MessageItem
            // returned is what gets sent.
            val created = sdk.call(CallMethod.CALL_METHOD_CREATE_MESSAGE, RouteProto.CreateMessageRequest.newBuilder().setChatId(chatId)
                .setContent(content.toByteString()).setMsgType(ImMemeProto.MessageType.MESSAGE_TYPE_CARD).setDigest("[card]").build()) { MessageItem.parseFrom(it) }!!
            // creator is raw protobuf built by hand: field 1 holds the peer's id as
            // length-delimited UTF-8 bytes.
            val creator = UnknownFieldSet.newBuilder().addField(1, UnknownFieldSet.Field.newBuilder().addLengthDelimited(ByteString.copyFromUtf8(peer)).build()).build()
            sdk.call(CallMethod.CALL_METHOD_SEND_MESSAGE, created.toBuilder().setSenderId(peer).setCreator(creator.toByteString()).build()) { MessageItem.parseFrom(it) }
        }
        session.step("""send redcity/commonChannel {"messageType":"messageList","data":{"action":"open","params":{"chatId":"$chatId"}}}""")
        // The wait gives the chat time to load and lay out its rows before the row helpers read
        // them.
        session.step("wait 1000")
    }

    private fun list(): RecyclerView = session.top!!.findViewById(res.IdRes.list)

    /** The peer's card [schema] with [data], saved in the SDK's card store, arrives in the chat that u1 then opens. */
    private fun cardFromPeer(schema: String, data: String) {
        signIn()
        runBlocking {
            // The keys derive from peer: for c3 they are s-c3 and e-c3, which the meta then names;
            // the call passes null, so its answer is not parsed.
            GlobalContext.get().get<SdkClient>().call(CallMethod.CALL_METHOD_SAVE_CARD_KVS, app.cards.proto.CardsProto.ListRequest.newBuilder()
                .addList(app.cards.proto.CardsProto.KeyValue.newBuilder().setKey("s-$peer").setValue(schema).build())
                .addList(app.cards.proto.CardsProto.KeyValue.newBuilder().setKey("e-$peer").setValue(data).build()).build(), null)
        }
        cardFromPeerThenOpen("""{"entityId":"e-$peer","entitySchemaId":"s-$peer"}""")
    }

    /**
     * Takes the bubble at the last adapter position; if that position is not laid out or is not a
     * ContentViewHolder, the cast throws.
     */
    private fun lastRow(): View = (list().findViewHolderForAdapterPosition(list().adapter!!.itemCount - 1) as ContentViewHolder).contentView.bubbleView
    /**
     * Only TextViews that are shown and not empty count, in the depth-first order of textViews.
     */
    private fun shown(v: View) = textViews(v).filter { it.isShown && it.text.isNotEmpty() }.map { it.text.toString() }
    /**
     * Returns the first CardWidget found depth-first, or null when no LithoView in the tree holds
     * one.
     */
    private fun widget(v: View): CardWidget? = (v as? LithoView)?.component as? CardWidget ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { widget(g.getChildAt(it)) } }
    /**
     * Walks up from v through its parents to the first view with a click listener; if none has
     * one, first throws.
     */
    private fun tap(v: View) = generateSequence(v) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
    /**
     * Matches the exact text, and the first TextView that matches wins.
     */
    private fun tapText(root: View, text: String) = tap(textViews(root).first { it.text.toString() == text })

    @Test
    fun aPeersCardShowsRenderedAndItsLinkActionOpensThePage() {
        signIn()
        // The card's schema and data go into the SDK's card store through the app's own call.
        val schema = """{"header":{"title":"Build ${'$'}{status}"},"body":{"elements":[{"tag":"text","content":"Job ${'$'}{job}"},""" +
            """{"tag":"button","label":"Open","action":{"type":"link","link":{"url":"https://citylink.corp.example/client/profile/open?accountId=c1"}}}]}}"""
        // The schema is saved under s1 and the data under e1, so the meta below names those two
        // keys.
        runBlocking {
            GlobalContext.get().get<SdkClient>().call(CallMethod.CALL_METHOD_SAVE_CARD_KVS, app.cards.proto.CardsProto.ListRequest.newBuilder()
                .addList(app.cards.proto.CardsProto.KeyValue.newBuilder().setKey("s1").setValue(schema).build())
                .addList(app.cards.proto.CardsProto.KeyValue.newBuilder().setKey("e1").setValue("""{"status":"passed","job":"j1"}""").build()).build(), null)
        }
        cardFromPeerThenOpen("""{"entityId":"e1","entitySchemaId":"s1"}""")

        val row = list().findViewHolderForAdapterPosition(list().adapter!!.itemCount - 1) as ContentViewHolder
        val texts = textViews(row.contentView.bubbleView).filter { it.isShown && it.text.isNotEmpty() }
        // ${status} and ${job} are filled from the data, giving "Build passed" and "Job j1",
        // followed by the button label.
        assertEquals(listOf("Build passed", "Job j1", "Open"), texts.map { it.text.toString() })

        // The button's link action: a tap on the view that carries it.
        generateSequence(texts.last() as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        // Thirty rounds of a real 10 ms sleep and a 10 ms session wait give the link action both
        // wall-clock time and session time to finish.
        repeat(30) { Thread.sleep(10); session.step("wait 10") }
        // The link's accountId parameter arrives as an extra, together with the profile route.
        assertTrue(lines.toString(), "started ${RouteFlutterActivity::class.java.name} {accountId=c1, initial_route=/profile/third}" in lines)
    }

    @Test
    fun aCardWithoutReadableMetaShowsAsAnUnknownMessage() {
        peer = "c2"
        signIn()
        // The meta is not JSON, so no schema or data key can be read from it.
        cardFromPeerThenOpen("not a card meta")

        // Timestamp dividers are dropped, which leaves the card as the only item, shown as
        // CHAT_UNKNOWN.
        val items = (list().adapter as ChatMessageAdapter2).currentList.filter { it.messageUIType != MessageType.TIMESTAMP_DIVIDER }
        assertEquals(listOf(MessageType.CHAT_UNKNOWN), items.map { it.messageUIType })
    }

    @Test
    fun aCallbackActionPostsToTheCardServiceAndTheAnswerUpdatesTheCard() {
        peer = "c3"
        // Request bodies are recorded from the server's threads under a lock, in arrival order.
        val bodies = mutableListOf<String>()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/api/open/entity/callbackApp") { ex ->
            // The service takes the first call and turns down the ones after it.
            if (synchronized(bodies) { bodies += String(ex.requestBody.readBytes()); bodies.size > 1 }) return@createContext ex.sendResponseHeaders(500, -1)
            val content = JsonObject().apply { addProperty("status", "queued") }.toString()
            // The answer is encoded twice: bizData is a JSON string whose content is itself the
            // JSON string {"status":"queued"}.
            val answer = JsonObject().apply { addProperty("bizData", JsonObject().apply { addProperty("content", content) }.toString()) }.toString().toByteArray()
            ex.sendResponseHeaders(200, answer.size.toLong())
            ex.responseBody.use { it.write(answer) }
        }
        server.start()
        // Set before cardFromPeer starts the session, so card callbacks go to this server.
        System.setProperty("redcity.redcitycard.url", "http://127.0.0.1:${server.address.port}")
        try {
            // The callback's params bind job, so the data's j1 ends up in bizParams.
            cardFromPeer("""{"header":{"title":"Build ${'$'}{status}"},"body":{"elements":[{"tag":"button","label":"Retry","action":{"type":"callback",""" +
                """"callbackConfig":{"callbackId":"retry","params":{"job":"${'$'}{job}"},"toast":{"success":"Queued","fail":"Not queued"}}}}]}}""", """{"status":"failed","job":"j1"}""")
            tapText(lastRow(), "Retry")
            // The card re-renders from the answer's content, so the title becomes "Build queued".
            session.waitUntil { "Build queued" in shown(lastRow()) }

            assertEquals(listOf("Build queued", "Retry"), shown(lastRow()))
            assertEquals("Queued", ShadowToast.getTextOfLatestToast())
            val body = JsonParser.parseString(bodies.single()).asJsonObject
            // The body carries the data's entity key e-c3, the callback id, and the bound params
            // under bizParams.
            assertEquals(listOf("e-c3", "retry", "j1"), listOf(body["entityId"].asString, body["callbackId"].asString, body["bizParams"].asJsonObject["job"].asString))

            // A call the service turns down shows the failure toast and leaves the card as it is.
            tapText(lastRow(), "Retry")
            session.waitUntil { ShadowToast.getTextOfLatestToast() == "Not queued" }
            assertEquals("Not queued", ShadowToast.getTextOfLatestToast())
            assertEquals(listOf("Build queued", "Retry"), shown(lastRow()))
        } finally {
            // Cleaned up in finally, so a failed assert still leaves no property or server behind
            // for later tests.
            System.clearProperty("redcity.redcitycard.url")
            server.stop(0)
        }
    }

    @Test
    fun aSendMessageActionSendsItsMessageIntoTheChatAndACopyButtonFillsTheClipboard() {
        peer = "c4"
        // A sendMessage button, and a row holding a text and a copyButton; both bind ${job}.
        cardFromPeer("""{"body":{"elements":[{"tag":"button","label":"Ack","action":{"type":"sendMessage","messageConfig":{"content":"Job ${'$'}{job} seen"}}},""" +
            """{"tag":"columnSpaceLayout","children":[{"tag":"text","content":"Ticket"},{"tag":"copyButton","content":"T-${'$'}{job}"}]}]}}""", """{"job":"j1"}""")
        val card = lastRow()
        // The copy icon is a tap target of its own, not the row that holds it.
        val copy = generateSequence(textViews(card).first { it.text.toString() == "Ticket" }.let { (it.parent as ViewGroup).getChildAt(1) }) { it.parent as? View }.first { it.hasOnClickListeners() }
        // It holds no TextView, so the copied value is not shown on it.
        assertEquals(emptyList<TextView>(), textViews(copy))
        copy.performClick()
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java)
        // ${job} is filled in before copying, so T-${job} becomes T-j1.
        assertEquals("T-j1", clipboard.primaryClip!!.getItemAt(0).text.toString())

        tapText(card, "Ack")
        // The sent text arrives as a new message, which becomes the last row.
        session.waitUntil { "Job j1 seen" in shown(lastRow()) }
        assertTrue(shown(lastRow()).toString(), "Job j1 seen" in shown(lastRow()))
    }

    @Test
    fun choosingInADropdownOrARadioGroupSetsTheCardsValue() {
        peer = "c5"
        // currentValue binds the data's level and freq, so the dropdown starts at Low and the
        // radio group at Daily.
        cardFromPeer("""{"body":{"elements":[{"tag":"dropdown","currentValue":"${'$'}{level}","options":[{"label":"Low","value":"l"},{"label":"High","value":"h"}]},""" +
            """{"tag":"radioGroup","currentValue":"${'$'}{freq}","options":[{"label":"Daily","value":"d"},{"label":"Weekly","value":"w"}]}]}}""", """{"level":"l","freq":"d"}""")
        // Tapping the dropdown's current label opens a dialog with the options.
        tapText(lastRow(), "Low")
        session.step("wait 100")
        // The choice is made by label inside the latest dialog's window.
        tapText(ShadowDialog.getLatestDialog().window!!.decorView, "High")
        tapText(lastRow(), "Weekly")
        session.step("wait 100")

        // The dropdown now shows the label of its new value.
        assertEquals("High", shown(lastRow()).first())
        val data = widget(lastRow())!!.getCard().data!!
        // The card's data holds the options' values, not their labels.
        assertEquals(listOf("h", "w"), listOf(data["level"].asString, data["freq"].asString))
    }
}
