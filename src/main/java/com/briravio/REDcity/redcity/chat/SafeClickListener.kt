/*
 * Throttled listener that, for each accepted tap, hands the given layout and list to the
 * fragment's app menu group handler.
 */
package com.briravio.REDcity.redcity.chat

import android.view.View
import android.widget.LinearLayout
import app.util.Logger
import kotlin.jvm.internal.Ref

internal class SafeClickListener(
    private val lastClickTime: Ref.LongRef,
    private val throttleMs: Int,
    private val fragment: ChatFragment,
    private val layout: LinearLayout,
    private val list: List<*>
) : View.OnClickListener {
        override fun onClick(v: View) {
            Logger.logDebug("OnSafeClick", (System.currentTimeMillis() - lastClickTime.element).toString())

            // Clicks within throttleMs of the previous one are ignored
            if (System.currentTimeMillis() > lastClickTime.element + throttleMs) {
                lastClickTime.element = System.currentTimeMillis()
                // After an accepted tap at 1000 with throttleMs 300, taps at 1200 and 1400 are
                // both dropped, since 1200 moved the timestamp; a tap at 1800 passes.
                ChatFragment.onAppMenuGroupClick(fragment, layout, list)
            } else {
                lastClickTime.element = System.currentTimeMillis()
            }
        }
    }
