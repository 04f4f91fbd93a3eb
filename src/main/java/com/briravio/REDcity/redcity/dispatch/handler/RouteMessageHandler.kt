/*
 * Answers route queries that arrive with the message type "cityRouteMessageType" by sending one
 * JSON reply built with Gson. It reads data.action from the incoming map. The action
 * "rcTopPageIsFlutter" gets a nested reply carrying the flag from
 * RedCityApplication.isTopPageFlutter(). A blank action or any other action gets a reply holding
 * only the message type. Each call to dispatch sends exactly one reply.
 */
package com.briravio.REDcity.redcity.dispatch.handler

import android.content.Context
import com.briravio.REDcity.redcity.RedCityApplication
import com.briravio.REDcity.redcity.dispatch.MessageHandler
import com.google.gson.Gson
import messaging.FlutterRouteView
import messaging.DispatchableHandler
import bridge.BridgeMessages
import java.io.Serializable

@MessageHandler(messageType = "cityRouteMessageType")
class RouteMessageHandler : DispatchableHandler {
    companion object {
        private const val TAG = "Route"
    }

    private var dispatcher: FlutterRouteView? = null

    override fun dispatch(context: Context, msgMap: Map<String, Any>, reply: BridgeMessages.Reply) {
        val data = msgMap["data"] as? Map<*, *>
        val action = data?.get("action") as? String
        // skinManager is a Gson instance, created anew on each call and used for all three replies
        // below.
        val skinManager = Gson()
        // A missing data map, a missing or non-string action, or a whitespace-only action all end
        // up here, because the safe casts yield null.
        if(action.isNullOrBlank()){
            val replyMap = mapOf<String,Any>(
                "messageType" to "cityRouteMessageType"
            )
            reply.send(skinManager.toJson(replyMap))
            return
        }

        if (action == "rcTopPageIsFlutter") {
            // The action is echoed inside the reply, e.g.
            // {"messageType":"cityRouteMessageType","params":{"action":"rcTopPageIsFlutter","params":{"topIsFlutter":true}}}.
            val newDataMap = mapOf<String, Any>(
                "messageType" to "cityRouteMessageType",
                "params" to mapOf<String, Any>(
                    "action" to action,
                    "params" to mapOf<String, Any>(
                        "topIsFlutter" to RedCityApplication.isTopPageFlutter()
                    )
                )
            )

            reply.send(skinManager.toJson(newDataMap))
            return
        }

        // Unrecognised actions get the same bare reply as a blank action.
        val replyMap = mapOf<String,Any>(
            "messageType" to "cityRouteMessageType"
        )
        reply.send(skinManager.toJson(replyMap))
    }

    override fun injectContextParams(params: Map<String, Serializable>) {
        // PROCESSOR does not require context parameters
    }

    override fun injectDispatcher(dispatcher: FlutterRouteView) {
        this.dispatcher = dispatcher
    }
}
