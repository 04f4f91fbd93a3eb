/*
 * Supplies app version, Android ID and the current connection type for the tracker configuration,
 * plus a wrapper that turns a throwing string lookup into "". The connectivity manager is looked
 * up once and cached in the object. Connection state is read again on every call.
 */
package apm.flutter

import android.content.ContentResolver
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.provider.Settings
import com.lorvodex.android.apm_core.TrackerLog
import com.lorvodex.android.apm_core.TrackerNetworkType
import java.util.Locale

internal object DeviceInfoHelper {
    private var connectivityManager: ConnectivityManager? = null
    private var activeNetworkInfo: NetworkInfo? = null

    fun getVersionCode(context: Context): Int {
        return context.packageManager.getPackageInfo(context.packageName, 0).versionCode
    }

    fun getVersionName(context: Context): String {
        // A null versionName becomes "" so the config always gets a string.
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    }

    fun getAndroidId(contentResolver: ContentResolver): String? {
        return Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)

    }

    /**
     * Synchronized because concurrent callers write the two cached fields of this shared object.
     */
    @Synchronized
    fun getNetworkType(context: Context): TrackerNetworkType {
        try {
            if (connectivityManager == null) {
                connectivityManager =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            }

            // Network info is fetched on each call, so a change of network shows at once.
            activeNetworkInfo = connectivityManager?.activeNetworkInfo

            // Only a connected network whose type name is "mobile" or "wifi", in any case, maps to
            // a type; "ethernet", no active network or any Throwable all end in OFFLINE.
            activeNetworkInfo?.run {
                if (isConnected) {
                    when (typeName.lowercase(Locale.getDefault())) {
                        "mobile" -> return TrackerNetworkType.MOBILE
                        "wifi" -> return TrackerNetworkType.WIFI
                    }
                }
            }
        } catch (_: Throwable) {
            // ignore
        }
        return TrackerNetworkType.OFFLINE
    }

    /**
     * 安全地获取一个值，如果出现异常，则返回空字符串
     * @param block 需要执行的代码块
     */
    fun safeGet(block: () -> String): String = try {
        // Any Throwable from the block is logged through TrackerLog and "" is returned.
        block.invoke()
    } catch (t: Throwable) {
        TrackerLog.error(t, "safeGet error")
        ""
    }

}
