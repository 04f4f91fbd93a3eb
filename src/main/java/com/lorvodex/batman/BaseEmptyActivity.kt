/*
 * A short-lived Activity opened from a push. On creation it reads push extras from its launching
 * Intent, hands them to the registered jump callback and reports the click, then finishes as soon
 * as it pauses. Subclasses supply the push type by overriding getPushType, which returns UNKNOW
 * here. Transition animations are suppressed on both entry and exit.
 */
package com.lorvodex.batman

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.lorvodex.batman.bean.BatmanJumpData
import com.lorvodex.batman.bean.PushType

abstract class BaseEmptyActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Passing zero for both animations before super.onCreate keeps the entry transition from
        // playing.
        overridePendingTransition(0, 0)
        super.onCreate(savedInstanceState)
        BatmanLog.d("into  : " + this::class.java.name)
        beforeJumpToTargetPage(this, intent)
    }

    // Disable the transition animation
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun onPause() {
        super.onPause()
        // Finishing on pause removes this activity once the target page covers it.
        finish()
    }

    open fun beforeJumpToTargetPage(context: Context, intent: Intent?) {
        if (intent != null) {
            val label = intent.getStringExtra("label") ?: ""
            // Payload falls back to the link extra, then to empty. Every missing extra becomes
            // empty, so BatmanJumpData never receives null strings.
            val payload = intent.getStringExtra("payload") ?: intent.getStringExtra("link") ?: ""
            val c = intent.getStringExtra("c") ?: ""
            val cid = intent.getStringExtra("cid") ?: ""
            val propId = intent.getStringExtra("prop_id") ?: ""
            val pushType = getPushType((intent))
            val jumpData = BatmanJumpData(label, payload, c, cid, propId, pushType)
            BatmanLog.d("beforeJumpToTargetPage : $jumpData")
            BatmanPushManager.mChannelCreateCallback.jumpToTargetPage(context, jumpData)
            PushTracker.reportClick(jumpData, getPushType(intent))
        } else {
            // With no Intent, the callback still runs with null data, and the click is reported as
            // UNKNOW with a reason.
            BatmanPushManager.mChannelCreateCallback.jumpToTargetPage(context, null)
            PushTracker.reportClick(null, PushType.UNKNOW, "intent is null")
        }
    }

    open fun getPushType(intent: Intent): PushType {
        return PushType.UNKNOW
    }

}
