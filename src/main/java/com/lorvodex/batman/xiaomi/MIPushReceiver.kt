/*
 * Receives Xiaomi push callbacks and hands them to the app's push layer. A click becomes a
 * BatmanJumpData that is used to open a page and is reported to PushTracker. An arrival is
 * reported with the message as JSON. A successful registration saves the Xiaomi token in
 * PushSettings before calling BatmanPushManager.registerToken. The other callbacks only record the
 * last id, alias, topic and accept-time values in private fields.
 */
package com.lorvodex.batman.xiaomi

import android.content.Context
import android.text.TextUtils
import com.xiaomi.mipush.sdk.MiPushClient
import com.xiaomi.mipush.sdk.MiPushCommandMessage
import com.xiaomi.mipush.sdk.MiPushMessage
import com.xiaomi.mipush.sdk.PushMessageReceiver
import com.lorvodex.batman.BatmanLog
import com.lorvodex.batman.BatmanPushManager
import com.lorvodex.batman.PushSettings
import com.lorvodex.batman.PushTracker
import com.lorvodex.batman.bean.BatmanJumpData
import com.lorvodex.batman.bean.PushType
import com.google.gson.Gson

class MIPushReceiver : PushMessageReceiver() {

    private val TAG = "MIPushReceiver"
    private var mRegId: String? = null
    private var mAlias: String? = null
    private var mTopic: String? = null
    private var mStartTime: String? = null
    private var mEndTime: String? = null

    /**
     * Only records topic or alias; a non-empty topic wins, and then the alias is left unchanged
     * even if the message has one.
     */
    override fun onReceivePassThroughMessage(context: Context?, message: MiPushMessage?) {
        if (!TextUtils.isEmpty(message?.topic)) {
            mTopic = message?.topic
        } else if (!TextUtils.isEmpty(message?.alias)) {
            mAlias = message?.alias
        }
    }

    override fun onNotificationMessageClicked(context: Context?, message: MiPushMessage?) {
        BatmanLog.d("onNotificationMessageClicked message:$message")

        // A null message still calls jumpToTargetPage with null data and reports the click with a
        // reason string instead of jump data, then returns.
        if (message == null) {
            BatmanPushManager.mChannelCreateCallback.jumpToTargetPage(context, null)
            PushTracker.reportClick(null, PushType.XIAOMI, "MiPushMessage is null")
            return
        }
        if (!TextUtils.isEmpty(message.topic)) {
            mTopic = message.topic
        } else if (!TextUtils.isEmpty(message.alias)) {
            mAlias = message.alias
        }
        val channel = PushType.XIAOMI
        // Missing extras and a null content become empty strings, so no field here is null; for
        // example extras {c=abc} with no content give track abc and an empty jumplink.
        val jumpData = BatmanJumpData(
            label = message.extra?.get("label") ?: "",
            jumplink = message.content ?: "",
            track = message.extra?.get("c") ?: "",
            categoryId = message.extra?.get("cid") ?: "",
            prop = message.extra?.get("prop_id") ?: "",
            pushType = channel
        )
        BatmanLog.d("beforeJumpToTargetPage : $jumpData")
        BatmanPushManager.mChannelCreateCallback.jumpToTargetPage(context, jumpData)
        PushTracker.reportClick(jumpData, channel)
    }

    /**
     * Reads at most two arguments, each null when the list is null or too short. Only result code
     * 0 stores a value; other codes and unknown commands change nothing.
     */
    override fun onCommandResult(context: Context?, message: MiPushCommandMessage) {
        val command = message.command
        val arguments = message.commandArguments
        val cmdArg1 = if (arguments != null && arguments.size > 0) arguments[0] else null
        val cmdArg2 = if (arguments != null && arguments.size > 1) arguments[1] else null
        if ("register" == command) {
            if (message.resultCode == 0L) {
                mRegId = cmdArg1
            }
        } else if ("set-alias" == command) {
            if (message.resultCode == 0L) {
                mAlias = cmdArg1
            }
        } else if ("unset-alias" == command) {
            if (message.resultCode == 0L) {
                mAlias = cmdArg1
            }
        } else if ("subscribe-topic" == command) {
            if (message.resultCode == 0L) {
                mTopic = cmdArg1
            }
        } else if ("unsubscibe-topic" == command) {
            if (message.resultCode == 0L) {
                mTopic = cmdArg1
            }
        } else if ("accept-time" == command) {
            if (message.resultCode == 0L) {
                // accept-time alone reads the second argument, storing the pair as the window's
                // start and end.
                mStartTime = cmdArg1
                mEndTime = cmdArg2
            }
        }
    }

    override fun onReceiveRegisterResult(context: Context?, message: MiPushCommandMessage) {
        val command = message.command
        val arguments = message.commandArguments
        val cmdArg1 = if (arguments != null && arguments.size > 0) arguments[0] else null
        val cmdArg2 = if (arguments != null && arguments.size > 1) arguments[1] else null
        if ("register" == command) {
            // Needs a non-null context for MiPushClient.getRegId; the token saved below comes from
            // that call, not from cmdArg1.
            if (context != null && message.resultCode == 0L) {
                mRegId = cmdArg1
                BatmanLog.d(TAG, "MI用户注册成功")
                val newPushToken = MiPushClient.getRegId(context) //新回调的token;
                val channel = PushType.XIAOMI
                // The old token is read before saveToken overwrites it; reading it afterwards
                // would compare the new token with itself.
                val oldToken = PushSettings.getPushToken(channel.type) //旧的token;
                BatmanLog.d(TAG, "old Token: $oldToken new Token $newPushToken")
                PushSettings.saveToken(channel.type, newPushToken)
                // For example old abc and new abd give true; identical strings give false.
                val tokenChange = newPushToken != oldToken
                BatmanPushManager.registerToken(false, tokenChange)
            }
        }
    }

    override fun onNotificationMessageArrived(context: Context?, message: MiPushMessage) {
        BatmanLog.d("onNotificationMessageArrived message:$message")
        // A missing c extra reports an empty track; a new Gson instance serializes the whole
        // message on each arrival.
        val track = message.extra?.get("c") ?: ""
        PushTracker.reportArrived(track, Gson().toJson(message), PushType.XIAOMI)
        if (!TextUtils.isEmpty(message.topic)) {
            mTopic = message.topic
        } else if (!TextUtils.isEmpty(message.alias)) {
            mAlias = message.alias
        }
    }

}
