/*
 * Serves "wifiJSSdkService" calls by picking a method name out of data.params.method. startWifi
 * and stopWifi change the Wi-Fi state. getConnectedWifi returns the current network's details.
 * getNetworkType returns a short network-type label. Each outcome is one JSON reply under the same
 * message type with a numeric code: 0 marks success and -1 marks failure. Validation failures and
 * unknown methods are thrown as exceptions, and a single catch block turns every exception into a
 * -1 reply with the exception message.
 */
package com.briravio.REDcity.redcity.dispatch.handler

import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.provider.Settings
import app.util.Logger
import app.util.NetworkInfoHelper
import app.util.NetworkType
import com.briravio.REDcity.redcity.RedCityApplication
import com.briravio.REDcity.redcity.dispatch.MessageHandler
import com.google.gson.Gson
import messaging.FlutterRouteView
import messaging.DispatchableHandler
import bridge.BridgeMessages
import java.io.Serializable

@MessageHandler(messageType = "wifiJSSdkService")
class WiFiMethodHandler : DispatchableHandler {

    companion object{
        private const val TAG = "WiFiMethodHandler"
        private const val GET_CONNECTED_WIFI_METHOD = "getConnectedWifi"
        private const val START_WIFI_METHOD = "startWifi"
        private const val GET_NETWORK_TYPE_METHOD = "getNetworkType"
        private const val STOP_WIFI_METHOD = "stopWifi"
    }

    /**
     * The WifiManager comes from the application context when the handler is constructed, so each
     * instance keeps one manager for its lifetime.
     */
    private val wifiManager = RedCityApplication.getAppContext().getSystemService(Context.WIFI_SERVICE) as WifiManager

    /**
     * Below Android 10 (API 29) this sets the Wi-Fi state directly. On API 29 and above the
     * enabled argument is not used: the system Wi-Fi panel opens for both start and stop, and the
     * user decides.
     */
    private fun setWifiEnabled(context: Context, enabled: Boolean) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            // Apps can no longer toggle Wi-Fi directly, so open the system Wi-Fi panel
            val panelIntent = Intent(Settings.Panel.ACTION_WIFI)
            context.startActivity(panelIntent)

        } else {
            wifiManager.isWifiEnabled = enabled
        }
    }

    override fun injectContextParams(params: Map<String, Serializable>) {
        // WiFiMethodHandler does not require context parameters
    }

    override fun injectDispatcher(dispatcher: FlutterRouteView) {
        // WiFiMethodHandler does not require dispatcher
    }

    override fun dispatch(context: Context, msgMap: Map<String, Any>, reply: BridgeMessages.Reply) {
        // Every path inside this try either builds finalParams and replies, or throws into the
        // catch below. As a result, each call sends exactly one reply.
        try {
            val data = msgMap["data"] as? Map<*, *>
            if (data.isNullOrEmpty()) {
                Logger.logVerbose(TAG, "dispatch break data isNullOrEmpty")
                // The catch turns this into the message "call wifi method failed: data is missing
                // or empty".
                throw IllegalArgumentException("data is missing or empty")
            }
            val params = data["params"] as? Map<*, *>
            if (params.isNullOrEmpty()) {
                Logger.logVerbose(TAG, "dispatch break params isNullOrEmpty")
                throw IllegalArgumentException("params is missing or empty")
            }
            val method = params["method"] as? String
            if(method.isNullOrBlank()) {
                throw IllegalArgumentException("method is missing or blank in params")
            }
            val finalParams = mutableMapOf<String,Any>()
            when (method) {
                // The code is 0 whether Wi-Fi was already on, was switched on, or only the panel
                // was shown. So this reply does not confirm the actual Wi-Fi state.
                START_WIFI_METHOD -> {
                    if(!wifiManager.isWifiEnabled) {
                        setWifiEnabled(context, true)
                    }
                    finalParams["code"] = 0
                    finalParams["message"] = "start wifi success"
                }
                // The code is 0 here too, whether or not Wi-Fi was actually turned off.
                STOP_WIFI_METHOD -> {
                    if(wifiManager.isWifiEnabled) {
                        setWifiEnabled(context, false)
                    }
                    // 关闭 WiFi 的逻辑
                    finalParams["code"] = 0
                    finalParams["message"] = "stop wifi success"
                }
                // The Wi-Fi info is first serialised to a JSON string and then placed as a string
                // inside the outer reply. The caller therefore receives it as an escaped string
                // that must be parsed a second time.
                GET_CONNECTED_WIFI_METHOD -> {
                    // 获取已连接 WiFi 的逻辑
                    val wifiInfo = NetworkInfoHelper.getCurrentWifi(context)
                    if(wifiInfo == null) {
                        // When no Wi-Fi info is available, the reply has code -1 and a message but
                        // no "wifi" key.
                        finalParams["code"] = -1
                        finalParams["message"] = "get wifi info failed"
                    } else {
                        finalParams["code"] = 0
                        val wifiJson = Gson().toJson(wifiInfo)
                        finalParams["wifi"] = wifiJson
                    }

                }
                GET_NETWORK_TYPE_METHOD -> {
                    // 获取网络类型的逻辑
                    val networkType = NetworkInfoHelper.getNetworkType(context)
                    // This when has no else branch. Adding a NetworkType constant therefore needs
                    // a matching case here, or the code no longer compiles. Both UNKNOWN and
                    // CELLULAR_UNKNOWN map to "unknown".
                    val networkTypeStr = when (networkType) {
                        NetworkType.WIFI -> "wifi"
                        NetworkType.CELLULAR_2G -> "2g"
                        NetworkType.CELLULAR_3G -> "3g"
                        NetworkType.CELLULAR_4G -> "4g"
                        NetworkType.CELLULAR_5G -> "5g"
                        NetworkType.NONE -> "none"
                        NetworkType.UNKNOWN -> "unknown"
                        NetworkType.CELLULAR_UNKNOWN -> "unknown"
                    }
                    finalParams["networkType"] = networkTypeStr
                    finalParams["code"] = 0
                }
                else -> {
                    // An unrecognised method name, e.g. "scanWifi", is reported through the catch
                    // as "call wifi method failed: Method scanWifi is not implemented".
                    throw UnsupportedOperationException("Method $method is not implemented")
                }
            }
            // A successful reply looks like
            // {"messageType":"wifiJSSdkService","params":{"networkType":"4g","code":0}}.
            val replyMap = mapOf<String, Any>(
                "messageType" to "wifiJSSdkService",
                "params" to finalParams
            )
            reply.send(Gson().toJson(replyMap))
        } catch (e: Exception) {
            // If the exception has no message, the text "null" appears in both the log and the
            // reply message.
            Logger.logErrorWithCause(TAG, "Dispatch failed:${e.message}", e)
            val responseParams = mapOf<String, Any>(
                "code" to -1,
                "message" to "call wifi method failed: ${e.message}"
            )
            reply.send(Gson().toJson(mapOf<String, Any>(
                "messageType" to "wifiJSSdkService",
                "params" to responseParams
            )))
        }

    }
}
