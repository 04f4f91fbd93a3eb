package start

import android.media.MediaRecorder
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaRecorder
import java.io.File

/**
 * The device's microphone (every test's, through robolectric.properties): a recording's file holds what it
 * heard, about 16 bytes (AAC at 128 kbit/s) a millisecond from start to stop. Robolectric's recorder writes none.
 */
@Implements(MediaRecorder::class)
class DeviceMicrophone : ShadowMediaRecorder() {
    private var startedAt = 0L

    @Implementation
    override fun start() {
        super.start()
        startedAt = System.currentTimeMillis()
    }

    @Implementation
    override fun stop() {
        super.stop()
        outputPath?.let { File(it).appendBytes(ByteArray((16 * (System.currentTimeMillis() - startedAt)).toInt())) }
    }
}
