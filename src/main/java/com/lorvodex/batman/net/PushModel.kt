/*
 * Wraps the PushServices endpoints and fills in project id, device id and the user id from
 * BatmanAccountInfo, so callers pass only event or token details. Each call returns the service's
 * Observable, switched to deliver results on the Android main thread. The service proxy is created
 * when a PushModel is constructed. BatmanApi.mClientRetrofit must therefore be set before then if
 * it is to be used.
 */
package com.lorvodex.batman.net

import utils.AppInfoUtils
import utils.DeviceIdUtils
import android.content.Context
import android.os.Build
import com.lorvodex.batman.BatmanLog
import com.lorvodex.batman.BatmanPushManager
import com.lorvodex.batman.app.AppContext
import com.lorvodex.batman.bean.BatmanAccountInfo
import com.lorvodex.batman.bean.CommonResultBean
import com.lorvodex.batman.utils.PushDeviceUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

class PushModel {

    /**
     * Values sent as device_plat_type: android for phones, aPad when the channel callback reports
     * a tablet.
     */
    companion object {
        const val DEVICE_TYPE_PHONE = "android"
        const val DEVICE_TYPE_TABLE = "aPad"
    }
    
    private val edithPushService: PushServices = BatmanApi.getEdithApi(PushServices::class.java)

    /**
     * Asks the server to clear the app badge; the request has no parameters.
     */
    fun cleanBadge(): Observable<CommonResultBean> {
        return edithPushService.cleanBadge()
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun pushFeedBack(eventId: String, callbackType: Long,
                     callbackAt: Long,
                     deviceCallbackId: String?,
                     token: String?,
                     tokenType: Int,
                     result: Boolean?,
                     failedReason: String?,
                     callbackResponse: String,
                     extra: JSONObject?): Observable<CommonResultBean> {
        // The user id is read from the account info under the reg tag, the same one registerToken
        // sends with; eventId and callbackResponse must be non-null, while the other feedback
        // fields may be null.
        return edithPushService.pushFeedBack(
                eventId, BatmanAccountInfo.getAccountInfo("reg").userId,
                AppContext.mProjectId, DeviceIdUtils.getDeviceId(),
                callbackType,
                callbackAt,
                deviceCallbackId,
                token,
                tokenType,
                result,
                failedReason,
                callbackResponse,
                extra)
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun registerToken(context: Context, tokensArray: JSONArray): Observable<CommonResultBean> {
        // 手机注册就字符串android, pad注册aPad
        val devicePlatType = if (BatmanPushManager.mChannelCreateCallback.isPad) DEVICE_TYPE_TABLE else DEVICE_TYPE_PHONE
        // Lowercased with the English locale, so a value such as Xiaomi becomes xiaomi on any
        // device whatever its language setting.
        val deviceType = Build.MANUFACTURER.lowercase(Locale.ENGLISH)
        // Taken once, so the logged timestamp and the one sent to the server are identical.
        val currentTime = System.currentTimeMillis()

        // The logged user id is looked up under the log tag, while the request below uses the reg
        // tag.
        BatmanLog.d("projectId: " + AppContext.mProjectId + ", " 
                + "userId: " + BatmanAccountInfo.getAccountInfo("log").userId + ", "
                + "deviceId:  " + DeviceIdUtils.getDeviceId() + ", " 
                + "deviceType: " + deviceType + ", " 
                + "devicePlatType: " + devicePlatType + ", "
                + "deviceInfo: " + PushDeviceUtil.getDeviceOSInfo() + ", " 
                + "build: " + AppInfoUtils.getVersionCode(context) + ", "
                + "tokensArray: " + tokensArray + ", " 
                + "timestamp: " + currentTime)
        // The version code is converted to a string before sending.
        return edithPushService.registerDeviceForPushV2(AppContext.mProjectId,
                BatmanAccountInfo.getAccountInfo("reg").userId,
                DeviceIdUtils.getDeviceId(),
                deviceType,
                devicePlatType,
                PushDeviceUtil.getDeviceOSInfo(),
                AppInfoUtils.getVersionCode(context).toString(),
                tokensArray,
                currentTime)
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Revokes this device for the current user; the user id is looked up under the unReg tag, and
     * the timestamp is taken at call time.
     */
    fun unregisterToken(): Observable<CommonResultBean> {
        return edithPushService.unregisterDeviceForPush(AppContext.mProjectId,
                BatmanAccountInfo.getAccountInfo("unReg").userId,
                DeviceIdUtils.getDeviceId(),
                System.currentTimeMillis())
                .observeOn(AndroidSchedulers.mainThread())
    }
}
