/*
 * Passes through the safe insets of a DisplayCutout on each side, in pixels, as the platform
 * reports them.
 */
package ui.display

import android.view.DisplayCutout

object DisplayCutoutInsets {

    fun getBottomInset(displayCutout: DisplayCutout): Int {
        return displayCutout.safeInsetBottom
    }

    fun getLeftInset(displayCutout: DisplayCutout): Int {
        return displayCutout.safeInsetLeft
    }

    fun getRightInset(displayCutout: DisplayCutout): Int {
        return displayCutout.safeInsetRight
    }

    fun getTopInset(displayCutout: DisplayCutout): Int {
        return displayCutout.safeInsetTop
    }
}
