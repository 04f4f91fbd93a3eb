/*
 * Runs RouteUtils.dispatchUri against a scripted Session whose printed lines collect in lines.
 * Each started activity shows up as a "started" line with its extras, and each Flutter channel
 * answer as a "reply" line. Tests read those lines back through open and step, and some first sign
 * u1 in and start the SDK. Only the group-invite test points redcity.im.url at the local IM host,
 * so tearDown clears that property along with stopping Koin and the host.
 */
package com.briravio.REDcity.redcity.route

import android.net.Uri
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import start.Session
import start.imHost

/** App links (a card's or a message's link, a chat's app menu) opened from the app's start, and the pages they open. */
@RunWith(RobolectricTestRunner::class)
class RouteTest {
    private val lines = mutableListOf<String>()
    private val session = Session(null) { lines += it }
    private val page = RouteFlutterActivity::class.java.name
    private val chat = "com.briravio.REDcity.redcity.chat.ChatActivity"
    private val server = imHost()

    @After
    fun tearDown() {
        stopKoin()
        server.stop(0)
        System.clearProperty("redcity.im.url")
    }

    /** Opens [link] from the screen on top; gives what the app printed, once the SDK's thread answered. */
    private fun open(link: String): List<String> {
        // Marks where this link's output begins, so lines printed earlier are left out.
        val from = lines.size
        RouteUtils.dispatchUri(session.top!!, Uri.parse(link))
        // Thirty steps 10 ms apart give about 300 ms for the answer. Each step's "wait" echo is
        // filtered out of the result.
        repeat(30) { Thread.sleep(10); session.step("wait 10") }
        return lines.drop(from).filter { !it.startsWith("> wait") }
    }

    /**
     * Returns the last line printed, which is the answer to the command just sent.
     */
    private fun step(line: String): String {
        session.step(line)
        return lines.last()
    }

    /**
     * Asks the page on top for its initial params. The result is the channel reply line that holds
     * the params JSON.
     */
    private val initialParams get() = step("""send redcity/commonChannel {"messageType":"subFlutterAppInitialParamsEvent"}""")

