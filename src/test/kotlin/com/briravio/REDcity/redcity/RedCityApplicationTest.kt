/*
 * Robolectric tests that drive RedCityApplication through a scripted Session and check three of
 * its behaviours: the per-key chat and message cache, which empties when the chat screen closes;
 * the deletion of crash tombstones by initXCrash; and the unlock notice fetched from the push
 * server. One PushServer, created when the companion object loads, is shared by every test. Its
 * base URL goes into the redcity.edith.url property before the first test, and after the last test
 * the property is cleared and the server stopped. Koin is stopped after each test, so the next
 * session.start() finds no Koin context left over.
 */
package com.briravio.REDcity.redcity

import android.app.NotificationManager
import android.content.Intent
import com.briravio.REDcity.redcity.chat.ChatActivity
import com.lorvodex.batman.PushConfig
import com.lorvodex.batman.bean.PushConstant
import com.lorvodex.batman.notification.XHSNotificationHolder
import org.json.JSONObject
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pushserver.PushServer
import start.Session
import xcrash.XCrash
import java.io.File

/** RedCityApplication's process caches, crash capture and edith client, on the app that the start made. */
@RunWith(RobolectricTestRunner::class)
class RedCityApplicationTest {
    /**
     * Collects every line the Session reports; these tests assert on app state rather than on
     * these lines.
     */
    private val lines = mutableListOf<String>()
    private val session = Session(null) { lines += it }

    @After
    fun tearDown() {
        // Without this the next test's start would meet the Koin context this test's app left
        // behind.
        stopKoin()
    }

    companion object {
        // The push ("edith") server, which the app's client is pointed at before the app starts, as start.sh does.
        private val push = PushServer(0).start()

        @JvmStatic @BeforeClass
        fun pointEdithAtThePushServer() {
            System.setProperty("redcity.edith.url", push.baseUrl())
        }

        @JvmStatic @AfterClass
        fun stopThePushServer() {
            // Clearing the property keeps later test classes in the same JVM from being sent to a
            // server that is about to stop.
            System.clearProperty("redcity.edith.url")
            push.stop()
        }
    }

    @Test
    fun messagesCachedForSharingLastUntilTheChatScreenCloses() {
        // The signed-in user is stored before the start, so the app comes up as u1.
        session.step("""pref sessionEdithUser "{\"userId\":\"u1\",\"accessToken\":\"t\",\"email\":\"u1@example.com\",\"name\":\"U1\"}"""")
        session.start()
        session.step("""send redcity/commonChannel {"messageType":"launcherMessageType"}""")
        session.step("wait 500")
        // Each 500 ms wait lets the previous message be handled; this open message is what puts
        // ChatActivity on top.
        session.step("""send redcity/commonChannel {"messageType":"messageList","data":{"action":"open","params":{"chatId":"single_u1@example.com_u2"}}}""")
        session.step("wait 500")
        assertTrue(session.top is ChatActivity)
        val app = RedCityApplication.instance
        // cacheChatMessages returns a key, and while the chat is open both lookups by that key
        // give back the chat id and the two ids as given.
        val key = app.cacheChatMessages("single_u1@example.com_u2", listOf("m1", "m2"))
        assertEquals("single_u1@example.com_u2", app.getChatId(key))
        assertEquals(listOf("m1", "m2"), app.getMessageIds(key))

        // Closing the chat screen drops the entry, so the same key now yields null from both
        // lookups.
        session.step("back")
        assertNull(app.getChatId(key))
        assertNull(app.getMessageIds(key))
    }

    @Test
    fun eachStartReportsAndDeletesTheTombstonesLeftByEarlierRuns() {
        val old = File(XCrash.getLogDir(), "tombstone_00000000000000000001_2.5.0+2050500__com.briravio.REDcity.redcity.java.xcrash")
        old.parentFile!!.mkdirs()
        old.writeText("java.lang.RuntimeException: old\n")
        // initXCrash is private, so it is invoked by reflection on the existing application
        // instance.
        RedCityApplication::class.java.getDeclaredMethod("initXCrash").apply { isAccessible = true }.invoke(RedCityApplication.instance)
        // The report and deletion may finish after invoke returns, so the file is polled every 10
        // ms for up to 10 s; the assert fails only if it is still there at the deadline.
        val end = System.currentTimeMillis() + 10_000
        while (old.exists() && System.currentTimeMillis() < end) Thread.sleep(10)
        assertFalse(old.exists())
    }

    @Test
    fun withTheScreenStatusFlagOffAnUnlockShowsReportsAndThrottlesTheServersNoticeThroughTheAppsEdithClient() {
        // The flag is global, so it is switched off for this test only and set back to true in
        // finally, where the shown notification is also cleared for the tests after it.
        PushConfig.android677ScreenStatusFlag = false
        try {
            push.queueNotice(JSONObject("""{"title":"Back","message":"2 unread","extras":{"track_key":"n1","need_folded":true}}"""))
            session.start()
            val app = RedCityApplication.instance
            // The unlock broadcast is what makes the app ask the server for its notice.
            app.sendBroadcast(Intent(Intent.ACTION_USER_PRESENT))
            val manager = app.getSystemService(NotificationManager::class.java)
            // The notice's title must reach the notification posted under NOTIFICATION_LAYER_ID.
            session.waitUntil {
                shadowOf(manager).getNotification(PushConstant.NOTIFICATION_LAYER_ID)?.extras?.getCharSequence("android.title")?.toString() == "Back"
            }
            // The notice's track_key, n1, must come back as event_id in a feedback call.
            session.waitUntil { push.calls.any { it.path == "/api/sns/v1/feedback/client" && it.fields["event_id"] == "n1" } }

            // Plugging in right after asks no second notice.
            app.sendBroadcast(Intent(Intent.ACTION_POWER_CONNECTED))
            session.step("wait 50")
            // After the power broadcast and 50 ms, the screen-notice path has still been called
            // exactly once.
            assertEquals(1, push.calls.count { it.path == "/api/sns/v1/notice/screen" })
        } finally {
            PushConfig.android677ScreenStatusFlag = true
            XHSNotificationHolder.clearNotification()
        }
    }
}
