/*
 * Clears the chat history on an accepted, throttled tap, unless the presenter reports that it is
 * loading.
 */
package com.briravio.REDcity.redcity.chat

import android.view.View
import app.util.Logger
import kotlin.jvm.internal.Ref

internal class ClearHistoryClickListener(
    private val lastClickTime: Ref.LongRef,
    private val throttleMs: Int,
    private val fragment: ChatFragment
) : View.OnClickListener {
        override fun onClick(v: View) {
            Logger.logDebug("OnSafeClick", (System.currentTimeMillis() - lastClickTime.element).toString())

            // Clicks within throttleMs of the previous one are ignored
            if (System.currentTimeMillis() > lastClickTime.element + throttleMs) {
                lastClickTime.element = System.currentTimeMillis()
                // The tap has already used up the throttle window here, so a tap during loading is
                // dropped and the next must still wait throttleMs.
                if (ChatFragment.getChatPresenter(fragment).loadingState.value == true) return
                ChatFragment.clearHistory(fragment)
            } else {
                lastClickTime.element = System.currentTimeMillis()
            }
        }
    }
