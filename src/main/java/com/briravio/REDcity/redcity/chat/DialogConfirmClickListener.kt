/*
 * Handles a click on one popup menu entry, debounced through a timestamp held in a Ref that other
 * holders of the same Ref also see. An accepted click closes the popup and then passes the entry
 * to the fragment.
 */
package com.briravio.REDcity.redcity.chat

import android.view.View
import kotlin.jvm.internal.Ref
import app.chat.message.AppMenu
import app.util.Logger
import app.widget.AnchoredPopupWindow

/**
 * 菜单项点击：关闭弹窗后交给 fragment 处理该菜单项。
 */
class DialogConfirmClickListener(
    private val lastClickTime: Ref.LongRef,
    private val interval: Int,
    private val popup: AnchoredPopupWindow,
    private val fragment: ChatFragment,
    private val menu: AppMenu,
) : View.OnClickListener {
    override fun onClick(v: View) {
        Logger.logDebug("OnSafeClick", "${System.currentTimeMillis() - lastClickTime.element}")
        // A click within interval ms is dropped but still moves the timestamp. For example, with
        // interval 500 and last 1000, a click at 1400 is ignored and 1400 becomes the new base.
        if (System.currentTimeMillis() <= lastClickTime.element + interval) {
            lastClickTime.element = System.currentTimeMillis()
            return
        }
        lastClickTime.element = System.currentTimeMillis()
        popup.dismiss()
        fragment.handleMessageUpdate(menu)
    }
}
