/*
 * Wraps NotificationManager for channel setup and cancellation. createChannel and
 * createChannelGroup do nothing below Android 8.0. getNotificationManager recreates the default
 * channel on every call, so posting never targets a missing channel. The two clearAllNotification
 * overloads differ: one cancels a single id, the other cancels everything, but only on certain
 * devices and as PushConfig.clearNotificationExp allows.
 */
package com.lorvodex.batman.notification

import device.ChatInputItemsPackAdapter

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.content.Context
import android.os.Build

import com.lorvodex.batman.BatmanLog
import com.lorvodex.batman.PushConfig
import com.lorvodex.batman.bean.PushConstant
import com.lorvodex.batman.utils.PushDeviceUtil

import androidx.core.app.NotificationCompat

object NotificationUtils {

    /**
     * 兼容Android8.0及以上
     */
    @JvmStatic
    fun createChannel(
            context: Context, name: String, id: String, importance: Int = NotificationManager.IMPORTANCE_HIGH,
            lockscreenVisibility: Boolean = false, vibrationEnable: Boolean = false, mute: Boolean = false,
            groupId: String = ""
    ) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not throw, so the repeated calls
            // from getNotificationManager are allowed.
            val channel = NotificationChannel(id, name, importance)
            if (lockscreenVisibility) {
                channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            }
            channel.enableVibration(vibrationEnable)
            if (mute) {
                // Passing null for both the sound and its attributes makes the channel silent.
                channel.setSound(null, null)
            }
            if (groupId.isNotBlank()) {
                channel.group = groupId
            }
            manager.createNotificationChannel(channel)
        }
    }

    @JvmStatic
    fun createChannelGroup(context: Context, groupId: String, groupName: String) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannelGroup(NotificationChannelGroup(groupId, groupName))
        }
    }

    @JvmStatic
    fun getNotificationManager(context: Context, build: NotificationCompat.Builder? = null): NotificationManager {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Uses the defaults: high importance, no vibration, sound left on, no group.
            createChannel(context, "消息推送", PushConstant.CHANNEL_ID)
            build?.setChannelId(PushConstant.CHANNEL_ID)
        }
        return manager
    }

    fun clearAllNotification(context: Context, id: Int) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Cancels just the given id; popNotificationAndShow passes 51, the id that folded
        // notifications share.
        manager.cancel(id)
    }

    /**
     * 1、当三级开关置为 0 的时候 不清楚
     * 2、当三级开关置1的时候，是主动点击的时候清除集合
     */
    @JvmStatic
    fun clearAllNotification(context: Context, isClickAction: Boolean = false) {
        try {
            val push = ChatInputItemsPackAdapter.EPuls
            // 不支持realme的,就判断是否是realMe手机
            var isSupport = push.isOppo.not() && push.isRealMe.not() && push.isHuawei.not()
            // 如果支持realme的，则要看是否为realMe手机且支持oppo推送的情况
            if (PushConfig.supportRealMe) {
                // With supportRealMe on, PushDeviceUtil.isSupportOppoPush() takes the place of the
                // Huawei check.
                isSupport = push.isOppo.not() && push.isRealMe.not() && PushDeviceUtil.isSupportOppoPush().not()
            }

            // 判断条件不满足直接返回
            if (isSupport) {
                // isSupport is true only when none of the three checks holds, so cancelAll is
                // reached only when push.isOppo, push.isRealMe or the third check is true.
                return
            }

            val clearNotificationExp = PushConfig.clearNotificationExp
            // Worked values: 0 never clears, 1 clears only when isClickAction is true, and any
            // other value always clears.
            if (clearNotificationExp == 0) {
                return
            }

            if (clearNotificationExp == 1 && !isClickAction) {
                return
            }

            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.cancelAll()
        } catch (e: IllegalAccessException) {
            BatmanLog.logError(e)
        }
    }
}
