/*
 * Checks VideoPreviewHolder on a VideoPlayerBinding. Binding a video MediaFile and starting
 * playback shows the controls and the total time, and the play button starts the player.
 * setLoading(true) shows the spinner and pauses the player, and setLoading(false) hides the
 * spinner and resumes playback.
 */
package app.media

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import app.media.model.MediaBeanExtra
import app.media.model.MediaFile
import app.ui.binding.VideoPlayerBinding
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VideoPreviewHolderTest {
    @Test
    fun playsAVideoPageAndShowsTheSpinnerOnlyWhileLoading() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // An MP4 whose header (mvhd, version 0: times, then the time scale and the duration) says 65 s.
        val path = java.io.File(activity.cacheDir, "clip.mp4").apply {
            // Box size 28, type mvhd, version and flags, creation and modification times, time
            // scale 600 and duration 39,000, so 39,000 / 600 = 65 s.
            writeBytes(java.nio.ByteBuffer.allocate(28).putInt(28).put("mvhd".toByteArray()).putInt(0).putInt(0).putInt(0).putInt(600).putInt(39_000).array())
        }.path
        val binding = VideoPlayerBinding.inflate(LayoutInflater.from(activity), null, false)
        val holder = VideoPreviewHolder(binding)
        holder.bind(MediaFile(path, "clip.mp4", "video/mp4", 1L, 1, 1, "mp4", Gson().toJson(MediaBeanExtra("u1", path, 65))), 0)

        holder.startPlayback()
        // Runs the work posted to the main thread so the controls are updated before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, binding.controlLayout.visibility)
        assertEquals(View.GONE, binding.progressBar.visibility)
        // 65 s is shown as minutes and seconds: 1 minute and 5 seconds, 01:05.
        assertEquals("01:05", binding.totalTimeText.text.toString())

        binding.playButton.performClick()
        assertTrue(binding.videoPlayer.isPlaying)

        // While loading, the spinner shows and playback pauses. Ending the load hides the spinner
        // and playback resumes.
        holder.setLoading(true)
        assertEquals(View.VISIBLE, binding.progressBar.visibility)
        assertFalse(binding.videoPlayer.isPlaying)
        holder.setLoading(false)
        assertEquals(View.GONE, binding.progressBar.visibility)
        assertTrue(binding.videoPlayer.isPlaying)
        // Releases the player at the end of the test.
        holder.release()
    }
}
