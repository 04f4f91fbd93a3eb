/*
 * Implements IPushService for the Honor channel. It offers itself only when the device and the
 * Honor adapter both report support. initPush enables auto-init and asks the adapter for a token
 * asynchronously. A non-empty token is saved under the HONOR type and passed to
 * BatmanPushManager.registerToken with a flag set when it differs from the stored one.
 * unregisterToken asks the adapter to unsubscribe and only logs the outcome.
 */
package com.lorvodex.batman.honor

import androidx.annotation.Keep
import com.lorvodex.batman.BatmanLog
import com.lorvodex.batman.BatmanPushManager
import com.lorvodex.batman.PushSettings
import com.lorvodex.batman.api.IPushService
import com.lorvodex.batman.app.AppContext
import com.lorvodex.batman.bean.PushType
import com.lorvodex.batman.utils.PushDeviceUtil
import honorpush.ChatInputItemsPackAdapter
import honorpush.HonorPushCallback

@Keep
class HonorPushService : IPushService {

    override fun fetchPushServiceOrNull(): IPushService? {
        BatmanLog.d("HonorPushService fetchPushServiceOrNull")
        // Device support is checked first, so the adapter is only queried when that check passes;
        // both must pass to return this.
        return if (PushDeviceUtil.isSupportHonorPush() && ChatInputItemsPackAdapter.getInstance().isSupport(AppContext.sApplication)) {
            this
        } else {
            null
        }
    }

    override fun getPushToken(): String? {
        // Returns whatever was last saved for the HONOR type; it does not request a new token.
        return PushSettings.getPushToken(this.serviceType.type)
    }

    override fun getServiceType(): PushType {
        return PushType.HONOR
    }

    override fun initPush() {
        ChatInputItemsPackAdapter.getInstance().setAutoInitEnabled(AppContext.sApplication, true)
        BatmanLog.d("Begin get honor push token")
        // The token arrives later in this callback, not as a return value, so registration happens
        // only when the SDK calls back.
        ChatInputItemsPackAdapter.getInstance().getPushToken(object : HonorPushCallback<String?> {
            override fun onSuccess(token: String?) {
                BatmanLog.d("Get honor push success $token")
                if (token.isNullOrEmpty()) return
                val oldToken = PushSettings.getPushToken(serviceType.type)
                PushSettings.saveToken(serviceType.type, token)
                BatmanLog.d("Get honor push success $token old is $oldToken")
                BatmanPushManager.registerToken(false, token != oldToken)
            }

            // Failures are only logged; nothing is retried here and any stored token stays as it
            // was.
            override fun onFailure(code: Int, errorString: String) {
                BatmanLog.e("Get honor push failed $code $errorString")
            }
        })
    }

    override fun unregisterToken() {
        ChatInputItemsPackAdapter.getInstance().unsubscribeToken(object : HonorPushCallback<Void?> {
            override fun onSuccess(result: Void?) {
                BatmanLog.d("unregister token success $result")
            }

            override fun onFailure(code: Int, errorString: String?) {
                BatmanLog.e("unregister token failed $code $errorString")
            }

        })
    }
}
