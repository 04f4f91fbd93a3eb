/*
 * Receives vivo push SDK callbacks. Pass-through messages are only logged after the base handling.
 * A new registration id is saved to PushSettings under the VIVO type, and then
 * BatmanPushManager.registerToken is called.
 */
package com.lorvodex.batman.vivo

import android.content.Context
import com.vivo.push.model.UnvarnishedMessage
import com.vivo.push.sdk.OpenClientPushMessageReceiver
import com.lorvodex.batman.BatmanLog
import com.lorvodex.batman.BatmanPushManager
import com.lorvodex.batman.PushSettings
import com.lorvodex.batman.bean.PushType

class VivoPushReceiver : OpenClientPushMessageReceiver() {

    override fun onTransmissionMessage(context: Context?, message: UnvarnishedMessage?) {
        super.onTransmissionMessage(context, message)
        BatmanLog.d("onTransmissionMessage")
    }

    /**
     * Stores the received registration id and re-registers the token.
     *
     * @param regId
     */
    override fun onReceiveRegId(context: Context?, regId: String?) {
        BatmanLog.d("registerId " + regId + ",")
        // A null id is ignored, leaving the stored token and the registration untouched.
        if (regId != null) {
            val oldToken = PushSettings.getPushToken(PushType.VIVO.type)
            BatmanLog.d("oldToken $oldToken, token $regId")
            PushSettings.saveToken(PushType.VIVO.type, regId)
            // The flag is true only when the id differs from the token saved before this call.
            BatmanPushManager.registerToken(false, regId != oldToken)
        }
    }
}
