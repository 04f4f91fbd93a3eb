/*
 * Wraps analytics events in a nested JSON envelope and posts them over a message channel that is
 * held only through a weak reference. Both send methods build a map of messageType plus a data
 * object carrying eventType and params. They serialize it with a new Gson instance and pass the
 * string to sendToChannel. A channel must be installed via setChannel or channelRef first; until
 * then, or once the referent is collected, every message is only logged and dropped.
 */
package analytics.bridge

import bridge.BridgeMessages
import app.util.Logger
import com.google.gson.Gson
import java.lang.ref.WeakReference

/**
 * Utility bridge that knows how to talk to the Flutter side analytics channel.
 */
internal object UbaChannelBridge {

    @JvmField
    var channelRef: WeakReference<BridgeMessages>? = null

    fun sendEvent(
        messageType: String,
        eventType: String,
        data: String,
    ) {
        val map = mapOf(
            "messageType" to messageType,
            "data" to mapOf(
                "eventType" to eventType,
                "params" to mapOf("data" to data)
            )
        )
        val params = Gson().toJson(map)
        sendToChannel(params)
    }

    fun sendToChannel(message: String) {
        // The weak reference can be cleared at any time, so the referent is read once into a local
        // and that same value is checked and used.
        val channel = channelRef?.get()
        if (channel == null) {
            Logger.logWarning("FlutterChannel", "commonChannel is null")
            return
        }
        channel.post(message)
    }

    /**
     * A caller that omits appId gets the default; the attributes string is sent as-is.
     */
    fun sendPageEvent(pageKey: String, moduleKey: String, action: String, attributesStr: String, appId: Int? = 84) {
        val map = mapOf(
            "messageType" to "eventMessageType",
            "data" to mapOf(
                "eventType" to "sendUbaEvent",
                "params" to mapOf(
                    "pageKey" to pageKey,
                    "moduleKey" to moduleKey,
                    "action" to action,
                    "attributes" to attributesStr,
                    "appId" to appId,
                )
            )
        )
        val params = Gson().toJson(map)
        sendToChannel(params)
    }

    fun setChannel(channel: WeakReference<BridgeMessages>?) {
        channelRef = channel
    }
}
