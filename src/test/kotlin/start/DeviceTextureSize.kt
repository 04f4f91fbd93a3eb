package start

import android.graphics.RecordingCanvas
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.GraphicsShadowPicker
import org.robolectric.shadows.ShadowNativeRecordingCanvas
import org.robolectric.shadows.ShadowRecordingCanvas

/**
 * The largest bitmap that the device's GPU draws, in every test through robolectric.properties: Robolectric's legacy
 * graphics answer 0 (views that tile by it, such as the viewer's, never finish); its native graphics keep their own.
 */
@Implements(value = RecordingCanvas::class, isInAndroidSdk = false, shadowPicker = DeviceTextureSize.Picker::class)
class DeviceTextureSize : ShadowRecordingCanvas() {
    class Picker : GraphicsShadowPicker<Any>(DeviceTextureSize::class.java, ShadowNativeRecordingCanvas::class.java)

    companion object {
        @JvmStatic @Implementation
        fun nGetMaximumTextureWidth() = 4096

        @JvmStatic @Implementation
        fun nGetMaximumTextureHeight() = 4096
    }
}
