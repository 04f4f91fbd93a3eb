/*
 * Sends Flutter messages to a FlutterRouteView built with chatId c1 and checks the replies.
 * Initial-parameter requests, sent directly or wrapped in an event message, answer with the route
 * parameters. getLocation answers with a simulated fix, and uploadLocalLogEvent zips the log
 * folder into the external cache. previewFile starts the file-preview activity, even for a size
 * above the Int range, and an unknown type answers null.
 */
package messaging

import android.app.Activity
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import java.io.File
import java.util.zip.ZipFile
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.junit.After
import org.koin.core.context.stopKoin

@RunWith(RobolectricTestRunner::class)
class FlutterRouteViewTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val routeView = FlutterRouteView(activity, mapOf("chatId" to "c1"))

    /**
     * Returns the list the reply callback appends to; a reply that comes later still lands in this
     * same list.
     */
    private fun send(message: Map<String, Any?>): List<Any?> {
        val replies = mutableListOf<Any?>()
        routeView.onMessage(message) { replies += it }
        return replies
    }

    /**
     * Clears the global Koin context after each test.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun dispatchesByMessageTypeWithTheRouteParameters() {
        val replies = send(mapOf("messageType" to "subFlutterAppInitialParamsEvent"))

        assertEquals(listOf("""{"messageType":"eventMessageType","params":{"chatId":"c1"}}"""), replies)
    }

    @Test
    fun eventMessagesGoOnToTheHandlerOfTheirEventType() {
        val replies = send(mapOf("messageType" to "eventMessageType", "data" to mapOf("eventType" to "subFlutterAppInitialParamsEvent")))

        // An eventMessageType message is routed by data.eventType, giving the same reply as
        // sending that type directly.
        assertEquals(listOf("""{"messageType":"eventMessageType","params":{"chatId":"c1"}}"""), replies)
    }

    @Test
    fun getLocationAnswersWithTheDeviceFix() {
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 31.23; longitude = 121.47 }
        shadowOf(activity.getSystemService(LocationManager::class.java)).simulateLocation(fix)

        val replies = send(mapOf("messageType" to "getLocation", "data" to mapOf("params" to emptyMap<String, Any>())))
        // Idling runs the work the request posted. The reply then appears in the list that send
        // already returned.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("""{"messageType":"getLocation","params":{"latitude":31.23,"longitude":121.47}}"""), replies)
    }

    @Test
    fun uploadLocalLogZipsTheLogFoldersAndAnswers() {
        // getDir creates or opens the private xylog_v2 directory, and the log file is placed there
        // for the upload to include.
        File(activity.getDir("xylog_v2", Context.MODE_PRIVATE), "a.log").writeText("line")
        val replies = mutableListOf<Any?>()
        routeView.onMessage(mapOf("messageType" to "uploadLocalLogEvent")) { synchronized(replies) { replies += it } }
        // The reply may arrive from another thread, so the list is guarded by synchronized. While
        // the list is empty, the loop sleeps 10 ms and idles the looper, for up to about two
        // seconds.
        repeat(200) { if (synchronized(replies) { replies.isEmpty() }) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() } }

        assertEquals(listOf("""{"messageType":"uploadLocalLogEvent","params":{"success":true}}"""), replies)
        // single() also checks that exactly one zip was written to the external cache directory.
        val zip = activity.externalCacheDir!!.listFiles { f -> f.name.endsWith(".zip") }!!.single()
        assertTrue(ZipFile(zip).use { z -> z.entries().toList().any { it.name.endsWith("a.log") } })
    }

    @Test
    fun previewFileOpensTheFilePreview() {
        send(mapOf("messageType" to "previewFile", "data" to mapOf("params" to mapOf("url" to "http://127.0.0.1/f/report.pdf", "size" to 12))))

        val started = shadowOf(activity).nextStartedActivity
        assertEquals("com.briravio.REDcity.redcity.media_ppe.ui.FilePreviewActivity", started.component?.className)
    }

    @Test
    fun previewFileOfAFileOver2GbOpensTheFilePreview() {
        // 3000000000 is above Int.MAX_VALUE (2147483647), so the size has to be passed as a Long.
        send(mapOf("messageType" to "previewFile", "data" to mapOf("params" to mapOf("url" to "http://127.0.0.1/f/big.zip", "size" to 3000000000L))))

        val started = shadowOf(activity).nextStartedActivity
        assertEquals("com.briravio.REDcity.redcity.media_ppe.ui.FilePreviewActivity", started?.component?.className)
    }

    @Test
    fun aTypeWithoutHandlerIsAnsweredWithNull() {
        // The reply callback is still called once, with null.
        assertEquals(listOf(null), send(mapOf("messageType" to "noSuchType")))
    }
}
