/*
 * Handles a tap on an app menu entry after a throttle check. A website entry's content is parsed
 * as a URI and routed, and a sendMessage entry's content is sent as text. The timestamp lives in
 * the passed LongRef, so listeners built over one holder share a throttle window.
 */
package com.briravio.REDcity.redcity.chat

import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.chat.message.AppMenu
import app.util.Logger
import com.briravio.REDcity.redcity.route.RouteUtils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

internal class AppMenuClickListener(
    private val lastClickTime: Ref.LongRef,
    private val throttleMs: Int,
    private val menu: AppMenu,
    private val fragment: ChatFragment
) : View.OnClickListener {
        override fun onClick(v: View) {
            Logger.logDebug("OnSafeClick", (System.currentTimeMillis() - lastClickTime.element).toString())

            // Clicks within throttleMs of the previous one are ignored
            if (System.currentTimeMillis() > lastClickTime.element + throttleMs) {
                lastClickTime.element = System.currentTimeMillis()
            } else {
                // An ignored tap still moves the timestamp: with throttleMs 500 and the last tap
                // at 1000, a tap at 1400 is dropped and the next must come after 1900.
                lastClickTime.element = System.currentTimeMillis()
                return
            }

            if (menu.menuType == "website") {
                try {
                    val uri = Uri.parse(menu.menuContent)
                    val context: Context = fragment.requireContext()
                    RouteUtils.dispatchUri(context, uri)
                } catch (e: Throwable) {
                    Logger.logErrorWithCause("ChatFragment", "handleAppMenuChildClick open url failed", e)
                    Toast.makeText(fragment.requireContext(), "打开链接失败", Toast.LENGTH_SHORT).show()
                }
            } else if (menu.menuType == "sendMessage") {
                // Sent in the fragment's lifecycle scope; other menu types are ignored.
                fragment.lifecycleScope.launch {
                    ChatFragment.getChatPresenter(fragment).sendTextMessage(menu.menuContent)
                }
            }
        }
    }
