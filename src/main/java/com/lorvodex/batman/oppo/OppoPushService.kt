/*
 * Implements IPushService for OPPO devices on top of HeytapPushManager. fetchPushServiceOrNull
 * exposes the service only on devices that PushDeviceUtil accepts. initPush reads the app
 * credentials from manifest meta-data and registers with an OppoPushCallback, which receives the
 * outcome.
 */
package com.lorvodex.batman.oppo

import androidx.annotation.Keep
import com.heytap.msp.push.HeytapPushManager
import com.lorvodex.batman.BatmanLog
import com.lorvodex.batman.api.IPushService
import com.lorvodex.batman.app.AppContext
import com.lorvodex.batman.bean.PushType
import com.lorvodex.batman.utils.PushDeviceUtil

@Keep
class OppoPushService : IPushService {
    override fun getPushToken(): String {
        // Falls back to an empty string while the SDK has no registration id.
        return HeytapPushManager.getRegisterID() ?: ""
    }

    override fun getServiceType(): PushType {
        return PushType.OPPO
    }

    override fun initPush() {
        if (HeytapPushManager.isSupportPush(AppContext.sApplication)) {
            try {
                // Both values drop their first six characters. A missing or shorter value throws,
                // lands in the catch below and skips registration.
                val appKey = AppContext.getStringMetaDataInApp("com.batman.oppo.push.api_key").substring(6)
                val appSecret = AppContext.getStringMetaDataInApp("com.batman.oppo.push.app_secret").substring(6)
                BatmanLog.d("init oppo push sdk")
                // Init runs before register, and the SDK's own isSupportPush check gates both
                // calls.
                HeytapPushManager.init(AppContext.sApplication, true)
                BatmanLog.d("begin register")
                HeytapPushManager.register(AppContext.sApplication, appKey, appSecret, OppoPushCallback())
            } catch (e: Exception) {
                BatmanLog.logError(e)
            }
        }
    }

    override fun unregisterToken() {
        HeytapPushManager.unRegister()
    }

    override fun fetchPushServiceOrNull(): IPushService? {
        BatmanLog.d("OppoPushService fetchPushServiceOrNull")
        return if (PushDeviceUtil.isSupportOppoPush()) {
            this
        } else {
            null
        }
    }
}
