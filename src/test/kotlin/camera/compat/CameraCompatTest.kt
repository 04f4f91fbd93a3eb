/*
 * Checks two camera helpers without a device: FloatRects.copyOf keeps each of the four zoom values
 * of a created state, and CameraInfoWrapper forwards the timestamp and tag bundle of the capture
 * result it wraps while reporting 0 rotation degrees.
 */
package camera.compat

import androidx.camera.core.impl.CameraCaptureResult
import androidx.camera.core.impl.TagBundle
import androidx.camera.core.impl.utils.ExifData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class CameraCompatTest {
    @Test
    fun zoomStateCopiesKeepEachValueAndCaptureInfoForwards() {
        // Four distinct values, so a swapped field would show: ratio 2, max 8, min 1, linear 0.25.
        val copy = FloatRects.copyOf(FloatRects.create(2f, 8f, 1f, 0.25f))
        assertEquals(listOf(2f, 8f, 1f, 0.25f), listOf(copy.zoomRatio, copy.maxZoomRatio, copy.minZoomRatio, copy.linearZoom))

        val tags = TagBundle()
        val info = CameraInfoWrapper(object : CameraCaptureResult {
            override fun getTimestamp() = 1234L
            override fun getTagBundle() = tags
            override fun populateExifData(exifBuilder: ExifData.Builder) {}
        })
        assertEquals(1234L, info.timestamp)
        assertSame(tags, info.tagBundle)
        assertEquals(0, info.rotationDegrees)
    }
}
