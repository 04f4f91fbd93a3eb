/*
 * Handles broadcasts from notification buttons and dismissals. The next action pops
 * XHSNotificationHolder's queue and shows the following bean. A dismissal clears the queue only
 * for folded notifications.
 */
package com.lorvodex.batman.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.lorvodex.batman.PushTracker
import com.lorvodex.batman.bean.PushConstant

internal class NotificationBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context != null && intent != null) {
            when (intent.action) {
                PushConstant.BROADCAST_BUTTON_ACTION -> {
                    val bean = XHSNotificationHolder.popNotificationAndShow(context.applicationContext)
                    // Logs the removed bean's payload, or a placeholder key when the queue was
                    // empty.
                    PushTracker.logClickNextAction(bean?.payload ?: "Empty TrackKey")
                }
                PushConstant.BROADCAST_DELETE_ACTION -> {
                    // A missing extra reads as false, so that delete leaves the queue alone.
                    val isNeedFolded = intent.getBooleanExtra("notification_folded", false)
                    if (!isNeedFolded) {
                        return
                    }
                    XHSNotificationHolder.clearNotification()
                }
            }
        }
    }
}
