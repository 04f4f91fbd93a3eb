/*
 * Push-SDK callback that supplies notification channels, the logged-in account, the HTTP client
 * and the tap-through navigation. The account id is read first from the JSON that Flutter stores
 * under "pushID" and then, if that gives nothing, from the default key-value store. Notification
 * taps always start MainActivity through the application context, passing the jump link when one
 * arrives.
 */
package com.briravio.REDcity.redcity

import android.content.Context
import android.content.Intent
import com.lorvodex.batman.api.IBatmanPushCallback
import com.lorvodex.batman.bean.BatmanAccountInfo
import com.lorvodex.batman.bean.BatmanJumpData
import com.lorvodex.batman.bean.PushType
import com.lorvodex.batman.notification.NotificationUtils
import com.lorvodex.skynet.Skynet
import com.lorvodex.skynet.client.XYRetrofit
import app.util.Logger
import storage.kv.KeyValueStore

class BatmanPushImpl : IBatmanPushCallback {

    /**
     * Fallback returned by getAccountInfo: an empty id with the flag set to true.
     */
    private val mAccountInfo: BatmanAccountInfo = BatmanAccountInfo("", true)

    companion object {
        // 主通道 id
        const val CHANNEL_HIGH_ID: String = "138132"

        const val CHANNEL_HIGH_NAME = "消息通知"
    }

    /**
     * HUAWEI gets a channel named "即时聊天"; any other type, null included, uses CHANNEL_HIGH_NAME,
     * and both paths use the same channel id.
     */
    override fun createPushChannel(context: Context, type: PushType?) {
        Logger.logInfo(PushLog.TAG, "createPushChannel")
        if (type == PushType.HUAWEI) createHuaweiChannel(context) else createOppoChannel(context)
    }

    private fun createHuaweiChannel(context: Context) {
        NotificationUtils.createChannel(
            context,
            "即时聊天",
            CHANNEL_HIGH_ID,
            vibrationEnable = true
        )
    }

    private fun createOppoChannel(context: Context) {
        NotificationUtils.createChannel(
            context,
            CHANNEL_HIGH_NAME,
            CHANNEL_HIGH_ID,
            vibrationEnable = true
        )
    }

    /**
     * For status "reg" while logged out, the result is an empty id with false, and no preferences
     * are read for the id. Otherwise the stored pushID JSON is parsed for accountId, and a null or
     * blank result falls back to the "pushUserID" key-value entry.
     */
    override fun getAccountInfo(status: String): BatmanAccountInfo {
        // 使用 Context 的 getSharedPreferences 方法来获取 SharedPreferences 实例
        val sharedPreferences =
            RedCityApplication.instance.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE)
        if ("reg" == status && !PushLog.isLoggedIn()) {
            Logger.logInfo(PushLog.TAG, "getAccountInfo !PushUtils.isLogin()")
            return BatmanAccountInfo("", false)
        }
        // Flutter's shared_preferences plugin writes into the "FlutterSharedPreferences" file and
        // prefixes its keys with "flutter.", which is why this name is used.
        val pushId: String? = sharedPreferences.getString("flutter.pushID", "")
        Logger.logInfo(PushLog.TAG, "sharedPreferences pushID: $pushId")
        var pushUserId: String? = null
        if (pushId != null) {
            pushUserId = extractUserId(pushId)
        }
        // For example, a stored value of {"accountId":""} parses to a blank id and so takes the
        // key-value fallback.
        if (pushUserId == null || pushUserId.isBlank()) {
            Logger.logInfo(PushLog.TAG, "pushId.isNullOrBlank() into getDefaultKV")
            val edSp = KeyValueStore.getDefault()
            pushUserId = edSp.getString("pushUserID", "")!!
        }
        if (pushUserId != null) {
            Logger.logInfo(PushLog.TAG, "getAccountInfo2 userId: $pushUserId")
            return BatmanAccountInfo(pushUserId, true)
        }

        Logger.logInfo(PushLog.TAG, "getAccountInfo pushId == null")
        return mAccountInfo
    }

    /**
     * A blank input gives null without parsing; malformed JSON or a missing "accountId" throws
     * inside the try and also gives null. org.json coerces a non-string value, so 123 becomes
     * "123".
     */
    fun extractUserId(jsonString: String): String? {
        if (jsonString.isBlank()) {
            Logger.logInfo(PushLog.TAG, "extractUserId null return")
            return null
        }
        try {
            val jsonObject = org.json.JSONObject(jsonString)
            return jsonObject.getString("accountId")
        } catch (e: Exception) {
            Logger.logWarning(PushLog.TAG, "extractUserId jsonObject error return ${e.message}")
            return null
        }
    }

    /**
     * The returned client is the one Skynet keeps under the name "edith".
     */
    override fun getRetrofit(): XYRetrofit {
        Logger.logInfo(PushLog.TAG, "getRetrofit : ${Skynet.getXYRetrofit("edith")}")
        return Skynet.getXYRetrofit("edith")
    }

    /**
     * With both data and context present, MainActivity starts with action "push" and the jump link
     * as the "text" extra. Otherwise it starts plainly; in both cases the application context
     * launches it, which is why NEW_TASK is set.
     */
    override fun jumpToTargetPage(context: Context?, data: BatmanJumpData?) {
        Logger.logInfo(PushLog.TAG, "jumpToTargetPage : start")
        if (data != null && context != null) {
            Logger.logInfo(PushLog.TAG, "jumpToTargetPage : $data")
            val intent = Intent(context, MainActivity::class.java)
            intent.action = "push"
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("text", data.jumplink.toString())
            val redCityApplication = RedCityApplication.instance
            redCityApplication.startActivity(intent)
        }
        else {
            Logger.logInfo(PushLog.TAG, "jumpToTargetPage : error")
            val intent = Intent(context ?: RedCityApplication.instance, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            val redCityApplication = RedCityApplication.instance
            redCityApplication.startActivity(intent)
        }
    }
    override fun isPad(): Boolean {
        return false
    }
}
