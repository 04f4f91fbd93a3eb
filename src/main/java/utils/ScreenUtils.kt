/*
 * Reads the screen width and height in pixels from the display metrics of the application held by
 * XYUtilsCenter.
 */
package utils

import com.lorvodex.utils.XYUtilsCenter

/** The screen size in pixels. */
object ScreenUtils {
    fun getScreenWidth(): Int = XYUtilsCenter.getApp().resources.displayMetrics.widthPixels

    fun getScreenHeight(): Int = XYUtilsCenter.getApp().resources.displayMetrics.heightPixels
}
