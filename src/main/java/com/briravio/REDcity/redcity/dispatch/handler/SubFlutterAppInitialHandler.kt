/*
 * Sends back, as an "eventMessageType" message, the context parameter map that was injected
 * earlier. injectContextParams must run before dispatch, or the params entry is null.
 */
package com.briravio.REDcity.redcity.dispatch.handler

import android.content.Context
import app.util.Logger
import com.briravio.REDcity.redcity.dispatch.MessageHandler
import com.google.gson.Gson
import messaging.FlutterRouteView
import messaging.DispatchableHandler
import bridge.BridgeMessages
import java.io.Serializable

@MessageHandler(messageType = "subFlutterAppInitialParamsEvent")
class SubFlutterAppInitialHandler : DispatchableHandler {
    companion object {
        private const val TAG = "SubFlutterAppInitial"
    }

    /**
     * This holds whatever map was injected most recently, and stays null until injectContextParams
     * is called.
     */
    private var contextParams: Map<String, Serializable>? = null

    override fun dispatch(context: Context, msgMap: Map<String, Any>, reply: BridgeMessages.Reply) {
        Logger.logDebug(TAG, "dispatch begin")
        // The reply uses "eventMessageType", not this handler's own message type.
        val map = mapOf<String, Any?>(
            "messageType" to "eventMessageType",
            "params" to contextParams)
        val skinManager = Gson()
        reply.send(skinManager.toJson(map))
    }

    override fun injectContextParams(params: Map<String, Serializable>) {
        this.contextParams = params
    }

    override fun injectDispatcher(dispatcher: FlutterRouteView) {
    }
}
