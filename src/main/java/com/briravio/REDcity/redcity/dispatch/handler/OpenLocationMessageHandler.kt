/*
 * Opens RCMapActivity at the latitude and longitude given in data.params of an openLocation
 * message. Once params is present and non-empty, a navigationMessageType reply is always sent.
 * Missing data or params ends dispatch with a verbose log and no reply.
 */
package com.briravio.REDcity.redcity.dispatch.handler

import bridge.BridgeMessages
import android.content.Context
import app.util.Logger
import com.briravio.REDcity.redcity.dispatch.MessageHandler
import com.briravio.REDcity.redcity.map.RCMapActivity
import com.google.gson.Gson
import messaging.FlutterRouteView
import messaging.DispatchableHandler
import java.io.Serializable

@MessageHandler(messageType = "openLocation")
class OpenLocationMessageHandler : DispatchableHandler {

    override fun injectDispatcher(dispatcher: FlutterRouteView) {

    }

    override fun injectContextParams(params: Map<String, Serializable>?) {
        
    }

    companion object {
        private const val TAG = "OpenLocation"
    }

    override fun dispatch(context: Context,msgMap: Map<String, Any?>, reply: BridgeMessages.Reply) {
        val data = msgMap["data"] as? Map<String, Any?>
        if (data.isNullOrEmpty()) {
            Logger.logVerbose(TAG, "dispatch break data isNullOrEmpty")
            return
        }
        val params = data["params"] as? Map<String, Any?>
        if (params.isNullOrEmpty()) {
            Logger.logVerbose(TAG, "dispatch break params isNullOrEmpty")
            return
        }
        // Both values are read untyped, so their runtime type decides the check below.
        val latitude = params["latitude"]
        val longitude = params["longitude"]
        // Both must arrive as Double. An Int such as 30 or a String such as "30.5" fails, and the
        // map is not opened.
        if (latitude is Double && longitude is Double) {
            RCMapActivity.start(context, latitude, longitude)
        }
        // Sent whether or not the map activity was started.
        reply.send(
            Gson().toJson(
            mapOf("messageType" to "navigationMessageType"),
        ))
    }
}
