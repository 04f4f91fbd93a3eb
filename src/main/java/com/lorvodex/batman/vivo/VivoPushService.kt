/*
 * Implements IPushService for vivo devices through PushClient, which every method obtains with the
 * application context. initPush initialises the client, then turns push on and logs the resulting
 * state. fetchPushServiceOrNull exposes the service only where PushDeviceUtil.isSupportVivoPush
 * holds.
 */
package com.lorvodex.batman.vivo

import androidx.annotation.Keep
import com.vivo.push.PushClient
import com.lorvodex.batman.BatmanLog
import com.lorvodex.batman.api.IPushService
import com.lorvodex.batman.app.AppContext
import com.lorvodex.batman.bean.PushType
import com.lorvodex.batman.utils.PushDeviceUtil

@Keep
class VivoPushService :  IPushService {
    override fun getPushToken(): String {
        // Returns an empty string while no registration id is available.
        return PushClient.getInstance(AppContext.sApplication).regId ?: ""
    }

    override fun getServiceType(): PushType {
        return PushType.VIVO
    }

    override fun initPush() {
        PushClient.getInstance(AppContext.sApplication).initialize()
        PushClient.getInstance(AppContext.sApplication).turnOnPush { state ->
            if (state != 0) {
                BatmanLog.d("打开vivoPush异常[$state]")
            } else {
                BatmanLog.d("打开vivoPush成功")
            }
        }
    }

    override fun newControlStrategies(): Int {
        // Passes the SDK's integer result through unchanged.
        return PushClient.getInstance(AppContext.sApplication).isSupportNewControlStrategies()
    }

    override fun fetchPushServiceOrNull(): IPushService? {
        BatmanLog.d("VivoPushService fetchPushServiceOrNull")
        return if (PushDeviceUtil.isSupportVivoPush()) {
            this
        } else {
            null
        }
    }
}
