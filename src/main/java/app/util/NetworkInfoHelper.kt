/*
 * Reads the device's current connection through ConnectivityManager and classifies it.
 * getCurrentWifi builds a ConnectedWifiInfo for an active Wi‑Fi link from WifiManager data, and
 * calls isSecured to find the access point in the latest scan results. getNetworkType maps the
 * active transport to a NetworkType; for cellular it also uses the TelephonyManager data network
 * type. Each call queries the system services afresh and keeps no state between calls.
 */
package app.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.os.Build
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat

object NetworkInfoHelper {
    fun getCurrentWifi(context: Context): ConnectedWifiInfo? {
        val connectivityManager =
            context.applicationContext.getSystemService(
                Context.CONNECTIVITY_SERVICE,
            ) as ConnectivityManager

        // A null result can mean no active network, unreadable capabilities, or a transport other
        // than Wi‑Fi, and callers cannot tell these cases apart.
        val network = connectivityManager.activeNetwork ?: return null
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return null

        if (!capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return null
        }

        val wifiManager =
            context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wifiInfo = wifiManager.connectionInfo

        // The system reports the SSID wrapped in double quotes, so "\"HomeNet\"" becomes HomeNet;
        // at most one quote is removed from each end.
        val ssid = wifiInfo.ssid.removePrefix("\"").removeSuffix("\"")
        val bssid = wifiInfo.bssid
        val rssi = wifiInfo.rssi
        // API 30 and later use the system's own level scale, while older versions bucket the RSSI
        // into five levels, 0 to 4.
        val level =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                wifiManager.calculateSignalLevel(rssi)
            } else {
                WifiManager.calculateSignalLevel(rssi, 5)
            }

        val isSecured = isSecured(wifiManager, bssid)

        return ConnectedWifiInfo(ssid, bssid, isSecured, rssi, level)
    }

    fun isSecured(
        wifiManager: WifiManager,
        bssid: String?,
    ): Boolean {
        // Security is read from the access point's capability string in the last scan, which must
        // contain WPA, WEP or EAP. A null BSSID, no matching scan entry, or a SecurityException
        // while reading scan results all give false.
        if (bssid == null) return false
        try {
            val result = wifiManager.scanResults.firstOrNull { it.BSSID == bssid }
            if (result != null) {
                val capabilities = result.capabilities
                return capabilities.contains("WPA") || capabilities.contains("WEP") || capabilities.contains("EAP")
            }
        } catch (e: SecurityException) {
            e.printStackTrace()
        }
        return false
    }

    fun getNetworkType(context: Context): NetworkType {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network gives NONE, while an active network whose capabilities cannot be read
        // gives UNKNOWN.
        val network = connectivityManager.activeNetwork ?: return NetworkType.NONE
        val capabilities =
            connectivityManager.getNetworkCapabilities(network) ?: return NetworkType.UNKNOWN

        return when {
            // Wi‑Fi is checked first, so a network that reports both Wi‑Fi and cellular transports
            // counts as WIFI.
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkType.WIFI
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                val telephonyManager =
                    context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                // Without READ_PHONE_STATE the data network type is never read, and the result
                // falls back to CELLULAR_UNKNOWN.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    // 检查READ_PHONE_STATE权限
                    return NetworkType.CELLULAR_UNKNOWN
                }
                // Radio technologies are grouped by generation; for example, NETWORK_TYPE_HSPAP
                // maps to CELLULAR_3G. Any type not listed here also gives CELLULAR_UNKNOWN.
                when (telephonyManager.dataNetworkType) {
                    TelephonyManager.NETWORK_TYPE_NR -> NetworkType.CELLULAR_5G

                    TelephonyManager.NETWORK_TYPE_LTE -> NetworkType.CELLULAR_4G

                    TelephonyManager.NETWORK_TYPE_HSPAP,
                    TelephonyManager.NETWORK_TYPE_UMTS,
                    TelephonyManager.NETWORK_TYPE_HSDPA,
                    TelephonyManager.NETWORK_TYPE_EVDO_0,
                    TelephonyManager.NETWORK_TYPE_EVDO_A,
                    TelephonyManager.NETWORK_TYPE_EVDO_B,
                    TelephonyManager.NETWORK_TYPE_EHRPD,
                    TelephonyManager.NETWORK_TYPE_HSPA,
                    TelephonyManager.NETWORK_TYPE_HSUPA,
                    -> NetworkType.CELLULAR_3G

                    TelephonyManager.NETWORK_TYPE_GPRS,
                    TelephonyManager.NETWORK_TYPE_EDGE,
                    TelephonyManager.NETWORK_TYPE_CDMA,
                    TelephonyManager.NETWORK_TYPE_1xRTT,
                    TelephonyManager.NETWORK_TYPE_IDEN,
                    -> NetworkType.CELLULAR_2G

                    else -> NetworkType.CELLULAR_UNKNOWN
                }
            }
            else -> NetworkType.UNKNOWN
        }
    }
}
