/*
 * Forwards a navigation message to another registered handler, or closes the current screen. The
 * target is the handler whose @MessageHandler messageType equals data.path. injectDispatcher must
 * run first, because the handler list comes from the injected dispatcher. The target receives the
 * same msgMap and reply, so it answers the caller itself.
 */
package com.briravio.REDcity.redcity.dispatch.handler

import android.app.Activity
import android.content.Context
import app.util.Logger
import com.briravio.REDcity.redcity.dispatch.MessageHandler
import messaging.FlutterRouteView
import messaging.DispatchableHandler
import bridge.BridgeMessages
import java.io.Serializable

@MessageHandler(messageType = "navigationMessageType")
class UINavigateMessageHandler : DispatchableHandler {

    companion object {
        private const val TAG = "UINavigate"
    }

    private var dispatcher: FlutterRouteView? = null

    override fun dispatch(context: Context, msgMap: Map<String, Any>, reply: BridgeMessages.Reply) {
        val data = msgMap["data"] as? Map<*, *>
        // A missing or non-string path becomes "".
        val toUrl = data?.get("path") as? String ?: ""

        // Without an injected dispatcher, dispatch returns at once and sends no reply.
        val handlers = dispatcher?.getHandlers() ?: return
        for (handler in handlers) {
            val annotation = handler.javaClass.getAnnotation(MessageHandler::class.java)
            // Handlers without the annotation are skipped. The close check below runs only once an
            // annotated handler is reached.
            val handlerMessageType = annotation?.messageType ?: continue
            Logger.logDebug(TAG, "dispatch handlerMessageType=$handlerMessageType path=$toUrl")

            // 特殊处理 RedNavigationActionClose 关闭界面
            if(data?.get("action") == "RedNavigationActionClose") {
                (context as? Activity)?.finish()
                // Closing ends the loop without sending a reply.
                break
            }
            if (handlerMessageType == toUrl) {
                // The target gets this handler's dispatcher before it runs, so handlers that route
                // further can use it.
                dispatcher?.let { handler.injectDispatcher(it) }
                handler.dispatch(context, msgMap, reply)
                // The first matching handler wins. If none matches, the loop ends and no reply is
                // sent.
                return
            }
        }
    }

    override fun injectDispatcher(dispatcher: FlutterRouteView) {
        this.dispatcher = dispatcher
    }

    override fun injectContextParams(params: Map<String, Serializable>) {
        // UINavigateMessageHandler does not require context parameters
    }
}
