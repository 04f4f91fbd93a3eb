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
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VideoPreviewHolderTest {
    @Test
    fun playsAVideoPageAndShowsTheSpinnerOnlyWhileLoading() {
        val path = "/sdcard/DCIM/clip.mp4"
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), ShadowMediaPlayer.MediaInfo(65_000, 0))
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val binding = VideoPlayerBinding.inflate(LayoutInflater.from(activity), null, false)
        val holder = VideoPreviewHolder(binding)
        holder.bind(MediaFile(path, "clip.mp4", "video/mp4", 1L, 1, 1, "mp4", Gson().toJson(MediaBeanExtra("u1", path, 65))), 0)

        holder.startPlayback()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, binding.controlLayout.visibility)
        assertEquals(View.GONE, binding.progressBar.visibility)
        assertEquals("01:05", binding.totalTimeText.text.toString())

        binding.playButton.performClick()
        assertTrue(binding.videoPlayer.isPlaying)

        holder.setLoading(true)
        assertEquals(View.VISIBLE, binding.progressBar.visibility)
        assertFalse(binding.videoPlayer.isPlaying)
        holder.setLoading(false)
        assertEquals(View.GONE, binding.progressBar.visibility)
        assertTrue(binding.videoPlayer.isPlaying)
        holder.release()
    }
}
