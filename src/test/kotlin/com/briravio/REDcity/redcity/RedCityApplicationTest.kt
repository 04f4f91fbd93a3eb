package com.briravio.REDcity.redcity

import com.briravio.REDcity.redcity.chat.ChatActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import start.Session
import xcrash.XCrash
import java.io.File

/** RedCityApplication's process caches and crash capture, on the app that the start made. */
@RunWith(RobolectricTestRunner::class)
class RedCityApplicationTest {
    private val lines = mutableListOf<String>()
    private val session = Session(null) { lines += it }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun messagesCachedForSharingLastUntilTheChatScreenCloses() {
        session.step("""pref sessionEdithUser "{\"userId\":\"u1\",\"accessToken\":\"t\",\"email\":\"u1@example.com\",\"name\":\"U1\"}"""")
        session.start()
        session.step("""send redcity/commonChannel {"messageType":"launcherMessageType"}""")
        session.step("wait 500")
        session.step("""send redcity/commonChannel {"messageType":"messageList","data":{"action":"open","params":{"chatId":"single_u1@example.com_u2"}}}""")
        session.step("wait 500")
        assertTrue(session.top is ChatActivity)
        val app = RedCityApplication.instance
        val key = app.cacheChatMessages("single_u1@example.com_u2", listOf("m1", "m2"))
        assertEquals("single_u1@example.com_u2", app.getChatId(key))
        assertEquals(listOf("m1", "m2"), app.getMessageIds(key))

        session.step("back")
        assertNull(app.getChatId(key))
        assertNull(app.getMessageIds(key))
    }

    @Test
    fun eachStartReportsAndDeletesTheTombstonesLeftByEarlierRuns() {
        val old = File(XCrash.getLogDir(), "tombstone_00000000000000000001_2.5.0+2050500__com.briravio.REDcity.redcity.java.xcrash")
        old.parentFile!!.mkdirs()
        old.writeText("java.lang.RuntimeException: old\n")
        RedCityApplication::class.java.getDeclaredMethod("initXCrash").apply { isAccessible = true }.invoke(RedCityApplication.instance)
        val end = System.currentTimeMillis() + 10_000
        while (old.exists() && System.currentTimeMillis() < end) Thread.sleep(10)
        assertFalse(old.exists())
    }
}
