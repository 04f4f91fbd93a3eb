/*
 * Opens ChatActivity for an /client/chat/jumpToMessage message. It uses chatId and seq from
 * data.params, and always passes the fixed action "redNavigationActionOpen" rather than one read
 * from the message. The only required value is a non-empty chatId. With it, the activity starts
 * and a navigationMessageType reply is sent. Empty data, empty params or a missing chatId ends
 * dispatch with no reply.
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

@MessageHandler(messageType = "/client/chat/jumpToMessage")
class NavigateChatPushMessageHandler : DispatchableHandler {

    override fun injectDispatcher(dispatcher: FlutterRouteView) {
    }

    override fun injectContextParams(params: Map<String, Serializable>?) {
    }

    companion object {
        private const val TAG = "NavigateChatPushMessageHandler"
    }

    override fun dispatch(context: Context, msgMap: Map<String, Any?>, reply: BridgeMessages.Reply) {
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
        // Non-null values of a non-String type throw ClassCastException. A missing seq is passed
        // on as null.
        val chatId = params["chatId"] as String?
        val seq = params["seq"] as String?
        Logger.logInfo(TAG, "dispatch chatId:$chatId")
        // seq is not checked, so a jump with a null seq still opens the chat.
        if (!chatId.isNullOrEmpty()) {
            ChatActivity.start(context, "redNavigationActionOpen", chatId, seq)
            reply.send(
                Gson().toJson(
                mapOf("messageType" to "navigationMessageType")
            ))
        }
    }
}
