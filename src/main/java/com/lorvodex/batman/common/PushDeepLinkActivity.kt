/*
 * Reports the push channel of a deep-link launch by passing the intent's "source" string extra,
 * which may be absent and thus null, to convertType2PushType.
 */
package com.lorvodex.batman.common

import android.content.Intent
import com.lorvodex.batman.BaseEmptyActivity
import com.lorvodex.batman.bean.PushType
import com.lorvodex.batman.bean.convertType2PushType

internal class PushDeepLinkActivity:BaseEmptyActivity() {
    override fun getPushType(intent: Intent): PushType {
        return convertType2PushType(intent.getStringExtra("source"))
    }
}
