/*
 * Robolectric tests of the AudioModel singleton, recording one listener's callbacks as strings.
 * The first test plays a file to completion while advancing the main looper. The second checks
 * that an empty path and a missing file each report an error and leave nothing playing.
 */
package app.audio

import android.app.Application
import android.content.Context
import app.context.AppContextHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AudioModelTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val events = mutableListOf<String>()
    private val listener = object : AudioModel.PlaybackListener {
        override fun onStart() { events += "start" }
        override fun onStop() { events += "stop" }
        override fun onComplete() { events += "complete" }
        override fun onError(error: String) { events += "error" }
    }

    @Before
    fun setUp() {
        // The application context is registered before each test, ahead of any AudioModel call.
        AppContextHolder.init(context)
    }

    @Test
    fun voiceBubblePlaysToTheEndOnTheMediaPlayer() {
        // 800 ms to the device's player (16 bytes a ms).
        val path = java.io.File(context.cacheDir, "1.m4a").apply { writeBytes(ByteArray(12_800)) }.path
        AudioModel.instance.play(path, listener)
        // The start callback is asserted only after the queued main-looper work has run.
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("start"), events)
        assertTrue(AudioModel.instance.isPlaying)
        assertEquals(path, AudioModel.instance.playingPath)

        // Advancing 900 ms passes the 800 ms length, so complete fires and playingPath is cleared.
        ShadowLooper.idleMainLooper(900, TimeUnit.MILLISECONDS)
        assertEquals(listOf("start", "complete"), events)
        assertNull(AudioModel.instance.playingPath)
        AudioModel.instance.reset()
        assertEquals("the finished listener hears no stop", listOf("start", "complete"), events)
    }

    @Test
    fun emptyPathAndUnreadableFileReportErrors() {
        AudioModel.instance.play("", listener)
        AudioModel.instance.play("/nowhere/unknown.m4a", listener)
        ShadowLooper.idleMainLooper()
        // The two bad inputs each report through onError, in call order, and neither starts
        // playback.
        assertEquals(listOf("error", "error"), events)
        assertFalse(AudioModel.instance.isPlaying)
    }
}
