/*
 * Handles forwardMessageList. It opens ForwardPreviewActivity for the chatId in data.params, with
 * the title defaulting to an empty string, and then replies with a bare navigationMessageType
 * message.
 */
package com.briravio.REDcity.redcity.dispatch.handler

import android.content.Context
import app.util.Logger
import com.briravio.REDcity.redcity.chat.forward_preview.ForwardPreviewActivity
import com.briravio.REDcity.redcity.dispatch.MessageHandler
import com.google.gson.Gson
import messaging.FlutterRouteView
import messaging.DispatchableHandler
import bridge.BridgeMessages
import java.io.Serializable

@MessageHandler(messageType = "forwardMessageList")
class ForwardMessageListHandler() : DispatchableHandler {

    companion object {
        private const val TAG = "ForwardMessageListHandler"
    }

    override fun dispatch(context: Context, msgMap: Map<String, Any?>, reply: BridgeMessages.Reply) {
        // A missing or empty data map, like the params map below, is logged at verbose level and
        // returns without any reply.
        val data = (msgMap["data"] as? Map<*, *>)?.takeIf { it.isNotEmpty() } ?: run {
            Logger.logVerbose(TAG, "dispatch break data isNullOrEmpty")
            return
        }

        val params = (data["params"] as? Map<*, *>)?.takeIf { it.isNotEmpty() } ?: run {
            Logger.logVerbose(TAG, "dispatch break params isNullOrEmpty")
            return
        }

        // A chatId or title that is not a String throws on the cast. A null chatId skips the
        // preview, but the navigation reply is still sent.
        val chatId = params["chatId"] as String?
        val title = params["title"] as String? ?: ""
        if (chatId != null) {
            ForwardPreviewActivity.start(context, chatId, title)
        }

        val navigationMap = Gson().toJson(
            mapOf(
                "messageType" to "navigationMessageType",
            )
        )
        reply.send(navigationMap)
    }

    override fun injectDispatcher(dispatcher: FlutterRouteView) {}
    override fun injectContextParams(params: Map<String, Serializable?>?) {}
}
