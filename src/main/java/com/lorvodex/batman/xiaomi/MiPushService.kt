/*
 * Plugs Xiaomi push into IPushService: fetchPushServiceOrNull returns this service only when
 * PushDeviceUtil reports Xiaomi push support, initPush registers with MiPushClient only from the
 * main process, and getPushToken returns the registration id or an empty string.
 */
package com.lorvodex.batman.xiaomi

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import androidx.annotation.Keep
import com.xiaomi.mipush.sdk.MiPushClient
import com.lorvodex.batman.BatmanLog
import com.lorvodex.batman.api.IPushService
import com.lorvodex.batman.app.AppContext
import com.lorvodex.batman.bean.PushType
import com.lorvodex.batman.utils.PushDeviceUtil

@Keep
class MiPushService : IPushService {
    override fun getServiceType(): PushType {
        return PushType.XIAOMI
    }

    override fun getPushToken(): String {
        return MiPushClient.getRegId(AppContext.sApplication) ?: ""
    }

    override fun initPush() {
        if (shouldInit(AppContext.sApplication)) {
            BatmanLog.d("initPush")
            initMIPush(AppContext.sApplication)
        }
    }


    override fun fetchPushServiceOrNull(): IPushService? {
        BatmanLog.d("MiPushService fetchPushServiceOrNull")
        return if (PushDeviceUtil.isSupportXiaomiPush()) this else null
    }


    private fun initMIPush(context: Context) {
        BatmanLog.d("initMIPush")
        // Each meta-data value loses its first six characters; a value shorter than six makes
        // substring throw.
        val appId = AppContext.getStringMetaDataInApp("com.batman.mi.push.api_id").substring(6)
        val appKey = AppContext.getStringMetaDataInApp("com.batman.mi.push.api_key").substring(6)
        BatmanLog.d("MiPushService appId : $appId, appKey : $appKey")
        MiPushClient.registerPush(context, appId, appKey)
    }

    // 判断主进程
    private fun shouldInit(context: Context): Boolean {
        // True only when a listed process has this pid and a name equal to the package name; an
        // empty list gives false, so initPush does nothing.
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val processInfos = am.runningAppProcesses
        val mainProcessName = context.packageName
        val myPid = Process.myPid()
        if (processInfos.isEmpty()) return false
        for (info in processInfos) {
            if (info.pid == myPid && mainProcessName == info.processName) {
                return true
            }
        }
        return false
    }
}
