/*
 * Receives Honor push token refreshes from the Honor SDK, stores each non-empty token under the
 * HONOR type and re-registers it with BatmanPushManager.
 */
package com.lorvodex.batman.honor

import com.hihonor.push.sdk.HonorMessageService
import com.lorvodex.batman.BatmanLog
import com.lorvodex.batman.BatmanPushManager
import com.lorvodex.batman.PushSettings
import com.lorvodex.batman.bean.PushType
import honorpush.HonorMessage

class HonorMsgService : HonorMessageService() {

    override fun onMessageReceived(message: HonorMessage?) {
        super.onMessageReceived(message)
    }

    override fun onNewToken(token: String?) {
        super.onNewToken(token)
        BatmanLog.d("Honor token = $token")
        // Null or empty tokens are dropped before anything is saved.
        if (token.isNullOrEmpty()) {
            return
        }
        BatmanLog.d("Get token and belongId successful, token = " + token)
        // The old token is read before saving, so the change flag compares against the previous
        // value; the same token yields false.
        val oldToken = PushSettings.getPushToken(PushType.HONOR.type)
        PushSettings.saveToken(PushType.HONOR.type, token)
        BatmanPushManager.registerToken(false, token != oldToken)
    }
}
