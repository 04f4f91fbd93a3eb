/*
 * Receives the location result requested by GetLocationMessageHandler. Each call to
 * onLocationChanged sends exactly one getLocation reply through the bridge, then dismisses that
 * handler's progress dialog.
 */
package com.briravio.REDcity.redcity.dispatch.handler

import bridge.BridgeMessages
import android.app.ProgressDialog
import android.content.Context
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener
import com.google.gson.Gson
import app.util.showToast

class LocationCallback(
    val context: Context,
    val reply: BridgeMessages.Reply,
    val dialog: ProgressDialog
) : TencentLocationListener {
    override fun onLocationChanged(location: TencentLocation?, error: Int, reason: String?) {
        val params: MutableMap<String, Any?> = mutableMapOf()
        // Error code 0 with a location fills params with latitude, longitude and address, where
        // address may be null. Any other code, or a null location, leaves params empty, so the
        // reply carries "params":{}.
        if (error == 0) {
            if (location != null) {
                val latitude: Double = location.latitude as Double
                val longitude: Double = location.longitude as Double
                val address: String? = location.address
                params += mapOf(
                    "latitude" to latitude,
                    "longitude" to longitude,
                    "address" to address,
                )
            }
        } else {
            // Only a non-zero error code shows the toast; a null location with code 0 does not.
            showToast(context,"获取定位失败")
        }
        reply.send(
            Gson().toJson(
                mapOf(
                    "messageType" to "getLocation",
                    "params" to params
                )
            )
        )
        // Dismissed only after the reply is sent, on the main looper chosen by the request.
        dialog.dismiss()
    }

    override fun onStatusUpdate(name: String?, status: Int, desc: String?) {

    }
}
