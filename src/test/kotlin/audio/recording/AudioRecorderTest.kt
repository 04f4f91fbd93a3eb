/*
 * Runs one recording through the AudioRecorder singleton: starting moves it to RECORDING, and
 * finishing calls back with the file path and length in seconds, then moves to FINISHED. The file
 * is an .m4a under filesDir/audio/record of the app given to AppContextHolder.
 */
package audio.recording

import android.app.Application
import app.context.AppContextHolder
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
class AudioRecorderTest {
    @Test
    fun recordingGoesToAnM4aInTheRecordFolderAndFinishingReleasesIt() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)

        AudioRecorder.startRecording()
        assertEquals(RecordingState.RECORDING, AudioRecorder.state)
        // The short sleep gives the recording a length above 0 seconds.
        Thread.sleep(20)
        var result: Pair<String, Float>? = null
        // result is read right after this returns, so the callback must run synchronously.
        AudioRecorder.finishRecording(true) { path, seconds -> result = path to seconds }

        val (path, seconds) = result!!
        assertEquals(File(app.filesDir, "audio/record"), File(path).parentFile)
        assertTrue(path.endsWith(".m4a"))
        assertTrue(seconds > 0f)
        assertEquals(RecordingState.FINISHED, AudioRecorder.state)
        // A second finish has no start time left, so it lasts 0 s.
        AudioRecorder.finishRecording(false) { _, again -> assertEquals(0f, again) }
    }
}
