/*
 * Gives the OS name as "Android " followed by the platform's release string.
 */
package utils

import android.os.Build

object DeviceUtils {
    @JvmStatic
    fun getOSName(): String = "Android ${Build.VERSION.RELEASE}"
}
