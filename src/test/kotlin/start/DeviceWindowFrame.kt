package start

import android.graphics.Rect
import android.view.WindowInsets
import android.widget.FrameLayout
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowViewGroup

/**
 * The visible frame of a window as the device tells its screens' frames (FrameLayouts: a screen's decor and
 * content), in every test through robolectric.properties: the display less what the soft keyboard covers.
 * Robolectric's is always the whole display.
 */
@Implements(FrameLayout::class)
class DeviceWindowFrame : ShadowViewGroup() {
    @Implementation
    override fun getWindowVisibleDisplayFrame(rect: Rect) {
        super.getWindowVisibleDisplayFrame(rect)
        realView.rootWindowInsets?.let { rect.bottom -= it.getInsets(WindowInsets.Type.ime()).bottom }
    }
}
