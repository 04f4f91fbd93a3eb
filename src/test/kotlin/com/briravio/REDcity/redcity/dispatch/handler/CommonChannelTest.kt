/*
 * Sends "redcity/commonChannel" JSON messages through a Session, which passes each line it prints
 * to a callback that stores it in lines. The send helper returns the lines one step produced.
 * Tests sign in or just start the app, then check the reply text, the activity left on top, the
 * intents started and the results set for each message type. Several answers come from the SDK on
 * another thread, so tests wait with session.waitUntil before asserting. One test serves the IM
 * combine endpoint from a local HttpServer and points the app at it with a system property, and
 * always clears both.
 */
package com.briravio.REDcity.redcity.dispatch.handler

import android.app.Activity
import com.briravio.REDcity.redcity.MainActivity
import com.briravio.REDcity.redcity.RedCityApplication
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import com.briravio.REDcity.redcity.chat.ChatActivity
import com.briravio.REDcity.redcity.route.RouteFlutterActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.Session

/** "redcity/commonChannel" messages from Dart, through the app's start, as the Flutter pages send them. */
@RunWith(RobolectricTestRunner::class)
class CommonChannelTest {
    private val lines = mutableListOf<String>()
    /**
     * Session gets null and a callback that appends each output line to lines. Every assertion
     * reads that list.
     */
    private val session = Session(null) { lines += it }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun send(json: String): List<String> {
        val from = lines.size
        session.step("send redcity/commonChannel $json")
        // Skips the lines printed before the step and the step's first line. With 5 lines before
        // and 3 added by the step, the result holds the last 2.
        return lines.drop(from + 1)
    }

