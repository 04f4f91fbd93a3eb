/*
 * Fills the caller's Point in place with the display's real size.
 */
package ui.display

import android.graphics.Point
import android.view.Display

object DisplaySizeHelper {
    fun getRealSize(display: Display, point: Point) {
        display.getRealSize(point)
    }
}
