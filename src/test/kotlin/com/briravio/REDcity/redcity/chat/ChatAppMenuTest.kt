/*
 * Robolectric tests for the menus of application chats. Each test registers a getMenu handler on a
 * local HttpServer. The handler records each request's query string in asked and answers with a
 * fixed body and status. The test then points redcity.redcityOpen.url at that server, starts the
 * session and signs in u1. open sends the messageList message for a chat id and waits. The tests
 * check which chat ids cause a menu request, and what the bars show after a good or a failed
 * answer. tearDown stops Koin, clears the property and stops the server.
 */
package com.briravio.REDcity.redcity.chat

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.sdk.SdkClient
import com.briravio.REDcity.redcity.route.RouteFlutterActivity
import com.sun.net.httpserver.HttpServer
import improto.ImMemeProto.MessageItem
import java.net.InetSocketAddress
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

/** An application chat's menus: loaded from the open server when the chat opens, shown in the input's menu bar, acted on when tapped. */
@RunWith(RobolectricTestRunner::class)
class ChatAppMenuTest {
    private val lines = mutableListOf<String>()
    private val session = Session(null) { lines += it }
    /**
     * Port 0 lets the system pick a free port, and backlog 0 takes the system default; the port
     * chosen is read back from server.address.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    @After
    fun tearDown() {
        stopKoin()
        System.clearProperty("redcity.redcityOpen.url")
        server.stop(0)
    }

    /**
     * The handler runs on the server's threads, so additions to this list are synchronized.
     */
    private val asked = mutableListOf<String>()

    /** The open server answers getMenu with [answer] (status [code]); u1 signs in. */
    private fun signIn(answer: String, code: Int = 200) {
        // The context must be registered before server.start(); the handler answers every getMenu
        // request with the same body and status.
        server.createContext("/api/asn/menu/getMenu") { ex ->
            synchronized(asked) { asked += ex.requestURI.query }
            val bytes = answer.toByteArray()
            // The length is the byte count, not the character count, so a body with non-ASCII text
            // is still sent whole.
            ex.sendResponseHeaders(code, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        // Set before session.start(), so the app's requests go to this server.
        System.setProperty("redcity.redcityOpen.url", "http://127.0.0.1:${server.address.port}")
        session.start()
        session.step("""pref sessionEdithUser "{\"userId\":\"u1\",\"accessToken\":\"t\",\"email\":\"u1@example.com\",\"name\":\"U1\"}"""")
        session.step("""send redcity/commonChannel {"messageType":"launcherMessageType"}""")
        session.step("wait 500")
    }

    private fun open(chatId: String) {
        session.step("""send redcity/commonChannel {"messageType":"messageList","data":{"action":"open","params":{"chatId":"$chatId"}}}""")
        // The one-second wait gives the menu request time to be answered and the bars time to be
        // built.
        session.step("wait 1000")
    }

    /**
     * Each bar child is taken as a ViewGroup whose first child is the label's TextView; any other
     * layout makes the casts throw.
     */
    private fun labels(bar: ViewGroup) = (0 until bar.childCount).map { ((bar.getChildAt(it) as ViewGroup).getChildAt(0) as TextView).text.toString() }

    @Test
    fun theAppChatsMenusShowInTheBarAndSendTheirTextOrOpenTheirGroupsPages() {
        // The answer holds two level-1 menus, the second a group with one level-2 website item,
        // plus one floating menu.
        signIn("""{"asnId":"a1","menuList":[{"menuContent":"Hello bot","menuId":"m1","menuLabel":"Say hi","menuLevel":1,"menuType":"sendMessage"},
            {"menuContent":"","menuId":"m2","menuLabel":"More","menuLevel":1,"menuType":"group","menuChildren":[
            {"menuContent":"https://docs.example/help","menuId":"m3","menuLabel":"Help","menuLevel":2,"menuType":"website"}]}],
            "floatingMenuList":[{"menuContent":"Top","menuId":"f1","menuLabel":"Float","menuLevel":1,"menuType":"sendMessage"}]}""")
        // For this id the app asks with accountId=bot1, the segment after app_.
        val chatId = "app_bot1_u1@example.com"
        open(chatId)

        // Exactly one request has been made, and it carries only the account id.
        assertEquals(listOf("accountId=bot1"), asked)
        val bar = session.top!!.findViewById<LinearLayout>(res.IdRes.chat_layout5)
        val buttons = (0 until bar.childCount).map { bar.getChildAt(it) as ViewGroup }
        // Level-1 menus appear in chat_layout5 in answer order, and floating menus appear in
        // chat_layout6.
        assertEquals(listOf("Say hi", "More"), labels(bar))
        assertEquals(listOf("Float"), labels(session.top!!.findViewById(res.IdRes.chat_layout6)))

        // "sendMessage" sends its text into the chat.
        buttons[0].performClick()
        session.step("wait 1000")
        // The message list is read back through the SDK client's GET_MESSAGES call.
        val sent = runBlocking {
            GlobalContext.get().get<SdkClient>().call(CallMethod.CALL_METHOD_GET_MESSAGES, RouteProto.GetMessagesRequest.newBuilder().setChatId(chatId).build()) { RouteProto.GetMessagesResponse.parseFrom(it) }!!
        }
        assertEquals(listOf("Hello bot"), sent.itemsList.map(MessageItem::getDigest))

        // A group opens its items in a popup; its "website" item opens the page.
        buttons[1].performClick()
        // The group's popup is taken from Robolectric's shadow of the application, which tracks
        // the latest PopupWindow.
        val popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(popup.isShowing)
        val help = (popup.contentView as ViewGroup).getChildAt(0) as TextView
        assertEquals("Help", help.text.toString())
        // The 600 ms pause separates the item tap from the group button's tap.
        session.step("wait 600")
        help.performClick()
        session.step("wait 500")
        // The collected lines serve as the failure message, so a miss shows what was started
        // instead.
        assertTrue(lines.toString(), lines.any { it.startsWith("started ${RouteFlutterActivity::class.java.name}") && "docs.example/help" in it })
    }

    @Test
    fun onlyAnAppChatAsksForMenusAndAFailedAnswerLeavesTheBarHidden() {
        // The server answers with status 500 and a body that is not JSON.
        signIn("server error", code = 500)
        open("single_u1@example.com_m9")
        // A single chat makes no menu request at all.
        assertEquals(emptyList<String>(), asked)
        session.step("back")

        // An app chat still asks, and the failed answer neither closes the chat nor shows the menu
        // bar.
        open("app_bot2_u1@example.com")
        assertEquals(listOf("accountId=bot2"), asked)
        assertTrue(session.top is ChatActivity)
        assertEquals(View.GONE, session.top!!.findViewById<View>(res.IdRes.chat_layout5).visibility)
    }
}
