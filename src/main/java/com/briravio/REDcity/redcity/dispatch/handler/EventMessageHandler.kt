/*
 * Routes an eventMessageType message to another handler. It reads data.eventType and walks the
 * handlers of the injected dispatcher, picking the first one whose MessageHandler annotation names
 * that type. The chosen handler receives this handler's dispatcher and context params before its
 * dispatch gets the unchanged message. injectDispatcher must be called on this handler first, or
 * no message is routed.
 */
package com.briravio.REDcity.redcity.dispatch.handler

import android.content.Context
import app.util.Logger
import com.briravio.REDcity.redcity.dispatch.MessageHandler
import messaging.FlutterRouteView
import messaging.DispatchableHandler
import bridge.BridgeMessages
import java.io.Serializable

/**
 * 事件消息分发器，根据 eventType 路由到具体的 Handler
 */
@MessageHandler(messageType = "eventMessageType")
class EventMessageHandler() : DispatchableHandler {

    companion object {
        private const val TAG = "EventMessage"
    }

    private var dispatcher: FlutterRouteView? = null
    private var contextParams: Map<String, Serializable?>? = null

    override fun dispatch(context: Context, msgMap: Map<String, Any?>, reply: BridgeMessages.Reply) {
        val data = msgMap["data"] as? Map<*, *>
        val eventType = data?.get("eventType") as? String ?: ""
        val d = dispatcher
        if (d != null) {
            d.handlers?.forEach {
                // Handlers without the annotation are skipped. getAnnotation can only see the
                // annotation because MessageHandler has RUNTIME retention.
                val messageType = it::class.java.getAnnotation(MessageHandler::class.java)
                    ?: return@forEach
                Logger.logDebug(
                    TAG,
                    "dispatch handlerMessageType=" + messageType.messageType + " eventType=" + eventType
                )
                if (messageType.messageType == eventType) {
                    it.injectDispatcher(d)
                    it.injectContextParams(contextParams)
                    it.dispatch(context, msgMap, reply)
                    // Routing stops at the first match. With no match, the message is dropped and
                    // no reply is sent.
                    return
                }
            }
        }
    }

    override fun injectDispatcher(dispatcher: FlutterRouteView) {
        this.dispatcher = dispatcher
    }

    override fun injectContextParams(params: Map<String, Serializable?>?) {
        contextParams = params
    }
}
