/*
 * Passes its menu to the fragment's handleMessageUpdate on each accepted tap, throttled through
 * the shared LongRef timestamp.
 */
package com.briravio.REDcity.redcity.chat

import android.view.View
import app.chat.message.AppMenu
import app.util.Logger
import kotlin.jvm.internal.Ref

internal class SafeClickListener2(
    private val lastClickTime: Ref.LongRef,
    private val throttleMs: Int,
    private val fragment: ChatFragment,
    private val menu: AppMenu
) : View.OnClickListener {
        override fun onClick(v: View) {
            Logger.logDebug("OnSafeClick", (System.currentTimeMillis() - lastClickTime.element).toString())

            // Clicks within throttleMs of the previous one are ignored
            if (System.currentTimeMillis() > lastClickTime.element + throttleMs) {
                lastClickTime.element = System.currentTimeMillis()
                ChatFragment.handleMessageUpdate(fragment, menu)
            } else {
                // A rejected tap only moves the timestamp, so the throttle window restarts from
                // that tap rather than from the last accepted one.
                lastClickTime.element = System.currentTimeMillis()
            }
        }
    }
