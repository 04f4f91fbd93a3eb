/*
 * Starts a session without an output folder, sends a Dart call for each listed device-channel
 * method, and checks the printed lines: one reply per call, with fixed values for some.
 */
package start

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** A2: each method of MainActivity's "redcity/device" channel answers Dart (killApp ends the process, so not here). */
@RunWith(RobolectricTestRunner::class)
class DeviceChannelTest {
    private val lines = mutableListOf<String>()
    /**
     * Every printed line is collected here instead of going to stdout, so replies can be checked
     * after the steps.
     */
    private val session = Session(null) { lines += it }

    @After
    fun tearDown() {
        // Stops Koin's global context so the next test's app start can begin a fresh one.
        stopKoin()
    }

    @Test
    fun everyDeviceMethodAnswers() {
        // Calls reach the app only while a Flutter screen is on top; otherwise no reply is
        // printed.
        session.start()
        val methods = listOf("getDeviceId", "getSystemInfo", "getGitInfo", "getBuildApkTime", "getAndroidIsPlate",
            "registerPush", "unRegisterPush", "getPushInfo", "notifyComplianceAgree", "updateAPP", "setKV", "flushXLog",
            "minimizeAppToDesktop")
        methods.forEach { session.step("call redcity/device $it {}") }

        // Keeps this channel's replies in call order, stripped down to their JSON.
        val replies = lines.filter { it.startsWith("reply <- redcity/device: ") }.map { it.removePrefix("reply <- redcity/device: ") }
        assertEquals(methods.size, replies.size)
        // Indices 2 to 4 are getGitInfo, getBuildApkTime and getAndroidIsPlate, in the list's
        // order.
        assertEquals(listOf("[\"success\",\"HEAD (3ba9ca25)\"]", "[\"success\",\"2025-09-26 16:51:37\"]", "[\"success\",false]"), replies.subList(2, 5))
        // Without a download URL updateAPP answers false; minimizing starts the home screen.
        assertEquals("[\"success\",false]", replies[9])
        assertEquals(1, lines.count { it.startsWith("started android.intent.action.MAIN") })
    }
}
