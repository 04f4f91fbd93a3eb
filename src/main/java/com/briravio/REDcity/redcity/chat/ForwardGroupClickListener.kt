/*
 * Debounced click that starts forwarding the selected messages as one merged group. With nothing
 * selected it only shows a toast. Otherwise it sets the presenter's forward mode to group and
 * opens the recent-share page for a result.
 */
package com.briravio.REDcity.redcity.chat

import android.view.View
import android.widget.Toast
import com.briravio.REDcity.redcity.route.RouteFlutterActivity
import route.RouteProto
import kotlin.jvm.internal.Ref
import app.util.Logger

/**
 * 合并转发（多条）点击：先检查 pendingMessageIds 至少一条，否则 toast。
 */
class ForwardGroupClickListener(
    private val lastClickTime: Ref.LongRef,
    private val interval: Int,
    private val fragment: ChatFragment,
) : View.OnClickListener {

    override fun onClick(v: View) {
        Logger.logDebug("OnSafeClick", "${System.currentTimeMillis() - lastClickTime.element}")
        // A click at or before last + interval is ignored, yet it still resets the timestamp, so
        // steady rapid tapping stays blocked.
        if (System.currentTimeMillis() <= lastClickTime.element + interval) {
            lastClickTime.element = System.currentTimeMillis()
            return
        }
        lastClickTime.element = System.currentTimeMillis()
        // An empty pendingMessageIds ends the click here, so the forward mode is only changed when
        // there is something to forward.
        if (fragment.getChatPresenter().pendingMessageIds.isEmpty()) {
            Toast.makeText(fragment.requireContext(), "至少选择一条消息", Toast.LENGTH_SHORT).show()
            return
        }
        // The mode is set before the share page is launched, so it is already in place when that
        // page returns.
        fragment.getChatPresenter().setChatConfig(RouteProto.ForwardMode.FORWARD_MESSAGE_MODE_GROUP)
        // 打开最近会话分享页，结果以请求码 3 返回
        val intent = RouteFlutterActivity.createRecentShareIntent(fragment.requireContext())
        @Suppress("DEPRECATION")
        fragment.startActivityForResult(intent, 3)
    }
}
