package common

import android.content.Context
import android.os.Build

/** The system and device descriptions that the host hands to Flutter. */
object DeviceInfoUtil {
    @JvmStatic
    fun getSystemVersion(): String = Build.VERSION.RELEASE

    @JvmStatic
    fun getSystemInfo(): String = "Android ${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})"

    @JvmStatic
    fun getDeviceModel(context: Context): String = Build.MODEL

    @JvmStatic
    fun getDeviceInfo(context: Context): String = "${Build.MANUFACTURER} ${Build.MODEL}"
}
