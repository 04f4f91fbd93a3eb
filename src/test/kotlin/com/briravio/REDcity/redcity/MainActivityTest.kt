package com.briravio.REDcity.redcity

import android.Manifest
import android.content.pm.PackageManager
import android.database.MatrixCursor
import android.graphics.Rect
import android.provider.MediaStore
import android.os.Environment
import android.view.View
import androidx.core.content.FileProvider
import com.lorvodex.batman.BatmanPushManager
import com.lorvodex.batman.bean.BatmanJumpData
import com.lorvodex.batman.bean.PushType
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import start.Session
import xcrash.TombstoneManager
import xcrash.XCrash
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** MainActivity's channels and intents, driven from the start as Dart and the user would. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val lines = mutableListOf<String>()
    private val session = Session(null) { lines += it }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun replies() = lines.filter { it.startsWith("reply <-") }

    /** Lets the main looper run what other threads post until [done] holds. */
    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            session.step("wait 10")
            Thread.sleep(10)
        }
    }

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
            await { replies().size == 2 }
            session.step("""call redcity/device updateAPP {"downloadUrl":"$url"}""")
            session.step("""call redcity/device updateAPP {"downloadUrl":"$url"}""")
            served.countDown()
            await { replies().size == 4 }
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
    fun theCrashLabCrashesAndXCrashKeepsTheNativeTombstoneInDebugJson() {
        session.start()
        val debug = File(XCrash.getLogDir(), "debug.json").apply { delete() }
        session.step("call exception_lab triggerNativeCrash")
        session.step("call exception_lab triggerJavaCrash")
        // Both run a second later; the native one first, then the Java one throws on the main looper.
        val crash = assertThrows(RuntimeException::class.java) { session.step("wait 1000") }
        assertEquals("异常实验室：Java Crash测试", crash.message)
        await { debug.length() > 0 }
        val json = debug.readText()
        assertTrue(json, json.contains("\"Crash type\":\"native\"") && json.contains("expanded_content_row_1"))
        // Without an emergency the tombstone stays for the next start's scan.
        assertTrue(TombstoneManager.getNativeTombstones().isNotEmpty())
        // The deadlock answers at once; its main-thread part is due later and never runs here.
        session.step("call exception_lab triggerDeadlockANR")
        assertEquals(listOf(
            """reply <- exception_lab: ["success","Native Crash已触发"]""",
            """reply <- exception_lab: ["success","Java Crash已触发"]""",
            """reply <- exception_lab: ["success","死锁ANR已触发"]"""), replies())
    }

    @Test
    fun pushTextScanShortcutAndKeyboardFramesReachFlutter() {
        session.start()
        // A tapped notification jumps through the push callback that the start registered.
        BatmanPushManager.mChannelCreateCallback.jumpToTargetPage(session.top, BatmanJumpData("l", "hello", "", "", "", PushType.XIAOMI))
        session.step("wait 0")
        session.step("call redcity/device getPushInfo")
        session.step("call redcity/device getPushInfo")
        assertTrue(lines.contains("started com.briravio.REDcity.redcity.MainActivity {text=hello}"))
        assertEquals(listOf("""reply <- redcity/device: ["success","hello"]""", """reply <- redcity/device: ["success",""]"""), replies())

        session.step("start com.briravio.REDcity.ACTION_SCAN")
        session.step("wait 2000")
        assertTrue(lines.contains("""flutter <- redcity/commonChannel: {"type":"scan"}"""))

        // The keyboard takes 300 dp off the window's visible frame, then gives them back.
        val content = session.top!!.findViewById<View>(android.R.id.content)
        val frame = Rect().also { content.getWindowVisibleDisplayFrame(it) }
        val keyboard = (300 * content.resources.displayMetrics.density).toInt()
        content.layout(0, 0, content.width, frame.height() + keyboard)
        content.viewTreeObserver.dispatchOnGlobalLayout()
        content.layout(0, 0, content.width, frame.height())
        content.viewTreeObserver.dispatchOnGlobalLayout()
        assertEquals(2, lines.count { it.startsWith("flutter <- redcity/commonChannel: {\"UIKeyboardWillChangeFrameNotification\"") })
    }

    @Test
    fun aNewScreenshotInTheMediaStoreIsReportedToFlutter() {
        session.start()
        val activity = session.top as MainActivity
        val images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val now = System.currentTimeMillis()
        val newest = MatrixCursor(arrayOf(MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_TAKEN, MediaStore.Images.ImageColumns.DATE_ADDED))
        newest.addRow(arrayOf<Any>("/sdcard/Pictures/Screenshots/Screenshot_1.png", now, now / 1000 - 5))
        Robolectric.setupContentProvider(NewestImage::class.java, MediaStore.AUTHORITY).row = newest
        // The user grants the image permission that the start asked for (request 1001).
        activity.onRequestPermissionsResult(1001, arrayOf(Manifest.permission.READ_MEDIA_IMAGES), intArrayOf(PackageManager.PERMISSION_GRANTED))

        activity.contentResolver.notifyChange(images, null)
        session.step("wait 600")

        assertTrue(lines.contains("""flutter <- redcity/commonChannel: {"screen":"shot"}"""))
    }
}

/** The media store as the screenshot observer reads it: its newest image. */
class NewestImage : ContentProvider() {
    var row: Cursor? = null
    override fun onCreate() = true
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sortOrder: String?) = row
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}
