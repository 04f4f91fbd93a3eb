package com.briravio.REDcity.redcity.chat

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chat.RevokeViewHolder
import com.briravio.REDcity.redcity.RedCityApplication
import com.briravio.REDcity.redcity.route.RouteFlutterActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import start.Session

/** What other accounts do through the IM server, as the start plays it: their messages, recalls, syncs and invites. */
@RunWith(RobolectricTestRunner::class)
class ChatPeerTest {
    private val lines = mutableListOf<String>()
    private val session = Session(null) { lines += it }

    @After
    fun tearDown() {
        stopKoin()
    }

    /** Signs in as u1, opens the chat with [peer] (the SDK stand-in lives as long as the JVM: each test has its own peer) and says hello. */
    private fun open(peer: String) {
        session.start()
        session.step("""pref sessionEdithUser "{\"userId\":\"u1\",\"accessToken\":\"t\",\"email\":\"u1@example.com\",\"name\":\"U1\"}"""")
        session.step("""send redcity/commonChannel {"messageType":"launcherMessageType"}""")
        session.step("wait 500")
        session.step("""send redcity/commonChannel {"messageType":"messageList","data":{"action":"open","params":{"chatId":"single_u1@example.com_$peer"}}}""")
        session.step("wait 500")
        session.step("type chat_rich_editor Hello")
        session.step("tap chat_send_text")
        session.step("wait 500")
    }

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> if (v.isShown) listOf(v.text.toString()) else emptyList()
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private val list get() = session.top!!.findViewById<RecyclerView>(res.IdRes.list)

    /** Waits, in steps of 50 ms and at most 5 s, for what the SDK's worker does on its own thread. */
    private fun waitUntil(done: () -> Boolean) {
        repeat(100) { if (done()) return; session.step("wait 50") }
    }

    @Test
    fun aPeersMessageArrivesInTheOpenChatAndItsRecallTakesItBack() {
        open("r1")
        session.step("peer single_u1@example.com_r1 r1 text See you at noon")
        waitUntil { "See you at noon" in texts(list) }
        assertTrue(texts(list).toString(), "See you at noon" in texts(list))

        session.step("peer single_u1@example.com_r1 r1 recall")
        waitUntil { list.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 1) is RevokeViewHolder }
        assertTrue(list.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 1) is RevokeViewHolder)
        assertFalse("See you at noon" in texts(list))
    }

    @Test
    fun aPeersFirstMessageShowsInTheEmptyOpenChat() {
        session.start()
        session.step("""pref sessionEdithUser "{\"userId\":\"u1\",\"accessToken\":\"t\",\"email\":\"u1@example.com\",\"name\":\"U1\"}"""")
        session.step("""send redcity/commonChannel {"messageType":"launcherMessageType"}""")
        session.step("wait 500")
        session.step("""send redcity/commonChannel {"messageType":"messageList","data":{"action":"open","params":{"chatId":"single_u1@example.com_r5"}}}""")
        waitUntil { "暂无消息" in texts(session.top!!.window.decorView) }
        session.step("peer single_u1@example.com_r5 r5 text First words")
        waitUntil { "First words" in texts(list) }
        assertTrue(texts(list).toString(), "First words" in texts(list))
        assertFalse("暂无消息" in texts(session.top!!.window.decorView))
    }

    @Test
    fun whatAPeerSentMeanwhileComesInWithTheSync() {
        open("r2")
        session.step("sync single_u1@example.com_r2 r2 text Sent while you were away")
        waitUntil { "Sent while you were away" in texts(list) }
        assertTrue(texts(list).toString(), "Sent while you were away" in texts(list))
    }

    @Test
    fun addingAPeersMessageToATaskOpensTheTaskPageWithTheMessageKept() {
        open("r3")
        session.step("peer single_u1@example.com_r3 r3 text Ship the release")
        waitUntil { "Ship the release" in texts(list) }
        session.step("longpresstext Ship the release")
        session.step("taptext 添加到任务")

        val started = lines.single { it.startsWith("started ${RouteFlutterActivity::class.java.name}") }
        val draftId = Regex("draftId=([0-9a-f-]+)").find(started)!!.groupValues[1]
        assertTrue(started, "title=Ship%20the%20release" in started)
        assertEquals("single_u1@example.com_r3", RedCityApplication.instance.getChatId(draftId))
        assertEquals(1, RedCityApplication.instance.getMessageIds(draftId)!!.size)
    }

    @Test
    fun aMeetingInviteInTheInboxShowsTheReminderOverTheScreen() {
        open("r4")
        session.step("""inbox {"type":1,"eventType":2,"creatorId":"r4","reminderId":"m1","data":"{\"avatar\":\"\",\"content\":\"Weekly sync\",\"count\":\"3 invited\"}"}""")
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(listOf("Weekly sync", "3 invited", "Decline", "Join"), texts(dialog.window!!.decorView).filter { it.isNotEmpty() })

        session.step("taptext Decline")
        assertFalse(dialog.isShowing)
    }
}
