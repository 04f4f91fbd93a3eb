/*
 * Sends push feedback to the server through PushModel.pushFeedBack, passing 2 in the second
 * argument for clicks and 1 for arrivals. Each call stamps the current time, attaches the token
 * stored for the push type's channel, and sends a flag telling whether data was present.
 * Subscriptions use ScopeProvider.UNBOUND, so no lifecycle disposes them, and results are only
 * logged.
 */
package com.lorvodex.batman

import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider
import com.lorvodex.batman.bean.BatmanJumpData
import com.lorvodex.batman.bean.PushType
import com.lorvodex.batman.net.PushModel

object PushTracker {
    fun reportClick(
        data: BatmanJumpData?, pushType: PushType, failedReason: String? = null
    ) {
        // The event id comes from data.track, or is empty when data is null. Data is serialized
        // with Gson, which turns null into the string null.
        PushModel().pushFeedBack(
            data?.track ?: "",
            2,
            System.currentTimeMillis(),
            "",
            PushSettings.getPushToken(pushType.type),
            pushType.typeNum,
            data != null,
            failedReason,
            com.google.gson.Gson().toJson(data),
            null
        )
            .`as`(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
            .subscribe({ pushFeedBackResultCommonResultBean ->
                BatmanLog.d("${pushType.type} click report successful")
            }, { throwable ->
                BatmanLog.d("${pushType.type} click report error: ${throwable.message}")
            })
    }

    fun reportArrived(
        eventId: String, data: String?, pushType: PushType, failedReason: String? = null
    ) {
        // Unlike reportClick, the caller supplies the event id and the already-serialized data,
        // which is sent as empty when null.
        PushModel().pushFeedBack(
            eventId,
            1,
            System.currentTimeMillis(),
            "",
            PushSettings.getPushToken(pushType.type),
            pushType.typeNum,
            data != null,
            failedReason,
            data ?: "",
            null
        )
            .`as`(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
            .subscribe({ pushFeedBackResultCommonResultBean ->
                BatmanLog.d("${pushType.type} arrived report successful")
            }, { throwable ->
                BatmanLog.d("${pushType.type} arrived report error: ${throwable.message}")
            })
    }

    fun logClickNextAction(trackKey: String) {
        // Do Nothing
    }
}
