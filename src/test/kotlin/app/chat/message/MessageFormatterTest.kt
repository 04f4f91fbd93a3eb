/*
 * Tests the conversions between the SDK's MessageItem protobuf and the app's message entity. The
 * first test makes a real round trip through SdkClient. It opens a single chat, creates and sends
 * a text message, catches the NEW_CHAT_MESSAGE push, converts it with toMessageEntity and converts
 * it back through toProto. The second test builds nested MessageItems by hand to check how the
 * full and simple converters copy references.
 */
package app.chat.message

import android.app.Application
import android.content.Context
import app.sdk.SdkClient
import app.sdk.startKoinAndSdk
import com.google.protobuf.ByteString
import improto.ImMemeProto.DisplayLevel
import improto.ImMemeProto.MessageItem
import improto.ImMemeProto.MessageType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import push.PushProto.PushCommand
import route.RouteProto
import rpc.RpcProto.CallMethod

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MessageFormatterTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Starts Koin together with the SDK. tearDown stops Koin so that the next test can start
        // it again.
        startKoinAndSdk(context)
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun pushedSdkMessageBecomesAChatMessageAndBack() = runBlocking {
        // The client comes from Koin's global context, which startKoinAndSdk filled.
        val client = GlobalContext.get().get<SdkClient>()
        client.init()
        val pushed = mutableListOf<MessageItem>()
        // The listener is registered before the send so the push for the new message is recorded.
        // Its payload arrives as bytes and is parsed here.
        client.registerListener(PushCommand.NEW_CHAT_MESSAGE) { pushed += MessageItem.parseFrom(it) }
        // The chat id is read from the response's conversation. The !! fails the test if the call
        // returns null.
        val chatId = client.call(CallMethod.CALL_METHOD_TRY_CREATE_SINGLE_CHAT,
            RouteProto.SingleChatRequest.newBuilder().setAccountId("formatter-peer").build()) { RouteProto.SingleChatResponse.parseFrom(it) }!!.conversation.chatId
        val created = client.call(CallMethod.CALL_METHOD_CREATE_MESSAGE, RouteProto.CreateMessageRequest.newBuilder().setChatId(chatId)
            .setMsgType(MessageType.MESSAGE_TYPE_TEXT).setContent(ByteString.copyFromUtf8("hi")).setDigest("hi").build()) { MessageItem.parseFrom(it) }
        client.call(CallMethod.CALL_METHOD_SEND_MESSAGE, created) { MessageItem.parseFrom(it) }

        // single() fails unless exactly one push arrived.
        val message = pushed.single().toMessageEntity()
        assertEquals("me", message.creator.contactId)
        assertEquals(1L, message.seq)
        assertEquals("hi", message.abbrevContent)
        // Entity equality after toProto and back to an entity shows that the round trip loses no
        // field.
        assertEquals(message, message.toProto().toMessageEntity())
    }

    @Test
    fun referencesNestOneLevelAndTheSimpleFormDropsMentions() {
        val innermost = MessageItem.newBuilder().setMessageId("a").build()
        // Three levels: c refers to b, which refers to a.
        val ref = MessageItem.newBuilder().setMessageId("b").addAtList("x").setRefMessage(innermost).build()
        val item = MessageItem.newBuilder().setMessageId("c").addAtList("y").setRefMessage(ref).build()

        val full = item.toMessageEntity()
        assertEquals("b", full.refMessage!!.id)
        assertEquals(listOf("x"), full.refMessage!!.atList)
        // Only one level of reference is kept, so b's own reference to a is dropped.
        assertNull(full.refMessage!!.refMessage)

        // The simple form drops the mention lists at both levels and marks the reference as
        // displayed only in chat.
        val simple = item.toSimpleMessageEntity()
        assertNull(simple.atList)
        assertNull(simple.refMessage!!.atList)
        assertEquals(DisplayLevel.MESSAGE_DISPLAY_LEVEL_ONLY_CHAT_DISPLAY, simple.refMessage!!.displayLevel)
    }
}
