package start

import com.briravio.REDcity.redcity.MainActivity
import com.briravio.REDcity.redcity.chat.ChatActivity
import com.lorvodex.xhs.xylog.XyLog
import com.tencent.mars.xlog.Xlog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import storage.kv.KeyValueStore
import com.lorvodex.skynet.Skynet
import xcrash.XCrash

/** The README's start: the manifest's Application and launcher, played by a script as Dart and the user would. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val lines = mutableListOf<String>()
    private val session = Session(null) { lines += it }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun replies() = lines.filter { it.startsWith("reply <-") }

    /** The app logs to logcat until its logger is up (once in a run of tests), then to the logger's file. */
    private fun logged(text: String) = ShadowLog.getLogs().any { text in it.msg } || XyLog.logDir?.walk()?.any { it.name == "xylog.log" && text in it.readText() } == true

    @Test
    fun theAppStartsOnMainActivityAndItsChannelsAnswer() {
        session.start()
        assertTrue(session.top is MainActivity)
        // The init chain ran: crash capture has its folder, Koin and the "edith" client are up.
        assertTrue(XCrash.getLogDir().endsWith("xcrash") && GlobalContext.getOrNull() != null)
        Skynet.getXYRetrofit("edith")

        session.step("""call redcity/device setKV {"kvStrK":"theme","kvStrV":"dark"}""")
        session.step("call redcity/device flushXLog")
        session.step("call exception_lab noSuchMethod")
        session.step("""send redcity/commonChannel {"messageType":"subFlutterAppInitialParamsEvent"}""")

        assertEquals(listOf(
            """reply <- redcity/device: ["success",""]""",
            """reply <- redcity/device: ["success",true]""",
            """reply <- exception_lab: ["notImplemented"]""",
            """reply <- redcity/commonChannel: "{\"messageType\":\"eventMessageType\",\"params\":{}}""""), replies())
        assertEquals("dark", KeyValueStore.getDefault().getString("theme", null))
    }

    @Test
    fun theNativeLibrariesLoadAndFlushXLogWritesTheFlutterLogToItsFile() {
        session.start()
        session.waitUntil { logged("sdk load success") }

        // Dart writes into the Flutter log that the app opened; its lines reach the file when flushed.
        Xlog().logWrite(0, 2, "dart", "page opened")
        val dir = RuntimeEnvironment.getApplication().getDir("flutter_log", 0)
        fun written() = dir.listFiles().orEmpty().filter { it.name.startsWith("rc_flutter_") }.joinToString("") { it.readText() }
        assertFalse(written().contains("page opened"))
        session.step("call redcity/device flushXLog")
        assertTrue(written().contains("[dart] page opened"))
    }

    @Test
    fun theFlutterLogStillReachesItsFileAfterMainActivityIsDestroyedAndStartedAgain() {
        session.start()
        session.waitUntil { logged("sdk load success") }
        // A shortcut start clears the task: the first MainActivity is destroyed while the process runs on.
        session.start("android.intent.action.MAIN")

        Xlog().logWrite(0, 2, "dart", "page reopened")
        session.step("call redcity/device flushXLog")
        val dir = RuntimeEnvironment.getApplication().getDir("flutter_log", 0)
        assertTrue(dir.listFiles().orEmpty().filter { it.name.startsWith("rc_flutter_") }.any { "[dart] page reopened" in it.readText() })
    }

    @Test
    fun aHandlerThatThrowsIsAnsweredAndTheRunGoesOn() {
        session.start()
        // Dart's mistakes: a track without its event name, a message that isn't a map.
        session.step("call apm_flutter track {}")
        session.step("""send redcity/commonChannel "getLocation"""")
        session.step("call redcity/device getBuildApkTime")

        val replies = replies()
        assertTrue(replies[0], replies[0].startsWith("""reply <- apm_flutter: ["error","error","""))
        assertEquals(listOf("reply <- redcity/commonChannel: null", """reply <- redcity/device: ["success","2025-09-26 16:51:37"]"""), replies.drop(1))
    }
}
