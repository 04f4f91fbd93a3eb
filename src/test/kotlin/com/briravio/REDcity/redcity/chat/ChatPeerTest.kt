package com.briravio.REDcity.redcity.chat

import androidx.recyclerview.widget.RecyclerView
import app.chat.RevokeViewHolder
import app.chat.adapter.ChatMessageAdapter2
import app.chat.message.MessageType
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
import start.imHost

/** What other accounts do through the IM server, as the start plays it: their messages, recalls, syncs and invites. */
@RunWith(RobolectricTestRunner::class)
class ChatPeerTest {
    private val lines = mutableListOf<String>()
    private val session = Session(null) { lines += it }
    private val server = imHost()

    @After
    fun tearDown() {
        stopKoin()
        server.stop(0)
        System.clearProperty("redcity.im.url")
    }

    /** Signs in as u1 and opens the chat with [peer] (the SDK stand-in lives as long as the JVM: each test has its own peer), once the SDK is up. */
    private fun signInAndOpen(peer: String) {
        System.setProperty("redcity.im.url", "http://127.0.0.1:${server.address.port}")
        session.start()
        session.step("""pref sessionEdithUser "{\"userId\":\"u1\",\"accessToken\":\"t\",\"email\":\"u1@example.com\",\"name\":\"U1\"}"""")
        session.step("""send redcity/commonChannel {"messageType":"launcherMessageType"}""")
        session.waitUntil { lines.any { it.startsWith("reply <- redcity/commonChannel") && it.contains("launcherMessageType") } }
        session.step("""send redcity/commonChannel {"messageType":"messageList","data":{"action":"open","params":{"chatId":"single_u1@example.com_$peer"}}}""")
        session.waitUntil { (session.top as? ChatActivity)?.chatFragment?.getChatPresenter()?.getChatLiveData()?.value != null }
    }

    /** Opens the chat with [peer] as [signInAndOpen] does and says hello, once the hello shows. */
    private fun open(peer: String) {
        signInAndOpen(peer)
        session.step("type chat_rich_editor Hello")
        session.step("tap chat_send_text")
        session.waitUntil { "Hello" in session.shownTexts(list) }
    }

    private val list get() = session.top!!.findViewById<RecyclerView>(res.IdRes.list)

    private fun types() = (list.adapter as ChatMessageAdapter2).currentList.filter { it.messageUIType != MessageType.TIMESTAMP_DIVIDER }.map { it.messageUIType }

    @Test
    fun aPeersMessageArrivesInTheOpenChatAndItsRecallTakesItBack() {
        open("r1")
        session.step("peer single_u1@example.com_r1 r1 text See you at noon")
        session.waitUntil { "See you at noon" in session.shownTexts(list) }
        // It goes below what the chat held, as the peer's row.
        assertEquals(listOf(MessageType.CHAT_TEXT_MINE, MessageType.CHAT_TEXT), types())

        session.step("peer single_u1@example.com_r1 r1 recall")
        session.waitUntil { list.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 1) is RevokeViewHolder }
        assertEquals(listOf(MessageType.CHAT_TEXT_MINE, MessageType.REVOKE_MESSAGE), types())
        assertFalse("See you at noon" in session.shownTexts(list))
        // The recall names who recalled it.
        assertEquals(listOf("R1", "撤回了一条消息"), session.shownTexts(list.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 1)!!.itemView))
    }

    @Test
    fun aPeersFirstMessageShowsInTheEmptyOpenChat() {
        signInAndOpen("r5")
        session.waitUntil { "暂无消息" in session.shownTexts(session.top!!.window.decorView) }
        session.step("peer single_u1@example.com_r5 r5 text First words")
        session.waitUntil { "First words" in session.shownTexts(list) }
        assertTrue(session.shownTexts(list).toString(), "First words" in session.shownTexts(list))
        assertFalse("暂无消息" in session.shownTexts(session.top!!.window.decorView))
        // A reply quotes it under its sender's name.
        session.step("longpresstext First words")
        session.step("taptext 引用")
        session.step("type chat_rich_editor Agreed")
        session.step("tap chat_send_text")
        session.waitUntil { "R5:" in session.shownTexts(list) }
        assertTrue(session.shownTexts(list).toString(), "R5:" in session.shownTexts(list))
    }

    @Test
    fun whatAPeerSentMeanwhileComesInWithTheSync() {
        open("r2")
        session.step("sync single_u1@example.com_r2 r2 text Sent while you were away")
        session.waitUntil { "Sent while you were away" in session.shownTexts(list) }
        assertTrue(session.shownTexts(list).toString(), "Sent while you were away" in session.shownTexts(list))
    }

    @Test
    fun aMeetingInviteInTheInboxShowsTheReminderOverTheScreen() {
        signInAndOpen("r4")
        // The SDK's inbox push reaches the reminder that the start listens with, over the chat in front (its buttons: MeetingInviteReminderTest).
        session.step("""inbox {"type":1,"eventType":2,"creatorId":"r4","reminderId":"m1","data":"{\"avatar\":\"\",\"content\":\"Weekly sync\",\"count\":\"3 invited\"}"}""")
        session.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(listOf("Weekly sync", "3 invited", "Decline", "Join"), session.shownTexts(ShadowDialog.getLatestDialog().window!!.decorView).filter { it.isNotEmpty() })
    }
}