    /** Signs u1 in and starts the app and its SDK, as Dart does. */
    private fun signInAndStartSdk() {
        // The user JSON is stored before start, so the app comes up signed in as u1.
        step("""pref sessionEdithUser "{\"userId\":\"u1\",\"accessToken\":\"t\",\"email\":\"u1@example.com\",\"name\":\"U1\"}"""")
        session.start()
        step("""send redcity/commonChannel {"messageType":"launcherMessageType"}""")
        session.waitUntil { lines.any { it.contains("launcherMessageType") && it.startsWith("reply") } }
    }

    @Test
    fun eachKindOfAppLinkOpensItsPage() {
        signInAndStartSdk()
        val link = "https://citylink.corp.example/client"

        // A conversation with an account opens the single chat that the SDK makes for the two.
        assertTrue("started $chat {action=open, conversation_id=single_u1@example.com_u2}" in open("$link/chat/openConversation?type=account&id=u2"))
        step("back")
        // The token of the single chat just opened starts that same chat again and shows a toast
        // instead of a join page.
        assertEquals(listOf("started $chat {action=open, conversation_id=single_u1@example.com_u2}"), open("$link/chat/openGroup?token=single_u1@example.com_u2"))
        assertEquals("您已在群内", ShadowToast.getTextOfLatestToast())
        step("back")
        // An unknown token starts nothing and shows a different toast.
        assertEquals(emptyList<String>(), open("$link/chat/openGroup?token=zz"))
        assertEquals("加入群聊失败，请重试", ShadowToast.getTextOfLatestToast())

        assertEquals(listOf("started $page {accountId=u2, initial_route=/profile/third}"), open("$link/profile/open?accountId=u2"))
        // The profile page's params carry the accountId from the link and the source "im".
        assertEquals("""reply <- redcity/commonChannel: "{\"messageType\":\"eventMessageType\",\"params\":{\"accountId\":\"u2\",\"source\":\"im\"}}"""", initialParams)
        // The secondary page serves its own device methods.
        assertEquals("""reply <- redcity/device: ["success","15,robolectric"]""", step("call redcity/device getSystemInfo"))
        assertEquals("""reply <- redcity/device: ["success",false]""", step("call redcity/device getAndroidIsPlate"))
        step("back")

        assertEquals(listOf("started $page {initial_route=openUrl, dst_link=$link/app/openAppSide?appId=7}"), open("$link/app/openAppSide?appId=7"))
        // Here getInitialRoute gives the whole link, not the "openUrl" held in the extras.
        assertEquals("$link/app/openAppSide?appId=7", (session.top as RouteFlutterActivity).getInitialRoute())
        step("back")
        assertEquals(listOf("started $page {initial_route=openUrl, dst_link=https://city.garden.corp.example/detail/9}"), open("https://city.garden.corp.example/detail/9"))
        step("back")
        open("$link/redgarden/open?scene=feed&feedId=f1&circleId=c1")
        // commentId and source are absent from the link, so they come through as empty strings.
        assertEquals("""reply <- redcity/commonChannel: "{\"messageType\":\"eventMessageType\",\"params\":{\"feedId\":\"f1\",\"commentId\":\"\",\"circleId\":\"c1\",\"source\":\"\",\"scene\":\"feed\"}}"""", initialParams)
        step("back")
        // A link that matches no app path opens /web_container, and the params carry the link as
        // RCopenUrl.
        assertEquals(listOf("started $page {initial_route=/web_container, dst_link=https://example.org/page}"), open("https://example.org/page"))
        assertEquals("""reply <- redcity/commonChannel: "{\"messageType\":\"eventMessageType\",\"params\":{\"RCopenUrl\":\"https://example.org/page\",\"initialRoute\":\"/web_container\"}}"""", initialParams)
    }

    @Test
    fun aColleagueCircleLinkHandsItsSceneAndIdsToFlutter() {
        session.start()
        open("https://citylink.corp.example/client/redgarden/open?scene=home&feedId=f2&circleId=c2")
        // With scene=home the page starts on /colleague/circle.
        assertEquals("/colleague/circle", (session.top as RouteFlutterActivity).getInitialRoute())
        assertEquals("""reply <- redcity/commonChannel: "{\"messageType\":\"eventMessageType\",\"params\":{\"feedId\":\"f2\",\"commentId\":\"\",\"circleId\":\"c2\",\"source\":\"\",\"scene\":\"home\"}}"""", initialParams)
    }

    @Test
    fun anInviteToAGroupTheUserIsNotInOpensTheJoinPage() {
        // Set before sign-in so the SDK talks to this test's IM host.
        System.setProperty("redcity.im.url", "http://127.0.0.1:${server.address.port}")
        signInAndStartSdk()
        // A peer's group, begun with the peer's message: u1 was never added to it.
        step("peer group_g1 g1 text hi all")

        val started = open("https://citylink.corp.example/client/chat/openGroup?token=group_g1").single()
        // The whole line serves as the failure message. Each extra is checked with in, so their
        // order does not matter.
        assertTrue(started, started.startsWith("started $page {") && listOf("initial_route=/join/group", "token=group_g1", "chatId=group_g1", "groupMemberCount=1",
            "groupName=Team group_g1", "groupAvatar=http://127.0.0.1/group_g1.png").all { it in started })
        // The group's chat is titled with its name.
        step("back")
        step("""send redcity/commonChannel {"messageType":"messageList","data":{"action":"open","params":{"chatId":"group_g1"}}}""")
        // Re-reads the top screen on each call, and gives null while the title view is not there
        // yet.
        val title = { session.top!!.findViewById<TextView>(res.IdRes.titleText)?.text?.toString() }
        session.waitUntil { title() == "Team group_g1" }
        assertEquals("Team group_g1", title())
    }

    @Test
    fun aLinkWithAFlutterRouteIsParsedByFlutterFirst() {
        session.start()

        // A link that Flutter owns starts nothing yet. It is sent to Flutter as a parseUrlEvent,
        // and the reply decides which page opens.
        assertEquals(listOf("""flutter <- redcity/commonChannel: "{\"messageType\":\"eventMessageType\",\"data\":{\"eventType\":\"parseUrlEvent\",\"params\":{\"url\":\"https://docs.corp.example/document/abc\"}}}""""),
            open("https://docs.corp.example/document/abc"))
        // The url in Flutter's reply, with its added ?x, becomes dst_link, rather than the link
        // first opened.
        assertEquals("started $page {initial_route=/m/doc, dst_link=https://docs.corp.example/document/abc?x}",
            step("""reply {"params":{"url":"https://docs.corp.example/document/abc?x"}}"""))
        val docs = session.top as RouteFlutterActivity
        assertEquals("subMain" to "/m/doc", docs.getDartEntrypointFunctionName() to docs.getInitialRoute())
        assertEquals("""reply <- redcity/commonChannel: "{\"messageType\":\"eventMessageType\",\"params\":{\"RCopenUrl\":\"https://docs.corp.example/document/abc?x\",\"initialRoute\":\"/m/doc\"}}"""", initialParams)
    }

    @Test
    fun aFlutterParseReplyWithoutAUrlShowsTheFailureToast() {
        session.start()
        open("https://docs.corp.example/document/abc")
        // Flutter answers without a url: the app stays up and says it could not open the link.
        step("""reply {"params":{}}""")
        assertEquals("打开会话失败", ShadowToast.getTextOfLatestToast())
    }
}
