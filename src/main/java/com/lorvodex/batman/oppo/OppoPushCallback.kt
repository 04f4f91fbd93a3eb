/*
 * Receives registration and status results from the Heytap push SDK and records them in
 * PushSettings. The status callbacks reduce the SDK's codes to a single enabled flag for the OPPO
 * type. A successful registration stores the token and then calls BatmanPushManager.registerToken.
 * Errors, unregistering and push-time results are only logged.
 */
package com.lorvodex.batman.oppo

import android.os.Looper
import com.heytap.msp.push.HeytapPushManager
import com.heytap.msp.push.callback.ICallBackResultService
import com.lorvodex.batman.BatmanLog
import com.lorvodex.batman.BatmanPushManager
import com.lorvodex.batman.PushSettings
import com.lorvodex.batman.bean.PushType

class OppoPushCallback : ICallBackResultService {
    /**
     * Push counts as enabled only when both values are zero, so code 0 with status 1 stores false.
     */
    override fun onGetPushStatus(code: Int, status: Int) {
        PushSettings.setPushStatus(PushType.OPPO.type, code == 0 && status == 0)
    }

    /**
     * Writes the same OPPO status key as onGetPushStatus, so whichever callback arrives last
     * decides the stored flag.
     */
    override fun onGetNotificationStatus(responseCode: Int, status: Int) {
        PushSettings.setPushStatus(PushType.OPPO.type, responseCode == 0 && status == 0)
    }

    override fun onError(errorCode: Int, errorMsg: String?, packageName: String?, miniProgramPkg: String?) {
        BatmanLog.e("errorCode $errorCode errorMsg $errorMsg packageName = $packageName miniProgramPkg = $miniProgramPkg")
    }

    override fun onUnRegister(responseCode: Int, packageName: String?, miniProgramPkg: String?) {
        BatmanLog.d(TAG, "responseCode = $responseCode packageName = $packageName miniProgramPkg = $miniProgramPkg")
    }

    override fun onRegister(code: Int, token: String, packageName: String?, miniProgramPkg: String?) {
        // Compares loopers, so this is true when the callback runs on the main thread.
        val inMainProcess = Looper.getMainLooper() == Looper.myLooper()
        BatmanLog.d("OppoPush", "return code: $code" + " is inMainProcess $inMainProcess" + " ")
        if (code == 0) {
            val oldToken = PushSettings.getPushToken(PushType.OPPO.type)
            BatmanLog.d("OppoPush", "old token $oldToken cur Token ${HeytapPushManager.getRegisterID()}, callback token $token")
            // The old token is read before saving, so the comparison below still sees the previous
            // value.
            PushSettings.saveToken(PushType.OPPO.type, token)
            // The second argument is true only when the token changed: a stored "a" followed by a
            // callback "b" gives true.
            BatmanPushManager.registerToken(false, token != oldToken)
        }
    }

    override fun onSetPushTime(responseCode: Int, pushTime: String?) {
        BatmanLog.d(TAG, "onSetPushTime: respCode: $responseCode, push Time ${pushTime ?: ""}")
    }

    companion object {
        const val TAG = "OppoPushCallback"
    }
}
