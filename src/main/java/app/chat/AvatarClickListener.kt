/*
 * Throttles taps on a sender avatar. A tap opens the message sender's contact profile through
 * holder.clickListener only when more than intervalMs has passed since the previous tap.
 */
package app.chat

import app.chat.message.MessageModel
import android.view.View
import app.util.Logger
import kotlin.jvm.internal.Ref

class AvatarClickListener(
    private val lastClickTime: Ref.LongRef,
    private val intervalMs: Int,
    private val holder: ContentViewHolder,
    private val message: MessageModel
) : View.OnClickListener {
    override fun onClick(view: View) {
        Logger.logDebug("OnSafeClick", (System.currentTimeMillis() - lastClickTime.element).toString())
        val now = System.currentTimeMillis()
        if (now > lastClickTime.element + intervalMs) {
            lastClickTime.element = System.currentTimeMillis()
            holder.clickListener.openContactProfile(message.chatMessage.sender.contactId)
        } else {
            // Ignored taps still move the timestamp, so taps kept under intervalMs apart never
            // open the profile.
            lastClickTime.element = System.currentTimeMillis()
        }
    }
}
