/*
 * Debounced click that turns the presenter's forward mode off.
 */
package com.briravio.REDcity.redcity.chat

import android.view.View
import kotlin.jvm.internal.Ref
import app.util.Logger

/** 关转发开关点击包装：setForwardMode(false)。 */
class ToggleOffClickListener(
    private val lastClickTime: Ref.LongRef,
    private val interval: Int,
    private val fragment: ChatFragment,
) : View.OnClickListener {

    override fun onClick(v: View) {
        Logger.logDebug("OnSafeClick", "${System.currentTimeMillis() - lastClickTime.element}")
        // A click at or before last + interval is ignored, and its time still becomes the new
        // base.
        if (System.currentTimeMillis() <= lastClickTime.element + interval) {
            lastClickTime.element = System.currentTimeMillis()
            return
        }
        lastClickTime.element = System.currentTimeMillis()
        // The mode is always set to false, so repeated accepted clicks leave it unchanged.
        fragment.getChatPresenter().setForwardMode(false)
    }
}
