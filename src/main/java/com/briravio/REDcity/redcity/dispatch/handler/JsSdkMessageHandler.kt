/*
 * Routes a jsSdkMessageType message to another registered handler, chosen by the serviceType
 * string inside the message's data map. The dispatcher and context params received through the
 * inject methods are kept in fields. They are pushed into the chosen handler before its dispatch
 * runs, with the same context, message and reply. So injectDispatcher must run before dispatch, or
 * nothing is forwarded.
 */
package com.briravio.REDcity.redcity.dispatch.handler

import android.content.Context
import bridge.BridgeMessages
import app.util.Logger
import com.briravio.REDcity.redcity.dispatch.MessageHandler
import messaging.FlutterRouteView
import messaging.DispatchableHandler
import java.io.Serializable

@MessageHandler(messageType = "jsSdkMessageType")
class JsSdkMessageHandler : DispatchableHandler {

    override fun injectDispatcher(dispatcher: FlutterRouteView) {
        this.dispatcher = dispatcher
    }

    override fun injectContextParams(params: Map<String, Serializable>?) {
        this.contextParams = params
    }

    companion object {
        private const val TAG = "JsSdkMessageHandler"
    }

    private var dispatcher: FlutterRouteView? = null
    private var contextParams: Map<String, Serializable>? = null

    // Forwards the message to the registered handler whose messageType equals the serviceType
    override fun dispatch(context: Context,msgMap: Map<String, Any?>, reply: BridgeMessages.Reply) {
        val data = msgMap["data"] as? Map<*, *>
        // A missing or non-string serviceType becomes an empty string, which matches only a
        // handler annotated with an empty messageType.
        val serviceType = (data?.get("serviceType") as? String) ?: ""
        // Without an injected dispatcher the message is dropped and no reply is sent.
        val handlers = dispatcher?.getHandlers() ?: return
        for (handler in handlers) {
            // Handlers without the MessageHandler annotation are skipped. The loop returns on the
            // first match, so a second handler with the same messageType is never reached.
            val annotation = handler.javaClass.getAnnotation(MessageHandler::class.java) ?: continue
            Logger.logDebug(TAG, "dispatch handlerMessageType=${annotation.messageType} serviceType=$serviceType")
            if (annotation.messageType == serviceType) {
                dispatcher?.let { handler.injectDispatcher(it) }
                handler.injectContextParams(contextParams)
                handler.dispatch(context, msgMap, reply)
                return
            }
        }
    }
}
