/*
 * Writes a 2048-byte log file, runs the asynchronous app-storage scan, and polls for its callback,
 * which arrives through the main looper. The result must come within 3 seconds, count the file,
 * and describe internal storage.
 */
package app.storage

import android.app.Application
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StorageUtilsTest {
    @Test
    fun asyncScanAnswersOnTheMainThreadWithoutWaitingOnItsOwnPool() {
        val context = RuntimeEnvironment.getApplication()
        File(context.filesDir, "logs").mkdirs()
        File(context.filesDir, "logs/a.log").writeBytes(ByteArray(2048))
        var result: Map<*, *>? = null
        val start = System.nanoTime()
        StorageUtils.getInstance().computeAppStorageAsync(context, object : StorageUtils.StorageCallback {
            override fun onSuccess(r: Map<*, *>) { result = r }
            override fun onError(e: Exception) = throw e
        })
        // The loop waits up to 8 seconds, idling the main looper every 20 ms so posted callbacks
        // run; the 3-second limit below still fails a scan that finishes only within this wider
        // window.
        while (result == null && System.nanoTime() - start < 8_000_000_000L) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val elapsedMs = (System.nanoTime() - start) / 1_000_000
        assertNotNull(result)
        assertTrue("took $elapsedMs ms", elapsedMs < 3000)
        // The total is at least 2048 bytes, since other app files may add to it.
        assertTrue((result!!["total_app_size"] as Long) >= 2048L)
        val internal = result!!["internal_storage"] as Map<*, *>
        assertEquals("internal", internal["storage_type"])
    }
}
