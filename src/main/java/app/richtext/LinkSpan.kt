/*
 * Makes a link's text clickable and reports its block key through the owning RichText: a tap
 * invokes clickListener, and a long press calls super, then linkListener.onLinkClick, consuming
 * the event only when that listener is set.
 */
package app.richtext

import android.view.View
import app.proto.MessageProto.Block
import app.util.logDebug
import span.VibratingClickableSpan

class LinkSpan(color: Int, private val block: Block, private val richText: RichText) : VibratingClickableSpan(color) {

    override fun onLongClick(view: View): Boolean {
        super.onLongClick(view)
        val linkListener = richText.linkListener
        if (linkListener != null) {
            linkListener.onLinkClick(block.key)
            return true
        }
        return false
    }

    override fun onClick(widget: View) {
        "RichText".logDebug("on link click linkId:${block.key} ctx:${richText.renderContext}")
        richText.clickListener?.invoke(block.key)
    }
}
