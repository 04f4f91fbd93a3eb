/*
 * Serves as the shared throttle for the screen and power receivers. postScreenStatus is skipped
 * when a config flag is set or when the last send falls within the configured window. Otherwise it
 * records the send time in memory and in the key-value store, then posts the reason to
 * NoticeService. The reply, observed on the main thread, becomes an XHSNotificationBean that is
 * reported as arrived through PushTracker and shown through XHSNotificationHolder.
 */
package com.lorvodex.batman.monitor

import com.lorvodex.batman.BatmanLog
import com.lorvodex.batman.PushConfig
import com.lorvodex.batman.PushTracker
import com.lorvodex.batman.bean.PushType
import com.lorvodex.batman.notification.XHSNotificationBean
import com.lorvodex.batman.notification.XHSNotificationHolder
import com.lorvodex.utils.XYUtilsCenter
import io.reactivex.android.schedulers.AndroidSchedulers
import noticeapi.NoticeService
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider
import com.google.gson.Gson
import storage.kv.KeyValueStore

/**
 * Reports screen/usb status at most once per configured interval and shows the notification it returns.
 */
object ScreenStatusMonitor {

    private val service: NoticeService = NoticeService()
    private const val SCREEN_LAST_SEND_TIME = "screen_l_s_t"
    /**
     * Used when the configured interval is negative; zero is kept as it is and turns the throttle
     * off, because elapsed time is never below zero.
     */
    private const val DEFAULT_TIMEOUT_IN_MINUTE = 30

    /**
     * In-memory copy of the last send time, zero until the first send in this process, which makes
     * the first call read the stored value instead.
     */
    private var lastSendTime: Long = 0

    fun postScreenStatus(reason: String) {
        // When this flag is true, reporting is off entirely.
        if (PushConfig.android677ScreenStatusFlag) {
            return
        }
        var timeInMinute = PushConfig.android677ScreenStatusTime
        if (timeInMinute < 0) {
            timeInMinute = DEFAULT_TIMEOUT_IN_MINUTE
        }
        var lastTime = lastSendTime
        if (lastTime <= 0) {
            lastTime =
                KeyValueStore.getDefault().getLong(SCREEN_LAST_SEND_TIME, 0)
        }
        // With 30 minutes the window is 1,800,000 ms, so a call 10 minutes after the last send
        // returns early, while one 31 minutes after goes through. A stored 0 means never sent, so
        // that device passes this check.
        if (lastTime > 0
            && System.currentTimeMillis() - lastTime < timeInMinute * 60 * 1000
        ) {
            return
        }
        // The time is saved before the request is made, so a failed request still starts a new
        // window.
        lastSendTime = System.currentTimeMillis()
        KeyValueStore.getDefault()
            .putLong(SCREEN_LAST_SEND_TIME, lastSendTime)
        try {
            // Exceptions while building the request reach the catch below; errors inside the
            // stream go to the subscribe error handler instead.
            val remote = service.postScreenNotice(reason)
            remote.noErrorToast()
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
                .subscribe({ jpush ->
                    if (jpush.title.isNullOrEmpty()) {
                        // A reply with no title is dropped, with no arrival report and no
                        // notification.
                        return@subscribe
                    }
                    val title = jpush.title ?: "提示"
                    val content = jpush.message ?: "快打开看看吧~"
                    val pic = jpush.extras?.image ?: ""
                    val trackKey = jpush.extras?.trackKey ?: ""
                    val link = jpush.extras?.link ?: ""
                    val needFolded = jpush.extras?.needFolded ?: false
                    // Missing extras or badge give a badge of 0.
                    val badge = jpush.extras?.badge?.toInt() ?: 0
                    val msgId = jpush.extras?.label ?: ""
                    val buttonType = jpush.extras?.cid ?: ""
                    val condition = jpush.extras?.propId ?: ""
                    val data =
                        XHSNotificationBean(
                            title,
                            content,
                            pic,
                            trackKey,
                            link,
                            needFolded,
                            badge,
                            msgId,
                            buttonType,
                            condition,
                            PushType.UNKNOW
                        )
                    // The whole reply is serialized with Gson for the arrival report, keyed by its
                    // trackKey or an empty string.
                    PushTracker.reportArrived(
                        jpush.extras?.trackKey ?: "",
                        Gson().toJson(jpush),
                        PushType.XIAOMI
                    )
                    // Uses the application from XYUtilsCenter, since this object holds no context
                    // of its own.
                    XHSNotificationHolder.addNotificationAndShow(
                        XYUtilsCenter.getApp(), data
                    )
                }, { throwable -> BatmanLog.logError(throwable) })
        } catch (e: Exception) {
            // Only synchronous failures land here; the send time is already saved, so the throttle
            // still applies to the next call.
            BatmanLog.logError(e)
        }
    }
}
