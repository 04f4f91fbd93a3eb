package start

import com.briravio.REDcity.redcity.MainActivity
import com.briravio.REDcity.redcity.chat.ChatActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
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
}
