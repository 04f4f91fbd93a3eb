/*
 * Debounced click that hands the selected messages to the presenter's addToTask, or shows a toast
 * when none is selected.
 */
package com.briravio.REDcity.redcity.chat

import android.view.View
import android.widget.Toast
import kotlin.jvm.internal.Ref
import app.util.Logger

/**
 * 已勾选消息时执行 addToTask，否则 toast 提示。
 */
class ShareSelectedClickListener(
    private val lastClickTime: Ref.LongRef,
    private val interval: Int,
    private val fragment: ChatFragment,
) : View.OnClickListener {

    override fun onClick(v: View) {
        Logger.logDebug("OnSafeClick", "${System.currentTimeMillis() - lastClickTime.element}")
        // A click within the interval is dropped, and the timestamp is still moved to now.
        if (System.currentTimeMillis() <= lastClickTime.element + interval) {
            lastClickTime.element = System.currentTimeMillis()
            return
        }
        lastClickTime.element = System.currentTimeMillis()
        // The empty check comes before addToTask, so the presenter is never called with nothing
        // selected.
        if (fragment.getChatPresenter().pendingMessageIds.isEmpty()) {
            Toast.makeText(fragment.requireContext(), "至少选择一条消息", Toast.LENGTH_SHORT).show()
            return
        }
        fragment.getChatPresenter().addToTask(fragment.requireContext())
    }
}
