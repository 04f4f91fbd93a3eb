package start

import android.media.MediaPlayer
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.net.URL
import java.nio.ByteBuffer

/**
 * The device's media player (every test's, through robolectric.properties): it plays a file or URL it is
 * given for as long as the file lasts: an MP4's header (mvhd) says how long; other files last 1 ms for each
 * 16 bytes (AAC at 128 kbit/s, what the microphone records). Robolectric's player plays only what a test
 * told it about; what can't be read it still refuses.
 */
@Implements(MediaPlayer::class)
class DeviceMediaPlayer : ShadowMediaPlayer() {
    @Implementation
    override fun setDataSource(path: String) {
        val source = DataSource.toDataSource(path)
        if (getMediaInfo(source) == null) runCatching { if (path.contains("://")) URL(path).readBytes() else File(path).readBytes() }
            .getOrNull()?.let { addMediaInfo(source, MediaInfo(duration(it), 0)) }
        super.setDataSource(path)
    }

    companion object {
        /** How many ms [bytes] last. */
        fun duration(bytes: ByteArray): Int {
            val at = String(bytes, Charsets.ISO_8859_1).indexOf("mvhd")
            if (at < 0) return bytes.size / 16
            val header = ByteBuffer.wrap(bytes, at + 4, bytes.size - at - 4)
            val long = header.get().toInt() == 1
            header.position(header.position() + 3 + if (long) 16 else 8)
            val scale = header.int
            return ((if (long) header.long else header.int.toUInt().toLong()) * 1000 / scale).toInt()
        }
    }
}
