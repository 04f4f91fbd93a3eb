/*
 * Checks that the native player library loads once, however many wrappers need it, and that every
 * registered load callback hears that load. It then checks that the wrappers reach working natives
 * through a slice-preference score, an image detection on a small PNG and a download-status check.
 */
package com.lorvodex.redplayercore

import android.app.Application
import android.graphics.Bitmap
import com.lorvodex.media.image.ImageDetect
import com.lorvodex.media.playerai.SlicePreference
import com.lorvodex.redstrategycenter.RedStrategyCenter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MediaPlayerSoLoaderTest {
    @Test
    fun playerLibrariesLoadOnceAndTheirWrappersReachTheNatives() {
        val app = RuntimeEnvironment.getApplication()
        val calls = mutableListOf<String>()
        MediaPlayerSoLoader.setSoLoadCallback { from, _ -> calls += from }
        MediaPlayerSoLoader.setSoLoadCallback { from, _ -> calls += "second:$from" }

        SlicePreference(app)
        ImageDetect(app)
        // Two wrappers were built, yet each callback is expected to hear only one load. The second
        // setSoLoadCallback adds to the first rather than replacing it.
        assertEquals(listOf("playertools", "second:playertools"), calls)
        assertTrue(MediaPlayerSoLoader.isNativeLibsLoaded())

        // The two lists share b and c out of four distinct items, a to d. The expected 0.5 is
        // checked with zero tolerance.
        assertEquals(0.5f, SlicePreference.predictSlicePreference("a,b,c", "b,c,d"), 0f)
        val image = File(app.filesDir, "image.png")
        image.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        assertEquals(100, ImageDetect(app).runImageDetection(image.path, 0, 0))
        RedStrategyCenter.updateDownloadRate(4096, 20, 204)
        assertEquals(1, RedStrategyCenter.checkAvaliableDownloadStatus())
    }
}
