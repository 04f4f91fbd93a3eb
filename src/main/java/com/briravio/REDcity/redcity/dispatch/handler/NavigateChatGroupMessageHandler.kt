/*
 * Opens ChatActivity for an /client/chat/openGroup message. It reads action from data and chatId
 * from data.params, and starts the activity with no sequence value. A navigationMessageType reply
 * is sent only when both values are non-empty. Missing or empty data or params ends dispatch with
 * a verbose log. An empty action or chatId also ends it silently, and none of these paths reply.
 */
package com.briravio.REDcity.redcity.dispatch.handler

import bridge.BridgeMessages
import android.content.Context
import app.util.Logger
import com.briravio.REDcity.redcity.chat.ChatActivity
import com.briravio.REDcity.redcity.dispatch.MessageHandler
import com.google.gson.Gson
import messaging.FlutterRouteView
import messaging.DispatchableHandler
import java.io.Serializable

@MessageHandler(messageType = "/client/chat/openGroup")
class NavigateChatGroupMessageHandler : DispatchableHandler {

    override fun injectDispatcher(dispatcher: FlutterRouteView) {
    }

    override fun injectContextParams(params: Map<String, Serializable>?) {
    }

    companion object {
        private const val TAG = "ChatGroupMessageHandler"
    }

    override fun dispatch(context: Context, msgMap: Map<String, Any?>, reply: BridgeMessages.Reply) {
        val data = msgMap["data"] as? Map<String, Any?>
        if (data.isNullOrEmpty()) {
            Logger.logVerbose(TAG, "dispatch break data isNullOrEmpty")
            return
        }
        val action = data["action"] as? String
        // A params value that is not a Map yields null here and takes the early return below.
        val params = data["params"] as? Map<String, Any?>
        if (params.isNullOrEmpty()) {
            Logger.logVerbose(TAG, "dispatch break params isNullOrEmpty")
            return
        }
        // An absent or null chatId is allowed, but a non-null value that is not a String throws
        // ClassCastException.
        val chatId = params["chatId"] as String?
        Logger.logInfo(TAG, "dispatch chatId:$chatId action:$action")
        // Example: action "open" with chatId "" fails this check, so no activity starts and no
        // reply is sent.
        if (!action.isNullOrEmpty() && !chatId.isNullOrEmpty()) {
            ChatActivity.start(context, action, chatId, null)
            reply.send(
                Gson().toJson(
                mapOf("messageType" to "navigationMessageType")
            ))
        }
    }
}
