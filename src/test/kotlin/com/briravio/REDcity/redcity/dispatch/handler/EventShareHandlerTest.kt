/*
 * Sends callbackShareList messages straight to a FlutterRouteView. It checks the reply string and
 * the messages the SDK then holds for each chat id. share collects the reply, items and texts read
 * a chat's messages back through an SDK request, and code pulls params.code out of a reply. A
 * groupChatShare sends plain text to every chat, and a REDThirdUrl share sends rich text with a
 * link. An empty chat list, or a link share without url, answers code -1.
 */
package com.briravio.REDcity.redcity.dispatch.handler

import android.os.Looper
import androidx.activity.ComponentActivity
import app.context.AppContextHolder
import app.proto.MessageProto
import app.sdk.SdkClient
import app.sdk.initTestSdk
import improto.ImMemeProto.MessageType
import kotlinx.coroutines.runBlocking
import messaging.FlutterRouteView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import route.RouteProto
import rpc.RpcProto.CallMethod

@RunWith(RobolectricTestRunner::class)
class EventShareHandlerTest {
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    private val sdk get() = KoinJavaComponent.get<SdkClient>(SdkClient::class.java)

    /**
     * Runs once per test instance, so each test gets the context holder, the SDK and its init
     * before it starts.
     */
    init {
        AppContextHolder.init(activity)
        initTestSdk(activity)
        sdk.init()
    }

    @After
    fun tearDown() = stopKoin()

    private fun share(params: Map<String, Any?>): String? {
        val replies = mutableListOf<Any?>()
        FlutterRouteView(activity).onMessage(mapOf("messageType" to "callbackShareList", "data" to mapOf("params" to params))) {
            // The reply callback may run off the test thread, so the list is locked on every
            // access.
            synchronized(replies) { replies += it }
        }
        // Polls at most 300 times, 10 ms apart, idling the main looper between checks. It stops at
        // the first reply.
        repeat(300) { if (synchronized(replies) { replies.isEmpty() }) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() } }
        // singleOrNull yields null for no reply and also for more than one, so a second reply
        // fails the test.
        return replies.singleOrNull() as String?
    }

    private fun items(chatId: String) = runBlocking {
        sdk.request(CallMethod.CALL_METHOD_GET_MESSAGES, RouteProto.GetMessagesRequest.newBuilder().setChatId(chatId).build()) {
            RouteProto.GetMessagesResponse.parseFrom(it)
        }!!.itemsList
    }

    private fun texts(chatId: String): List<String> =
        items(chatId).filter { it.msgType == MessageType.MESSAGE_TYPE_TEXT }.map { MessageProto.Content.parseFrom(it.content).plainText.text }

    @Test
    fun groupChatShareSendsTheTextToEveryChatAndAnswersAllSucceeded() {
        val reply = share(mapOf("source" to "groupChatShare", "chatIds" to listOf("c1", "c2"), "content" to "hello"))

        // The reply names callbackShareList as eventType, and gives code 0 with "全部成功" (all
        // succeeded).
        assertEquals("""{"messageType":"eventMessageType","eventType":"callbackShareList","params":{"code":0,"message":"全部成功"}}""", reply)
        assertEquals(listOf("hello"), texts("c1"))
        assertEquals(listOf("hello"), texts("c2"))
    }

    @Test
    fun aLinkShareSendsTheLinkAsRichTextAndSkipsTextCarryingTheLinkMarker() {
        val url = "http://127.0.0.1:1/page"
        val reply = share(mapOf("source" to "REDThirdUrl", "chatIds" to listOf("c4"), "content" to "[链接] page", "url" to url))

        // code returns a Double because Gson reads every number in an untyped Map as Double.
        assertEquals(0.0, code(reply))
        val item = items("c4").single()
        assertEquals(MessageType.MESSAGE_TYPE_RICH_TEXT, item.msgType)
        // The digest keeps the shared content as given, while the body holds a rich-text link.
        assertEquals("[链接] page", item.digest)
        // Nothing at the URL gives a title, so the link shows the URL itself.
        val link = MessageProto.Content.parseFrom(item.content).richText.elementsList.single { it.hasLink() }.link
        assertEquals(url, link.key)
        assertEquals(url, link.title)
    }

    @Test
    fun aShareWithoutChatsOrALinkShareWithoutUrlFailsAll() {
        // Two failing cases: no chat ids, and a REDThirdUrl share without url. Both answer code
        // -1.
        assertEquals(-1.0, code(share(mapOf("source" to "groupChatShare", "chatIds" to emptyList<String>(), "content" to "hello"))))
        assertEquals(-1.0, code(share(mapOf("source" to "REDThirdUrl", "chatIds" to listOf("c3"), "content" to "hello"))))
    }

    /**
     * Parses the reply into a plain Map and reads params.code. A reply without params throws here.
     */
    private fun code(reply: String?) = (com.google.gson.Gson().fromJson(reply, Map::class.java)["params"] as Map<*, *>)["code"]
}
