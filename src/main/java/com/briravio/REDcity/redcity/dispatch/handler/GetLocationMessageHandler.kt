/*
 * Answers a getLocation bridge message by showing a non-cancelable progress dialog and asking the
 * Tencent location SDK for one fresh fix with GPS preferred. The bridge reply and the dialog are
 * handed to a LocationCallback, which later sends the result and closes the dialog, so dispatch
 * returns before any reply goes out.
 */
package com.briravio.REDcity.redcity.dispatch.handler

import bridge.BridgeMessages
import android.app.ProgressDialog
import android.content.Context
import android.os.Looper
import com.briravio.REDcity.redcity.dispatch.MessageHandler
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.map.geolocation.TencentLocationRequest
import messaging.FlutterRouteView
import messaging.DispatchableHandler
import java.io.Serializable

@MessageHandler(messageType = "getLocation")
class GetLocationMessageHandler : DispatchableHandler {

    override fun injectDispatcher(dispatcher: FlutterRouteView) {

    }

    override fun injectContextParams(params: Map<String, Serializable>?) {

    }

    override fun dispatch(context: Context,msgMap: Map<String, Any?>, reply: BridgeMessages.Reply) {
        val params: Map<String, Any?>? = msgMap["data"] as? Map<String, Any?>
        val newAPI = params?.get("params") is Map<*, *>

        val dialog = ProgressDialog(context).apply {
            setMessage("获取定位中")
            setCancelable(false)
            show()
        }

        // Privacy consent is set on every call, before the location manager is fetched.
        TencentLocationManager.setUserAgreePrivacy(true)
        val locationManager = TencentLocationManager.getInstance(context)
        val request = TencentLocationRequest.create()
        request.setGpsFirst(true)
        // Results arrive on the main looper, so LocationCallback can show a toast and dismiss the
        // dialog from its callback.
        locationManager.requestSingleFreshLocation(request, LocationCallback(context, reply, dialog), Looper.getMainLooper())
    }
}
