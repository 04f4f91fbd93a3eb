/*
 * Serves as the vivo push entry screen: it reports PushType.VIVO to BaseEmptyActivity, clears
 * every notification through NotificationUtils when created, and closes with no transition
 * animation.
 */
package com.lorvodex.batman.vivo

import android.content.Intent
import android.os.Bundle
import com.lorvodex.batman.BaseEmptyActivity
import com.lorvodex.batman.bean.PushType
import com.lorvodex.batman.notification.NotificationUtils

class VivoPushEmptyActivity : BaseEmptyActivity() {

    override fun getPushType(intent: Intent): PushType {
        return PushType.VIVO
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NotificationUtils.clearAllNotification(this, true)
    }

    /**
     * Finishing on pause means the activity never stays in the back stack once another screen
     * comes to the front.
     */
    override fun onPause() {
        super.onPause()
        finish()
    }
}
