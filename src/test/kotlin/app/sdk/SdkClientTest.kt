/*
 * Exercises SdkClient against the SDK started by startKoinAndSdk. The tests cover creating a chat,
 * sending messages and seeing them pushed, and loading a window by sequence number. They also
 * cover reactions and recall arriving as update pushes, behaviour before init, error reporting,
 * and an API request sent to a local HTTP server. Each test takes the client from Koin in setUp
 * and stops Koin afterwards.
 */
package app.sdk

import android.app.Application
import android.content.Context
import app.config.Endpoints
import app.config.LoggerConfig
import app.config.RequestConfig
import app.config.StorageConfig
import com.google.protobuf.ByteString
import improto.ImMemeProto.MessageItem
import improto.ImMemeProto.MessageStatus
import improto.ImMemeProto.MessageType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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
import uniffi.sdk.SdkException
import uniffi.sdk.initSdk
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SdkClientTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var client: SdkClient

    @Before
    fun setUp() {
        startKoinAndSdk(context)
        client = GlobalContext.get().get()
    }

    @After
    fun tearDown() = stopKoin()

    private suspend fun send(chatId: String, text: String): MessageItem? {
        // Sending takes two calls: CREATE_MESSAGE builds the item from the request, then
        // SEND_MESSAGE sends that item and returns it with its status.
        val created = client.call(CallMethod.CALL_METHOD_CREATE_MESSAGE, RouteProto.CreateMessageRequest.newBuilder().setChatId(chatId)
            .setMsgType(MessageType.MESSAGE_TYPE_TEXT).setContent(ByteString.copyFromUtf8(text)).setDigest(text).build()) { MessageItem.parseFrom(it) }
        return client.callMethod(CallMethod.CALL_METHOD_SEND_MESSAGE, created) { MessageItem.parseFrom(it) }
    }

    @Test
    fun sentMessageIsPushedAndLoadedBySeqWindow() = runBlocking {
        client.init()
        val pushed = mutableListOf<MessageItem>()
        client.registerListener(PushCommand.NEW_CHAT_MESSAGE) { pushed += MessageItem.parseFrom(it) }
        val chatId = client.call(CallMethod.CALL_METHOD_TRY_CREATE_SINGLE_CHAT,
            RouteProto.SingleChatRequest.newBuilder().setAccountId("peer").build()) { RouteProto.SingleChatResponse.parseFrom(it) }!!.conversation.chatId

        val first = send(chatId, "hello")!!
        send(chatId, "world")

        assertEquals(listOf("hello", "world"), pushed.map { it.digest })
        assertEquals(MessageStatus.MESSAGE_STATUS_SUCCESS, first.status)
        // Starting at sequence 2 returns only the second message, so hello sits below 2 and world
        // at 2 or later.
        val window = client.call(CallMethod.CALL_METHOD_GET_MESSAGES, RouteProto.GetMessagesRequest.newBuilder().setChatId(chatId)
            .setStartSeq(2).build()) { RouteProto.GetMessagesResponse.parseFrom(it) }!!
        assertEquals(listOf("world"), window.itemsList.map { it.content.toStringUtf8() })
    }

    @Test
    fun revokeAndReactionsArePushedAsUpdates() = runBlocking {
        client.init()
        val updates = mutableListOf<MessageItem>()
        client.addHandler(PushCommand.UPDATE_CHAT_MESSAGE) { updates += MessageItem.parseFrom(it) }
        val item = send("chat-updates", "x")!!
        // The reaction and the recall both address the message by the chat and message ids taken
        // from the sent item.
        val ref = RouteProto.AddMessageReactionRequest.newBuilder().setConversationId(item.chatId).setMessageId(item.messageId).setEmoji("ok").build()
        client.call(CallMethod.CALL_METHOD_ADD_CHAT_MESSAGE_REACTION, ref) { MessageItem.parseFrom(it) }
        client.call(CallMethod.CALL_METHOD_RECALL_MESSAGE, RouteProto.RecallMessageRequest.newBuilder().setChatId(item.chatId)
            .setMessageId(item.messageId).build(), null)

        // The first update carries the reaction, attributed to the account me that the SDK was
        // started with.
        assertEquals(listOf("me"), updates[0].extra.reactions.reactionsList.single().accountIdsList)
        // The second update, from the recall, marks the message as flagged.
        assertTrue(updates[1].flagged)
    }

    @Test
    fun requestBeforeInitGivesNullAndSdkErrorsReachTheCaller() = runBlocking {
        // Before init the call gives null instead of throwing.
        assertNull(client.call(CallMethod.CALL_METHOD_GET_IM_STICKERS, null) { RouteProto.StickersResponse.parseFrom(it) })
        client.init()
        val error = runCatching {
            client.call(CallMethod.CALL_METHOD_SEND_MESSAGE, MessageItem.newBuilder().setMessageId("never-created").build()) { MessageItem.parseFrom(it) }
        }.exceptionOrNull()
        assertTrue(error is SdkException.GenericError)
        // The error's message is a JSON object holding errorCode and errorMsg.
        val json = org.json.JSONObject(error!!.message!!)
        assertEquals(1002004, json.getInt("errorCode"))
        assertTrue(json.getString("errorMsg").contains("never-created"))
    }

    @Test
    fun apiRequestGoesToTheImHostWithTheSessionCookie() = runBlocking {
        // Port 0 lets the system pick a free port, which is read back from server.address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // The echo reply puts the method, the Cookie header and the body on one line, so a single
        // string assertion checks all three.
        server.createContext("/api/echo") { ex ->
            val answer = "${ex.requestMethod} ${ex.requestHeaders.getFirst("Cookie")} ${String(ex.requestBody.readBytes())}".toByteArray()
            ex.sendResponseHeaders(200, answer.size.toLong())
            ex.responseBody.use { it.write(answer) }
        }
        server.start()
        try {
            val dir = context.filesDir.canonicalPath
            // Restarts the SDK with the cookie token=t1 and the IM host pointed at the local
            // server, replacing the host given in setUp.
            initSdk("me", StorageConfig("$dir/db", "$dir/dl", null), null, LoggerConfig("t", null, "$dir/log", listOf()),
                RequestConfig("token=t1", Endpoints("http://127.0.0.1:${server.address.port}", "", "", ""), null))
            client.init()
            val resp = client.call(CallMethod.CALL_METHOD_API_REQUEST, RouteProto.ApiRequest.newBuilder().setMethod("post")
                .setUrl("/api/echo").setBody("{}").build()) { RouteProto.ApiResponse.parseFrom(it) }!!
            assertEquals(200, resp.code)
            // The method was given as post and arrives as POST, and the relative url was resolved
            // against the IM host.
            assertEquals("POST token=t1 {}", resp.body)
        } finally {
            // The server is stopped even when an assertion fails, so it does not keep running into
            // later tests.
            server.stop(0)
        }
    }
}
