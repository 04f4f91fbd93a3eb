/*
 * Handles a launcherMessageType message by running LauncherInitializer.initSdk. This needs the
 * context to be a LifecycleOwner so the suspending call can run in its lifecycleScope. Otherwise
 * an initSdkFailed event is reported and an error reply is sent at once.
 */
package com.briravio.REDcity.redcity.dispatch.handler

import bridge.BridgeMessages
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.briravio.REDcity.redcity.dispatch.MessageHandler
import com.google.gson.Gson
import events.EventNames
import reporting.EventReporter
import messaging.FlutterRouteView
import messaging.DispatchableHandler
import kotlinx.coroutines.launch
import launcher.LauncherInitializer
import java.io.Serializable

@MessageHandler(messageType = "launcherMessageType")
class LaunchMessageHandler : DispatchableHandler {

    override fun injectDispatcher(dispatcher: FlutterRouteView) {
        this.dispatcher = dispatcher
    }

    override fun injectContextParams(params: Map<String, Serializable>?) {
    }

    companion object {
        private const val TAG = "LaunchMessage"
    }

    private var dispatcher: FlutterRouteView? = null

    override fun dispatch(context: Context, msgMap: Map<String, Any?>, reply: BridgeMessages.Reply) {
        // Error reply example:
        // {"messageType":"launcherMessageType","params":{"errMsg":"lifecycleOwner null"}}. The
        // early return keeps initSdk from running.
        if (context !is LifecycleOwner) {
            EventReporter.report(EventNames.create("initSdkFailed"))
            reply.send(
                Gson().toJson(
                mapOf(
                    "messageType" to "launcherMessageType",
                    "params" to mapOf("errMsg" to "lifecycleOwner null")
                ))
            )
            return
        }
        // The coroutine belongs to the owner's lifecycle scope. If the owner is destroyed before
        // initSdk returns, the coroutine is cancelled and no reply is sent.
        context.lifecycleScope.launch {
            val result = LauncherInitializer.initSdk(context)
            // initSdk's result is sent as returned, with no Gson encoding here.
            reply.send(result)
        }
    }
}
