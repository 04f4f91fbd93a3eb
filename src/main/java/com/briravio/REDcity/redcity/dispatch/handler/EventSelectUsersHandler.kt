/*
 * Handles contactsChooseResult. It turns the chosen user maps into a list of ids and finishes the
 * current activity with RESULT_OK, passing the eventId and the ids as selectedUserIds extras. A
 * missing or empty user list, or a non-Activity context, does nothing, and no reply is sent in any
 * case.
 */
package com.briravio.REDcity.redcity.dispatch.handler

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.util.Logger
import app.util.ViewModelShare
import com.briravio.REDcity.redcity.dispatch.MessageHandler
import messaging.FlutterRouteView
import messaging.DispatchableHandler
import bridge.BridgeMessages
import java.io.Serializable
import java.util.ArrayList

@MessageHandler(messageType = "contactsChooseResult")
class EventSelectUsersHandler : DispatchableHandler, ViewModelShare {

    companion object {
        private const val TAG = "SelectUsersHandler"
    }

    private var dispatcher: FlutterRouteView? = null
    private var contextParams: Map<String, Serializable?>? = null

    override fun dispatch(context: Context, msgMap: Map<String, Any?>, reply: BridgeMessages.Reply) {
        val data = msgMap["data"] as? Map<*, *>
        val params = data?.get("params") as? Map<*, *>
        val userList = params?.get("userList") as? List<*>
        Logger.logVerbose(TAG, "select contact user list:${userList}")
        val eventId = params?.get("eventId") as? String
        userList?.takeIf { it.isNotEmpty() }?.let { userMaps ->
            val userIds = userMaps.filterIsInstance<Map<*, *>>().map { map ->
                map["id"] as String? ?: ""
            }

            if (context is Activity) {
                val resultIntent = Intent().apply {
                    // A missing eventId is written as a null extra.
                    putExtra("eventId", eventId)
                    putStringArrayListExtra("selectedUserIds", ArrayList(userIds))
                }
                context.setResult(Activity.RESULT_OK, resultIntent)
                context.finish()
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
