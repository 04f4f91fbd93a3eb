/*
 * Throttles clicks on a message row. A click calls holder.onContentClick only when more than
 * intervalMs has passed since the previous click, whether that click was accepted or not.
 */
package app.chat

import android.view.View
import app.util.Logger
import kotlin.jvm.internal.Ref

class ActionClickListener(
    private val lastClickTime: Ref.LongRef,
    private val intervalMs: Int,
    private val holder: ContentViewHolder
) : View.OnClickListener {
    override fun onClick(view: View) {
        Logger.logDebug("OnSafeClick", (System.currentTimeMillis() - lastClickTime.element).toString())
        val now = System.currentTimeMillis()
        if (now > lastClickTime.element + intervalMs) {
            lastClickTime.element = System.currentTimeMillis()
            holder.onContentClick()
        } else {
            lastClickTime.element = System.currentTimeMillis()
        }
    }
}
