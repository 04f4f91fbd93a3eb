/*
 * Default concrete push activity. On creation it also calls
 * XHSNotificationHolder.popNotificationAndShow, and it maps the Intent's source extra to a
 * PushType through convertType2PushType.
 */
package com.lorvodex.batman

import android.content.Intent
import android.os.Bundle
import com.lorvodex.batman.bean.PushType
import com.lorvodex.batman.bean.convertType2PushType
import com.lorvodex.batman.notification.XHSNotificationHolder

class DefaultEmptyActivity : BaseEmptyActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing notification_folded extra counts as true, so the call runs unless the sender
        // passes false. It runs after super.onCreate has already started the jump.
        if (intent.getBooleanExtra("notification_folded", true)) {
            XHSNotificationHolder.popNotificationAndShow(this)
        }
    }

    // Disable the transition animation
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun getPushType(intent: Intent): PushType {
        return convertType2PushType(intent.getStringExtra("source"))
    }

    override fun onPause() {
        super.onPause()
        finish()
    }
}
