/*
 * Dismisses a dialog on click, but only when more than intervalMs has passed since the previous
 * click.
 */
package app.chat

import android.app.AlertDialog
import android.view.View
import app.util.Logger
import kotlin.jvm.internal.Ref

class DialogCloseListener(
    private val lastClickTime: Ref.LongRef,
    private val intervalMs: Int,
    private val dialog: AlertDialog
) : View.OnClickListener {
    override fun onClick(view: View) {
        Logger.logDebug("OnSafeClick", (System.currentTimeMillis() - lastClickTime.element).toString())
        val now = System.currentTimeMillis()
        if (now > lastClickTime.element + intervalMs) {
            lastClickTime.element = System.currentTimeMillis()
            dialog.dismiss()
        } else {
            // With 500 ms and a last click at 1000, clicks at 1400 and 1850 are both ignored,
            // because 1400 becomes the new reference.
            lastClickTime.element = System.currentTimeMillis()
        }
    }
}
