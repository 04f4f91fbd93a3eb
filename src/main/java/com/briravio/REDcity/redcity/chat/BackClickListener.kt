/*
 * Throttles taps and, for each accepted tap, asks the fragment to refresh its messages; the
 * LongRef may be shared with other listeners.
 */
package com.briravio.REDcity.redcity.chat

import android.view.View
import app.util.Logger
import kotlin.jvm.internal.Ref

internal class BackClickListener(
    private val lastClickTime: Ref.LongRef,
    private val throttleMs: Int,
    private val fragment: ChatFragment
) : View.OnClickListener {
        override fun onClick(v: View) {
            Logger.logDebug("OnSafeClick", (System.currentTimeMillis() - lastClickTime.element).toString())

            // Clicks within throttleMs of the previous one are ignored
            if (System.currentTimeMillis() > lastClickTime.element + throttleMs) {
                lastClickTime.element = System.currentTimeMillis()
                ChatFragment.refreshMessages(fragment)
            } else {
                // A dropped tap still restarts the window, so steady rapid tapping stays blocked.
                lastClickTime.element = System.currentTimeMillis()
            }
        }
    }
