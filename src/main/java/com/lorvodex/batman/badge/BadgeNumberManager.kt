package com.lorvodex.batman.badge

import android.app.Notification
import android.content.Context

/** The launcher badge count, carried by the notification that shows it. */
object BadgeNumberManager {
    fun setBadgeNumber(context: Context, number: Int, notification: Notification) {
        notification.number = number
    }
}
