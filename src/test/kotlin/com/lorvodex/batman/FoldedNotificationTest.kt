/*
 * Checks XHSNotificationHolder's stack of notifications, all shown under the single id
 * PushConstant.NOTIFICATION_LAYER_ID. It also checks how NotificationBroadcastReceiver's button
 * and delete broadcasts change that stack. The holder's list is shared across tests, so tearDown
 * clears it before stopping the bed's server.
 */
package com.lorvodex.batman

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.lorvodex.batman.bean.PushConstant
import com.lorvodex.batman.bean.PushType
import com.lorvodex.batman.notification.NotificationBroadcastReceiver
import com.lorvodex.batman.notification.XHSNotificationBean
import com.lorvodex.batman.notification.XHSNotificationHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config as RoboConfig

@RunWith(RobolectricTestRunner::class)
@RoboConfig(application = Application::class)
class FoldedNotificationTest {
    private val bed = PushTestBed()
    private val manager = bed.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    @After
    fun tearDown() {
        XHSNotificationHolder.clearNotification()
        bed.close()
    }

    /**
     * Only the title varies, and the track id follows it, e.g. "track-one".
     */
    private fun bean(title: String) = XHSNotificationBean(title, "body", "", "track-$title", "redcity://x", true,
        0, "label", "cid", "prop", PushType.UNKNOW)

    /**
     * Null when nothing is shown under the id.
     */
    private fun shownTitle(): String? =
        shadowOf(manager).getNotification(PushConstant.NOTIFICATION_LAYER_ID)?.extras?.getCharSequence("android.title")?.toString()

    @Test
    fun foldedNotificationsStackAndTheirButtonsWalkAndClearTheStack() {
        XHSNotificationHolder.addNotificationAndShow(bed.app, bean("one"))
        XHSNotificationHolder.addNotificationAndShow(bed.app, bean("two"))
        // Showing happens asynchronously here, so the test waits until the later one is on screen.
        bed.await { shownTitle() == "two" }
        // With two stacked, the shown one carries exactly one action.
        assertEquals(1, shadowOf(manager).getNotification(PushConstant.NOTIFICATION_LAYER_ID).actions.size)

        // "Next" drops the one on screen and shows the one before it under the same id.
        NotificationBroadcastReceiver().onReceive(bed.app, Intent(PushConstant.BROADCAST_BUTTON_ACTION))
        bed.await { shownTitle() == "one" }
        // Only the earlier one is left in the stack.
        assertEquals(1, XHSNotificationHolder.getNotificationListSize())

        // Dismissing an unfolded one keeps the stack; dismissing the folded one empties it.
        NotificationBroadcastReceiver().onReceive(bed.app, Intent(PushConstant.BROADCAST_DELETE_ACTION))
        assertEquals(1, XHSNotificationHolder.getNotificationListSize())
        NotificationBroadcastReceiver().onReceive(bed.app,
            Intent(PushConstant.BROADCAST_DELETE_ACTION).putExtra("notification_folded", true))
        assertEquals(0, XHSNotificationHolder.getNotificationListSize())
        NotificationBroadcastReceiver().onReceive(bed.app, Intent(PushConstant.BROADCAST_BUTTON_ACTION))
        // With the stack empty, the button broadcast leaves nothing shown under the id.
        assertNull(shadowOf(manager).getNotification(PushConstant.NOTIFICATION_LAYER_ID))
    }
}
