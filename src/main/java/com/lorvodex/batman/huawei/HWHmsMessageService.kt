/*
 * Handles Huawei HMS token refreshes: a non-empty token is stored under the "huawei" key and
 * re-registered, with a flag set when it differs from the stored one.
 */
package com.lorvodex.batman.huawei

import com.huawei.hms.push.HmsMessageService
import com.lorvodex.batman.BatmanLog
import com.lorvodex.batman.BatmanPushManager
import com.lorvodex.batman.PushSettings

class HWHmsMessageService : HmsMessageService() {

    override fun onNewToken(token: String?) {
        if (token.isNullOrEmpty()) {
            return
        }
        BatmanLog.d(TAG, "Get token and belongId successful, token = " + token + " current")
        val old = PushSettings.getPushToken(PUSH_TYPE)
        PushSettings.saveToken(PUSH_TYPE, token)
        BatmanPushManager.registerToken(false, token != old)
    }

    companion object {

        private const val TAG = "HWHmsMessageService"

        /**
         * HuaweiPushService reads and writes under PushType.HUAWEI.type, so this literal must
         * equal that value for both to share one stored token.
         */
        private const val PUSH_TYPE = "huawei"
    }
}
