package app.util

/**
 * The kind of the active network, as NetworkInfoHelper.getNetworkType reads it.
 */
enum class NetworkType {
    WIFI, CELLULAR_2G, CELLULAR_3G, CELLULAR_4G, CELLULAR_5G, CELLULAR_UNKNOWN, NONE, UNKNOWN
}
