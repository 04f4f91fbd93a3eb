package com.briravio.REDcity.redcity.chat

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chat.ContentViewHolder
import app.chat.adapter.ChatMessageAdapter2
import app.chat.message.MessageType
import app.proto.MessageProto
import app.sdk.SdkClient
import com.google.protobuf.ByteString
import com.briravio.REDcity.redcity.route.RouteFlutterActivity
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

/** Cards a peer sends in the chat: rendered from the schema and data the SDK holds, their link action, an unreadable card meta. */
@RunWith(RobolectricTestRunner::class)
class ChatCardTest {
    private val lines = mutableListOf<String>()
    private val session = Session(null) { lines += it }
    // The SDK stand-in lives as long as the JVM: each test talks with a peer of its own.
    private var peer = "c1"
    private val chatId get() = "single_u1@example.com_$peer"

    @After
    fun tearDown() {
        stopKoin()
    }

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
        val sdk = GlobalContext.get().get<SdkClient>()
        runBlocking {
            val content = MessageProto.Content.newBuilder().setCard(MessageProto.CardContent.newBuilder().setName(meta)).build()
            val created = sdk.call(CallMethod.CALL_METHOD_CREATE_MESSAGE, RouteProto.CreateMessageRequest.newBuilder().setChatId(chatId)
                .setContent(content.toByteString()).setMsgType(ImMemeProto.MessageType.MESSAGE_TYPE_CARD).setDigest("[card]").build()) { MessageItem.parseFrom(it) }!!
            val creator = UnknownFieldSet.newBuilder().addField(1, UnknownFieldSet.Field.newBuilder().addLengthDelimited(ByteString.copyFromUtf8(peer)).build()).build()
            sdk.call(CallMethod.CALL_METHOD_SEND_MESSAGE, created.toBuilder().setSenderId(peer).setCreator(creator.toByteString()).build()) { MessageItem.parseFrom(it) }
        }
        session.step("""send redcity/commonChannel {"messageType":"messageList","data":{"action":"open","params":{"chatId":"$chatId"}}}""")
        session.step("wait 1000")
    }

    private fun list(): RecyclerView = session.top!!.findViewById(res.IdRes.list)

    @Test
    fun aPeersCardShowsRenderedAndItsLinkActionOpensThePage() {
        signIn()
        // The card's schema and data go into the SDK's card store through the app's own call.
        val schema = """{"header":{"title":"Build ${'$'}{status}"},"body":{"elements":[{"tag":"text","content":"Job ${'$'}{job}"},""" +
            """{"tag":"button","label":"Open","action":{"type":"link","link":{"url":"https://citylink.corp.example/client/profile/open?accountId=c1"}}}]}}"""
        runBlocking {
            GlobalContext.get().get<SdkClient>().call(CallMethod.CALL_METHOD_SAVE_CARD_KVS, app.cards.proto.CardsProto.ListRequest.newBuilder()
                .addList(app.cards.proto.CardsProto.KeyValue.newBuilder().setKey("s1").setValue(schema).build())
                .addList(app.cards.proto.CardsProto.KeyValue.newBuilder().setKey("e1").setValue("""{"status":"passed","job":"j1"}""").build()).build(), null)
        }
        cardFromPeerThenOpen("""{"entityId":"e1","entitySchemaId":"s1"}""")

        val row = list().findViewHolderForAdapterPosition(list().adapter!!.itemCount - 1) as ContentViewHolder
        val texts = textViews(row.contentView.bubbleView).filter { it.isShown && it.text.isNotEmpty() }
        assertEquals(listOf("Build passed", "Job j1", "Open"), texts.map { it.text.toString() })

        // The button's link action: a tap on the view that carries it.
        generateSequence(texts.last() as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        repeat(30) { Thread.sleep(10); session.step("wait 10") }
        assertTrue(lines.toString(), "started ${RouteFlutterActivity::class.java.name} {accountId=c1, initial_route=/profile/third}" in lines)
    }

    @Test
    fun aCardWithoutReadableMetaShowsAsAnUnknownMessage() {
        peer = "c2"
        signIn()
        cardFromPeerThenOpen("not a card meta")

        val items = (list().adapter as ChatMessageAdapter2).currentList.filter { it.messageUIType != MessageType.TIMESTAMP_DIVIDER }
        assertEquals(listOf(MessageType.CHAT_UNKNOWN), items.map { it.messageUIType })
    }
}
