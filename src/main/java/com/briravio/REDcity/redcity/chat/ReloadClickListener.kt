/*
 * Reloads the fragment on an accepted tap, using the same throttle rule as the other chat
 * listeners, with the timestamp shared through the passed LongRef.
 */
package com.briravio.REDcity.redcity.chat

import android.view.View
import app.util.Logger
import kotlin.jvm.internal.Ref

internal class ReloadClickListener(
    private val lastClickTime: Ref.LongRef,
    private val throttleMs: Int,
    private val fragment: ChatFragment
) : View.OnClickListener {
        override fun onClick(v: View) {
            Logger.logDebug("OnSafeClick", (System.currentTimeMillis() - lastClickTime.element).toString())

            // Clicks within throttleMs of the previous one are ignored
            if (System.currentTimeMillis() > lastClickTime.element + throttleMs) {
                lastClickTime.element = System.currentTimeMillis()
            } else {
                // Rejected taps still update the timestamp, then return before reloading.
                lastClickTime.element = System.currentTimeMillis()
                return
            }

            ChatFragment.reload(fragment)
        }
    }
