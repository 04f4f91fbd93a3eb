package com.briravio.REDcity.redcity

import android.os.Environment
import androidx.core.content.FileProvider
import com.lorvodex.batman.BatmanPushManager
import com.lorvodex.batman.bean.BatmanJumpData
import com.lorvodex.batman.bean.PushType
import com.sun.net.httpserver.HttpServer
import com.xiaomi.mipush.sdk.MiPushClient
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import pushserver.PushServer
import start.Session
import xcrash.TombstoneManager
import xcrash.XCrash
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** MainActivity's channels and intents, driven from the start as Dart and the user would. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MainActivityTest {
    private val lines = mutableListOf<String>()
    private val session = Session(null) { lines += it }

    @After
    fun tearDown() {
        stopKoin()
        // The app picks its maker's push service once a process: a later test's app starts on a device of no maker.
        BatmanPushManager.mFactoryPushService = null
    }

    private fun replies() = lines.filter { it.startsWith("reply <-") }

    @Test
    fun updateAppDownloadsTheApkFromTheServerAndStartsItsInstall() {
        val apk = ByteArray(20_000) { it.toByte() }
        val served = CountDownLatch(1)
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/x.apk") { exchange ->
            served.await(10, TimeUnit.SECONDS)
            exchange.sendResponseHeaders(200, apk.size.toLong())
            exchange.responseBody.use { it.write(apk) }
        }
        server.start()
        // FileProvider keeps the roots of the process's first test; this test's app has its own folders.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        try {
            session.start()
            val url = "http://127.0.0.1:${server.address.port}/x.apk"
            session.step("call redcity/device updateAPP {}")
            // A failed download answers false and lets the next update run.
            session.step("""call redcity/device updateAPP {"downloadUrl":"http://127.0.0.1:${server.address.port}/none.apk"}""")
            session.waitUntil { replies().size == 2 }
            session.step("""call redcity/device updateAPP {"downloadUrl":"$url"}""")
            session.step("""call redcity/device updateAPP {"downloadUrl":"$url"}""")
            served.countDown()
            session.waitUntil { replies().size == 4 }
        } finally {
            server.stop(0)
        }
        assertEquals(listOf(
            """reply <- redcity/device: ["success",false]""",
            """reply <- redcity/device: ["success",false]""",
            """reply <- redcity/device: ["success",false]""",
            """reply <- redcity/device: ["success",true]"""), replies())
        assertEquals(listOf("started android.intent.action.VIEW {}"), lines.filter { it.startsWith("started android.intent.action.VIEW") })
        val file = File(session.top!!.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "x.apk")
        assertArrayEquals(apk, file.readBytes())
    }

    @Test
    fun theCrashLabsCrashesReachXCrashAndTheJavaOneEndsTheProcess() {
        session.start()
        val debug = File(XCrash.getLogDir(), "debug.json").apply { delete() }
        // Each runs a second later.
        session.step("call exception_lab triggerNativeCrash")
        session.step("wait 1000")
        session.waitUntil { debug.length() > 0 }
        val json = debug.readText()
        assertTrue(json, json.contains("\"Crash type\":\"native\"") && json.contains("expanded_content_row_1"))
        // The tombstone's signal line, and the thread that crashed (the main one, which ran the call) with its stack.
        val crash = JSONObject(json)
        assertEquals(listOf("11 (SIGSEGV)", "1 (SEGV_MAPERR)", "0x0", Thread.currentThread().name),
            listOf("signal", "code", "fault addr", "tname").map(crash::getString))
        assertTrue(crash.getString("java stacktrace").contains("MainActivity.triggerNativeCrash"))
        // Without an emergency the tombstone stays for the next start's scan.
        assertTrue(TombstoneManager.getNativeTombstones().isNotEmpty())
        // The Java one throws on the main thread: its uncaught-exception handler (xCrash's, under Sentry's) keeps it, and the process dies.
        // The deadlock, asked for shortly before, answers at once; its main-thread part is due after the crash, so it never runs.
        session.step("call exception_lab triggerJavaCrash")
        session.step("wait 900")
        session.step("call exception_lab triggerDeadlockANR")
        val died = assertThrows(Session.ProcessDied::class.java) { session.step("wait 1000") }
        assertEquals("异常实验室：Java Crash测试", died.cause!!.message)
        session.waitUntil { debug.readText().contains("\"Crash type\":\"java\"") }
        assertTrue(debug.readText().contains("异常实验室：Java Crash测试"))
        assertEquals(listOf(
            """reply <- exception_lab: ["success","Native Crash已触发"]""",
            """reply <- exception_lab: ["success","Java Crash已触发"]""",
            """reply <- exception_lab: ["success","死锁ANR已触发"]"""), replies())
    }

    @Test
    fun pushTextScanShortcutAndKeyboardFramesReachFlutter() {
        // The scan shortcut starts the app.
        session.start("com.briravio.REDcity.ACTION_SCAN")
        session.waitUntil { lines.contains("""flutter <- redcity/commonChannel: {"type":"scan"}""") }

        // A tapped notification jumps through the push callback that the start registered; the running MainActivity takes it.
        BatmanPushManager.mChannelCreateCallback.jumpToTargetPage(session.top, BatmanJumpData("l", "hello", "", "", "", PushType.XIAOMI))
        session.step("wait 0")
        session.step("call redcity/device getPushInfo")
        session.step("call redcity/device getPushInfo")
        assertTrue(lines.contains("new intent to com.briravio.REDcity.redcity.MainActivity"))
        assertEquals(listOf("""reply <- redcity/device: ["success","hello"]""", """reply <- redcity/device: ["success",""]"""), replies())

        // While the app runs, the shortcut comes in a new task that clears the old one: MainActivity is created again.
        session.start("com.briravio.REDcity.ACTION_SCAN")
        session.waitUntil { lines.count { it == """flutter <- redcity/commonChannel: {"type":"scan"}""" } == 2 }

        // The keyboard shows 300 dp high, then hides: each change of frame is reported.
        val frames = { lines.count { it.startsWith("flutter <- redcity/commonChannel: {\"UIKeyboardWillChangeFrameNotification\"") } }
        session.step("keyboard 300")
        session.waitUntil { frames() == 1 }
        session.step("keyboard 0")
        session.waitUntil { frames() == 2 }
    }

    @Test
    fun registerPushOnAXiaomiDeviceUploadsTheVendorsToken() {
        val server = PushServer(0).start()
        System.setProperty("redcity.edith.url", server.baseUrl())
        try {
            session.step("device Xiaomi")
            session.start()
            session.step("""pref sessionEdithUser "{\"userId\":\"u1\",\"accessToken\":\"t\",\"email\":\"u1@example.com\",\"name\":\"U1\"}"""")
            session.step("call redcity/device registerPush")
            session.waitUntil { server.devices.isNotEmpty() }
        } finally {
            server.stop()
            System.clearProperty("redcity.edith.url")
        }
        val call = server.calls.last { it.path == "/api/sns/v2/device/register" }
        val token = JSONArray(call.fields["tokens"]).getJSONObject(0)
        assertEquals(listOf(PushType.XIAOMI.typeNum, MiPushClient.getRegId(session.top)), listOf(token.getInt("token_type"), token.getString("token")))
        assertEquals("xiaomi", call.fields["device_type"])
    }

    @Test
    fun aNewScreenshotInTheGalleryIsReportedToFlutterOnceTheUserLetsTheAppReadImages() {
        session.start()
        // The start asked to read images (request 1001): the user allows it.
        session.step("permission grant")
        val shot = File(RuntimeEnvironment.getApplication().cacheDir, "Screenshot_1.png").apply { writeBytes(ByteArray(64) { 1 }) }
        session.step("media ${shot.path}")
        session.waitUntil { lines.contains("""flutter <- redcity/commonChannel: {"screen":"shot"}""") }
    }
}
