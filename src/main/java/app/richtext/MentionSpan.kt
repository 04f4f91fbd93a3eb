/*
 * Clickable span for a mention of another contact: a tap passes its element id to the RichText
 * clickListener, and a long press calls super, then linkListener, returning true only if that
 * listener exists.
 */
package app.richtext

import android.view.View
import app.util.logDebug
import span.VibratingClickableSpan

class MentionSpan(color: Int, private val eleId: String, private val richText: RichText) : VibratingClickableSpan(color) {

    override fun onLongClick(view: View): Boolean {
        super.onLongClick(view)
        val linkListener = richText.linkListener
        if (linkListener != null) {
            linkListener.onLinkClick(eleId)
            return true
        }
        return false
    }

    override fun onClick(widget: View) {
        "RichText".logDebug("on mention click mentionId:${eleId}")
        richText.clickListener?.invoke(eleId)
    }

}