    private fun signedIn() {
        // Stores the signed-in user u1 in the sessionEdithUser pref before start. The single chat
        // id in the first test contains that user's email.
        session.step("""pref sessionEdithUser "{\"userId\":\"u1\",\"accessToken\":\"t\",\"email\":\"u1@example.com\",\"name\":\"U1\"}"""")
        session.start()
        // The reply to launcherMessageType is used as the sign that the SDK is up, so signedIn
        // returns only after it has arrived.
        send("""{"messageType":"launcherMessageType"}""")
        // The SDK starts on its own thread and answers when it is up.
        session.waitUntil { lines.any { it.contains("launcherMessageType") && it.startsWith("reply") } }
    }

    @Test
    fun chatNavigationOpensTheChatAndTheChatTellsFlutterWhenItCloses() {
        signedIn()
        val navigated = """reply <- redcity/commonChannel: "{\"messageType\":\"navigationMessageType\"}""""

        // messageList with action open answers with a bare navigationMessageType and puts
        // ChatActivity on top.
        assertTrue(navigated in send("""{"messageType":"messageList","data":{"action":"open","params":{"chatId":"single_u1@example.com_u2"}}}"""))
        assertTrue(session.top is ChatActivity)
        // A text sent in the chat reaches Flutter's analytics through the main page's channel.
        session.step("type chat_rich_editor Hello")
        session.step("tap chat_send_text")
        // The check is a lambda so it can be used both as the wait condition and as the assertion
        // after it. The test fails if the wait ended without the event.
        val uba = { lines.any { it.startsWith("flutter <- redcity/commonChannel") && it.contains("sendUbaEvent") && it.contains("mobile_conversation") } }
        // The SDK sends on its own thread; the event follows once it answers.
        session.waitUntil { uba() }
        assertTrue(uba())
        session.step("back")

        // Flutter's navigation message goes on to the handler its path names.
        assertEquals(navigated, send("""{"messageType":"navigationMessageType","data":{"path":"/client/chat/openGroup","action":"open","params":{"chatId":"g1"}}}""")[0])
        assertEquals("g1", session.top!!.intent.getStringExtra("conversation_id"))
        session.step("back")

        val jump = send("""{"messageType":"/client/chat/jumpToMessage","data":{"params":{"chatId":"g1","seq":"3"}}}""")
        // jumpToMessage yields exactly two lines: the reply, and the start of ChatActivity with
        // action, dstSeq taken from the string "3", and conversation_id.
        assertEquals(listOf(navigated, "started ${ChatActivity::class.java.name} {action=redNavigationActionOpen, dstSeq=3, conversation_id=g1}"), jump)
        // Leaving a chat that Flutter opened asks Flutter to close its route too.
        session.step("back")
        assertTrue(lines.contains("""flutter <- redcity/commonChannel: "{\"messageType\":\"navigationMessageType\",\"data\":{\"path\":\"messageList\",\"action\":\"RedNavigationActionClose\",\"params\":{\"chatId\":\"g1\"}}}""""))
        assertTrue(session.top is MainActivity)
    }

    @Test
    fun theMainBundlePathIsTheSdkLibraryInTheAppsNativeLibraryFolder() {
        session.start()
        val path = java.io.File(session.top!!.applicationInfo.nativeLibraryDir, "libsdk.so")
        // The reply carries the absolute path of libsdk.so under nativeLibraryDir, and the file
        // must exist there.
        assertTrue(path.isFile)
        assertEquals(listOf("""reply <- redcity/commonChannel: "{\"messageType\":\"eventMessageType\",\"params\":{\"path\":\"$path\"}}""""),
            send("""{"messageType":"getMainBundlePathEvent"}"""))
    }

    /** Opens the contacts page from the main page for a result, as a card's "choose users" does. */
    private fun openContacts(): Activity {
        // Request code 5 and event id e1, with u9 as the only disabled id. The step "wait 0" runs
        // before session.top is read, so the started page is the one returned.
        val main = session.top!!
        main.startActivityForResult(RouteFlutterActivity.createContactsIntent(main, "e1", listOf("u9")), 5)
        session.step("wait 0")
        return session.top!!.also { assertTrue(it is RouteFlutterActivity) }
    }

    @Test
    fun selectionsOnASecondaryPageGoBackAsItsResult() {
        session.start()

        val mention = openContacts()
        assertEquals("""reply <- redcity/commonChannel: "{\"messageType\":\"eventMessageType\",\"params\":{\"eventId\":\"e1\",\"disabledIds\":[{\"accountId\":\"u9\"}]}}"""",
            send("""{"messageType":"subFlutterAppInitialParamsEvent"}""")[0])
        // An empty chatters list still finishes the page with RESULT_OK and a cache id.
        // ChatActivity.getChatters returns the empty list stored under that id.
        send("""{"messageType":"callbackMentionList","data":{"params":{"chatters":[]}}}""")
        assertEquals(Activity.RESULT_OK, shadowOf(mention).resultCode)
        val cacheId = shadowOf(mention).resultIntent.getStringExtra("chat_mention_list_cache_id")!!
        assertEquals(emptyList<Any>(), ChatActivity.getChatters(cacheId))

        val share = openContacts()
        send("""{"messageType":"callbackShareList","data":{"params":{"chatIds":["c1","c2"],"content":"hi"}}}""")
        // The shared chat ids come back as a string array list, and the content as its own extra.
        assertEquals(listOf("c1", "c2"), shadowOf(share).resultIntent.getStringArrayListExtra("chat_ids"))
        assertEquals("hi", shadowOf(share).resultIntent.getStringExtra("content"))

        // Flutter closes its own page with a navigation message.
        val closed = openContacts()
        // A close without a path finishes the contacts page itself, which leaves MainActivity on
        // top.
        send("""{"messageType":"navigationMessageType","data":{"action":"RedNavigationActionClose"}}""")
        assertTrue(closed.isFinishing)
        assertTrue(session.top is MainActivity)
    }

    @Test
    fun forwardPreviewWifiAndRouteQueriesAnswerFlutter() {
        session.start()

        val forward = send("""{"messageType":"forwardMessageList","data":{"params":{"chatId":"f1","title":"T"}}}""")
        // forwardMessageList opens ForwardPreviewActivity with the title and chat id as extras,
        // after a bare navigation reply.
        assertEquals(listOf("""reply <- redcity/commonChannel: "{\"messageType\":\"navigationMessageType\"}"""",
            "started com.briravio.REDcity.redcity.chat.forward_preview.ForwardPreviewActivity {forward_title=T, forward_group_id=f1}"), forward)
        session.step("back")

        // Wraps a direct wifiJSSdkService call. The next assertion reaches the same service
        // through jsSdkMessageType and its serviceType.
        fun wifi(method: String) = send("""{"messageType":"wifiJSSdkService","data":{"params":{"method":"$method"}}}""")
        // A web page's JS SDK call reaches the same service by its serviceType.
        assertEquals("""reply <- redcity/commonChannel: "{\"messageType\":\"wifiJSSdkService\",\"params\":{\"code\":0,\"message\":\"start wifi success\"}}"""",
            send("""{"messageType":"jsSdkMessageType","data":{"serviceType":"wifiJSSdkService","params":{"method":"startWifi"}}}""")[0])
        // The device is on a cellular network and the app may not read its kind.
        assertEquals("""reply <- redcity/commonChannel: "{\"messageType\":\"wifiJSSdkService\",\"params\":{\"networkType\":\"unknown\",\"code\":0}}"""", wifi("getNetworkType")[0])
        // Since Android 10 an app can't switch Wi-Fi itself: the system's Wi-Fi panel opens.
        assertEquals(listOf("""reply <- redcity/commonChannel: "{\"messageType\":\"wifiJSSdkService\",\"params\":{\"code\":0,\"message\":\"stop wifi success\"}}"""",
            "started android.settings.panel.action.WIFI {}"), wifi("stopWifi"))
        // An unknown method answers code -1, with the service's failure text in the message.
        assertEquals("""reply <- redcity/commonChannel: "{\"messageType\":\"wifiJSSdkService\",\"params\":{\"code\":-1,\"message\":\"call wifi method failed: Method fly is not implemented\"}}"""", wifi("fly")[0])

        // rcTopPageIsFlutter answers with topIsFlutter true, nested under params. Any other action
        // gets a reply that holds only the messageType.
        assertEquals("""reply <- redcity/commonChannel: "{\"messageType\":\"cityRouteMessageType\",\"params\":{\"action\":\"rcTopPageIsFlutter\",\"params\":{\"topIsFlutter\":true}}}"""",
            send("""{"messageType":"cityRouteMessageType","data":{"action":"rcTopPageIsFlutter"}}""")[0])
        assertEquals("""reply <- redcity/commonChannel: "{\"messageType\":\"cityRouteMessageType\"}"""",
            send("""{"messageType":"cityRouteMessageType","data":{"action":"other"}}""")[0])
    }

    @Test
    fun aShareIdCombinesTheCachedMessagesOfTheChatOnTheImServer() {
        val bodies = mutableListOf<String>()
        // Port 0 binds any free port, and the real one is read back from server.address when the
        // property is set.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/redimgateway/web/api/message/combine/version/v1/create") { ex ->
            synchronized(bodies) { bodies += String(ex.requestBody.readBytes()) }
            // The endpoint answers with the JSON string "comb-1", which the app returns to Flutter
            // as the share id.
            val answer = "\"comb-1\"".toByteArray()
            ex.sendResponseHeaders(200, answer.size.toLong())
            ex.responseBody.use { it.write(answer) }
        }
        server.start()
        System.setProperty("redcity.im.url", "http://127.0.0.1:${server.address.port}")
        // The finally block clears the property and stops the server even when an assertion fails,
        // so later tests do not reach a dead port.
        try {
            signedIn()
            // The chat keeps the messages picked for sharing under a task id.
            val taskId = RedCityApplication.app.cacheChatMessages("c1", listOf("m1", "m2"))
            send("""{"messageType":"generateMessageShareId","data":{"params":{"id":"$taskId"}}}""")
            // The backslash before the quote matches the escaped form that reply lines use. The
            // unescaped JSON of the message sent does not match.
            val answer = { lines.firstOrNull { it.contains("generateMessageShareId\\\"") } }
            session.waitUntil { answer() != null }

            assertEquals("""reply <- redcity/commonChannel: "{\"messageType\":\"generateMessageShareId\",\"params\":{\"id\":\"comb-1\"}}"""", answer())
            // single() also asserts that exactly one create request reached the server.
            val body = JsonParser.parseString(bodies.single()).asJsonObject
            assertEquals("c1", body["chatId"].asString)
            assertEquals(listOf("m1", "m2"), body["messageIdList"].asJsonArray.map { it.asString })
        } finally {
            System.clearProperty("redcity.im.url")
            server.stop(0)
        }
    }

    @Test
    fun theUsersChosenForACardGoBackToTheChatsCard() {
        signedIn()
        send("""{"messageType":"messageList","data":{"action":"open","params":{"chatId":"g1"}}}""")
        val chat = session.top as ChatActivity
        // A card's "add users" opens the contacts page from the chat.
        chat.chatFragment!!.startActivityForResult(RouteFlutterActivity.createContactsIntent(chat, "e7", null), 4)
        session.step("wait 0")

        send("""{"messageType":"contactsChooseResult","data":{"params":{"eventId":"e7","userList":[{"id":"u5"}]}}}""")
        // === checks that the same chat instance is back on top, not a new one.
        assertTrue(session.top === chat)
        val chosen = androidx.lifecycle.ViewModelProvider(chat)[app.card.SelectedUsersViewModel::class.java].getSelectedUsers().value
        // The choice reaches the chat's SelectedUsersViewModel as the pair of event id and the
        // chosen user ids.
        assertEquals("e7" to listOf("u5"), chosen)
    }

    @Test
    fun getLocationAnswersWithTheAddressOfTheFixAndTheMapShowsIt() {
        session.start()
        session.step("location 31.2304 121.4737")
        // Sets a location fix and the address known for that point, which getLocation then
        // reports.
        session.step("place 31.2304 121.4737 上海市黄浦区人民大道200号")
        val answer = send("""{"messageType":"getLocation","data":{"params":{}}}""")
        // The lines are the assertion message, so a failure shows what was answered.
        assertTrue(answer.toString(), answer.any { it.startsWith("reply") && "上海市黄浦区人民大道200号" in it })

        // The map opens at a point 0.0001° away from the fix and still shows the same address.
        send("""{"messageType":"openLocation","data":{"params":{"latitude":31.2305,"longitude":121.4738}}}""")
        val map = session.top as com.briravio.REDcity.redcity.map.RCMapActivity
        val address = map.findViewById<android.widget.TextView>(com.briravio.REDcity.redcity.R.id.addressTextView)
        // The address is filled in later, so the test waits until the text is non-empty before
        // comparing it.
        session.waitUntil { address.text.isNotEmpty() }
        assertEquals("上海市黄浦区人民大道200号", address.text.toString())
    }
}
