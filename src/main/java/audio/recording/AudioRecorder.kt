/*
 * Records microphone audio to an MPEG-4 AAC file in an app-private record folder. One
 * MediaRecorder and its session state are held in shared object fields. startRecording sets the
 * path and starts the recorder. finishRecording measures the elapsed time, calls releaseRecorder
 * and passes the path and duration to a callback. When the duration limit is hit, the info
 * listener calls onRecordInfo, which finishes the recording the same way.
 */
package audio.recording

import android.media.MediaRecorder
import android.widget.Toast
import app.audio.AudioFocusManager
import app.context.AppContextHolder
import logging.ExceptionFormatter
import app.res.StringRes
import app.util.Logger
import java.io.File

object AudioRecorder {

    var recorder: MediaRecorder? = null
    var outputPath: String? = null
    var maxDurationMs = 0
    var sampleRate = 44100
    /**
     * Encoding bit rate in bits per second, 88200 by default; when it is 0, startRecording does
     * not set a bit rate.
     */
    var bitRate = 44100 * 2

    var state = RecordingState.NONE
    /**
     * -1 means no recording has started; finishRecording reports a duration of 0 unless this is
     * positive.
     */
    var startTimeMs: Long = -1L

    @JvmStatic
    fun onRecordInfo(recorder: MediaRecorder, what: Int, extra: Int) {
        // 800: maximum duration reached
        if (what == 800) {
            finishRecording(true) { _, _ ->
                Logger.logWarning("AudioRecorder", "record over limit: max duration reached!")
            }
        }
    }

    /**
     * Duration is in seconds with fractions, e.g. 2500 ms gives 2.5; a recording that never
     * started lasts 0. The callback gets an empty path when none was set.
     */
    fun finishRecording(completed: Boolean, onComplete: (String, Float) -> Unit) {
        val duration: Float
        if (startTimeMs > 0L) {
            duration = (System.currentTimeMillis() - startTimeMs) / 1000f
        } else {
            duration = 0f
        }
        // The duration is taken before this call because releaseRecorder resets startTimeMs to -1.
        // outputPath is not cleared, so the callback still gets the file path.
        releaseRecorder()
        onComplete(outputPath ?: "", duration)
    }

    fun createFileName(): String {
        return "android_voice_${System.currentTimeMillis()}.m4a"
    }

    fun getRecordDir(): File {
        val folder = File(AudioDirectory.AUDIO_PRIVATE_FOLDER.getFolderPath())
        if (!folder.exists()) folder.mkdirs()
        val recordDir = File(folder.absolutePath, "record/")
        if (!recordDir.exists()) recordDir.mkdir()
        return recordDir
    }

    fun startRecording() {
        try {
            // If any step below throws, state stays PREPARING, so a later releaseRecorder skips
            // stop() and only releases.
            state = RecordingState.PREPARING
            recorder = MediaRecorder()
            val recordDir = getRecordDir()
            if (!recordDir.exists()) recordDir.mkdirs()
            val fileName = createFileName()
            outputPath = File(recordDir, fileName).absolutePath
            // A refused focus request is only logged, and recording goes ahead.
            if (!AudioFocusManager.requestFocus()) {
                Logger.logDebug("AudioRecorder", "get audio focus failed!")
            }
            recorder?.apply {
                setOutputFile(outputPath)
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                setAudioSamplingRate(sampleRate)
                if (bitRate != 0) setAudioEncodingBitRate(bitRate)
                setMaxDuration(maxDurationMs)
                setOnInfoListener { mr, what, extra -> onRecordInfo(mr, what, extra) }
                prepare()
                start()
            }
            // The clock starts only after start() returns, so prepare time is not counted in the
            // duration.
            startTimeMs = System.currentTimeMillis()
            state = RecordingState.RECORDING
        } catch (e: Exception) {
            Logger.logWarning("AudioRecorder", "record failed:${ExceptionFormatter.format(e)}")
            Toast.makeText(AppContextHolder.getAppContext(), StringRes.recordErrorMessage, Toast.LENGTH_SHORT).show()
        }
    }

    fun releaseRecorder() {
        try {
            recorder?.apply {
                setOnErrorListener(null)
                setOnInfoListener(null)
                setPreviewDisplay(null)
                if (state == RecordingState.RECORDING) {
                    stop()
                }
                release()
            }
        } catch (e: Exception) {
            Logger.logWarning("AudioRecorder", "Error releasing MediaRecorder: ${ExceptionFormatter.format(e)}")
            // If any cleanup call above throws, the recorder is reset and released once more, and
            // a second failure is only logged.
            try {
                recorder?.reset()
                recorder?.release()
            } catch (ee: Exception) {
                Logger.logWarning("AudioRecorder", "Error fallback release: ${ExceptionFormatter.format(ee)}")
            }
        }
        // These fields are cleared on both paths, so the object is ready for a new startRecording.
        state = RecordingState.FINISHED
        startTimeMs = -1L
        recorder = null
    }
}
