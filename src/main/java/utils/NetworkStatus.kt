package utils

import android.content.Context
import android.telephony.TelephonyManager
import net.zalrorix.SystemPropertiesAccess
import java.net.NetworkInterface

object NetworkStatus {
    /** True when a network interface other than loopback is up. */
    @JvmStatic
    fun isAvailable(): Boolean = try {
        NetworkInterface.getNetworkInterfaces()?.toList().orEmpty().any { it.isUp && !it.isLoopback }
    } catch (e: Exception) {
        false
    }

    /** The carrier name the radio publishes, "" without one. */
    @JvmStatic
    fun getNetworkOperatorName(): String = SystemPropertiesAccess.getProperty("gsm.operator.alpha", "")

    @JvmStatic
    fun getISOCountryCode(context: Context): String? =
        (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.networkCountryIso
}
