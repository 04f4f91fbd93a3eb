/*
 * Implements IPushService for the Huawei channel, offered only when the device supports Huawei
 * push. initPush reads an app id from manifest metadata, enables auto-init and fetches the token
 * directly from HmsInstanceId instead of through a callback. A non-empty token is stored under the
 * HUAWEI type, and BatmanPushManager.registerToken is told whether it changed.
 */
package com.lorvodex.batman.huawei

import androidx.annotation.Keep
import com.huawei.hms.aaid.HmsInstanceId
import com.huawei.hms.push.HmsMessaging
import com.lorvodex.batman.BatmanLog
import com.lorvodex.batman.BatmanPushManager
import com.lorvodex.batman.PushSettings
import com.lorvodex.batman.api.IPushService
import com.lorvodex.batman.app.AppContext
import com.lorvodex.batman.bean.PushType
import com.lorvodex.batman.utils.PushDeviceUtil

@Keep
class HuaweiPushService : IPushService {

    override fun fetchPushServiceOrNull(): IPushService? {
        BatmanLog.d("HuaweiPushService fetchPushServiceOrNull")
        return if (PushDeviceUtil.isSupportHuaweiPush()) {
            this
        } else {
            null
        }
    }

    override fun getPushToken(): String? {
        return PushSettings.getPushToken(this.serviceType.type)
    }

    override fun getServiceType(): PushType {
        return PushType.HUAWEI
    }

    override fun initPush() {
        try {
            // substring(6) drops the first six characters of the metadata value; a value shorter
            // than six throws, which the catch below logs.
            val appId = AppContext.getStringMetaDataInApp("com.batman.huawei.client.appidKey").substring(6)
            BatmanLog.d("appId : $appId")
            HmsMessaging.getInstance(AppContext.sApplication).setAutoInitEnabled(true)
            // getToken returns the token directly, so this call waits for HMS on the calling
            // thread.
            val token = HmsInstanceId.getInstance(AppContext.sApplication).getToken(appId, "HCM")
            // An empty token ends initPush with nothing saved or registered.
            if (token.isEmpty()) {
                return
            }
            val oldToken = PushSettings.getPushToken(serviceType.type)
            PushSettings.saveToken(serviceType.type, token)
            BatmanLog.d("Get token finished, old token $oldToken, current token $token")
            BatmanPushManager.registerToken(false, token != oldToken)
        } catch (ex: Exception) {
            BatmanLog.e("HWPushManager initPush error:$ex")
        }
    }
}
