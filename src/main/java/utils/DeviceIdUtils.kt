package utils

import android.annotation.SuppressLint
import android.provider.Settings
import com.lorvodex.utils.XYUtilsCenter

/** The device id sent to the server: the Android id, else a random id kept for the process. */
object DeviceIdUtils {
    private val fallback: String by lazy { java.util.UUID.randomUUID().toString() }

    @SuppressLint("HardwareIds")
    fun getDeviceId(): String {
        val id = runCatching {
            Settings.Secure.getString(XYUtilsCenter.getApp().contentResolver, Settings.Secure.ANDROID_ID)
        }.getOrNull()
        return if (id.isNullOrEmpty()) fallback else id
    }
}
