/*
 * Reports HONOR as its push type and clears the shown notifications when it is created.
 */
package com.lorvodex.batman.honor

import android.content.Intent
import android.os.Bundle
import com.lorvodex.batman.BaseEmptyActivity
import com.lorvodex.batman.bean.PushType
import com.lorvodex.batman.notification.NotificationUtils

/**
 *处理荣耀推送点击响应的空activity，onPause时即关闭。
 */
internal class HonorPushEmptyActivity : BaseEmptyActivity() {
    override fun getPushType(intent: Intent): PushType {
        return PushType.HONOR
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every creation, so each click that opens this activity clears the notifications.
        NotificationUtils.clearAllNotification(this, true)
    }

    override fun finish() {
        super.finish()
        // Zero for both animations makes the close happen without a transition.
        overridePendingTransition(0, 0)
    }

    override fun onPause() {
        super.onPause()
        // Finishing in onPause means the activity does not remain once another screen covers it or
        // the user leaves.
        finish()
    }
}
