/*
 * Opens ChatActivity for a messageList message. It uses action from data, plus chatId and an
 * optional dstSeq from data.params. Both action and chatId must be non-empty. In that case the
 * activity starts and a navigationMessageType reply is sent. Otherwise a warning is logged and
 * nothing is replied. Missing or empty data or params ends dispatch earlier with a verbose log.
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

@MessageHandler(messageType = "messageList")
class NavigateChatMessageHandler : DispatchableHandler {

    override fun injectDispatcher(dispatcher: FlutterRouteView) {
    }

    override fun injectContextParams(params: Map<String, Serializable>?) {
    }

    companion object {
        private const val TAG = "NavigateChatMessage"
    }

    override fun dispatch(context: Context,msgMap: Map<String, Any?>, reply: BridgeMessages.Reply) {
        val data = msgMap["data"] as? Map<String, Any?>
        if (data.isNullOrEmpty()) {
            Logger.logVerbose(TAG, "dispatch break data isNullOrEmpty")
            return
        }
        val action = data["action"] as? String
        val params = data["params"] as? Map<String, Any?>
        if (params.isNullOrEmpty()) {
            Logger.logVerbose(TAG, "dispatch break params isNullOrEmpty")
            return
        }
        // Both casts accept null or absent keys. A non-null value of another type, such as a
        // number, throws ClassCastException.
        val chatId = params["chatId"] as String?
        val dstSeq = params["dstSeq"] as String?
        Logger.logInfo(TAG, "dispatch chatId:$chatId action:$action dstSeq:$dstSeq")
        // dstSeq is not checked. Example: action "open", chatId "42", dstSeq null still opens the
        // chat and passes null through.
        if (!action.isNullOrEmpty() && !chatId.isNullOrEmpty()) {
            ChatActivity.start(context, action, chatId, dstSeq)
            reply.send(Gson().toJson(
                mapOf("messageType" to "navigationMessageType")
            ))
        } else {
            // This branch sends no reply, so the bridge caller gets no answer.
            Logger.logWarning(TAG, "dispatch chat failed")
        }
    }
}
