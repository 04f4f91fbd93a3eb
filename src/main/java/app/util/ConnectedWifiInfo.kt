package app.util

/**
 * 连接的Wifi信息
 */
data class ConnectedWifiInfo(
    val ssid: String,
    val bssid: String,
    val isSecure: Boolean,
    val signalStrength: Int,
    val signalLevel: Int,
)
