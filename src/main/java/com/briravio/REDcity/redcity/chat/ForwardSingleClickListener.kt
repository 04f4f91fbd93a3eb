/*
 * Debounced click that forwards the selected messages one by one. It follows the same steps as the
 * group listener, but sets the single forward mode before opening the recent-share page.
 */
package com.briravio.REDcity.redcity.chat

import android.view.View
import android.widget.Toast
import com.briravio.REDcity.redcity.route.RouteFlutterActivity
import route.RouteProto
import kotlin.jvm.internal.Ref
import app.util.Logger

/**
 * 逐条转发点击：逻辑同 Group，仅 ChatConfig 不同。
 */
class ForwardSingleClickListener(
    private val lastClickTime: Ref.LongRef,
    private val interval: Int,
    private val fragment: ChatFragment,
) : View.OnClickListener {

    override fun onClick(v: View) {
        Logger.logDebug("OnSafeClick", "${System.currentTimeMillis() - lastClickTime.element}")
        // A click at or before last + interval is dropped, and its time becomes the new base.
        if (System.currentTimeMillis() <= lastClickTime.element + interval) {
            lastClickTime.element = System.currentTimeMillis()
            return
        }
        lastClickTime.element = System.currentTimeMillis()
        // Nothing is forwarded and the mode is left untouched when no message is selected.
        if (fragment.getChatPresenter().pendingMessageIds.isEmpty()) {
            Toast.makeText(fragment.requireContext(), "至少选择一条消息", Toast.LENGTH_SHORT).show()
            return
        }
        fragment.getChatPresenter().setChatConfig(RouteProto.ForwardMode.FORWARD_MESSAGE_MODE_SINGLE)
        // Uses the same request code 3 as the group listener, so the two flows differ only in the
        // mode set just above.
        val intent = RouteFlutterActivity.createRecentShareIntent(fragment.requireContext())
        @Suppress("DEPRECATION")
        fragment.startActivityForResult(intent, 3)
    }
}
