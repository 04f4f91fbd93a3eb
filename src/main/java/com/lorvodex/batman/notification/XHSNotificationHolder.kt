/*
 * Keeps a last-in-first-out stack of folded beans that drives the next button. Each folded bean is
 * pushed and shown, and popNotificationAndShow drops the newest and shows the one below it.
 */
package com.lorvodex.batman.notification

import android.content.Context

import java.util.LinkedList

internal object XHSNotificationHolder {

    private val mNotificationBeanLinkedList = LinkedList<XHSNotificationBean>()

    @JvmStatic
    fun addNotificationAndShow(context: Context, bean: XHSNotificationBean) {
        if (bean.needFolded) {
            mNotificationBeanLinkedList.add(bean)
        }
        NotificationAsyncTaskBuilder(context, bean).showNotification()
    }

    @JvmStatic
    fun clearNotification() {
        mNotificationBeanLinkedList.clear()
    }

    @JvmStatic
    fun getNotificationListSize(): Int {
        return mNotificationBeanLinkedList.size
    }

    @JvmStatic
    fun popNotificationAndShow(context: Context): XHSNotificationBean? {
        var bean: XHSNotificationBean? = null
        if (!mNotificationBeanLinkedList.isEmpty()) {
            // With A, B and C queued, a tap removes C and shows B, whose button reads (2); when
            // one bean is left, no button is drawn.
            bean = mNotificationBeanLinkedList.removeLast()
            if (!mNotificationBeanLinkedList.isEmpty()) {
                val last = mNotificationBeanLinkedList.last
                NotificationAsyncTaskBuilder(context, last).showNotification()
            }
        } else {
            // An empty queue cancels the shared folded id 51.
            NotificationUtils.clearAllNotification(context, 51)
        }
        return bean
    }
}
