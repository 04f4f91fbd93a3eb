/*
 * Rebinds a revoke row after a delay, but skips it if the row's tagged message id no longer
 * matches, because the view may have been recycled.
 */
package app.chat

import app.R
import app.chat.message.MessageModel

class RevokeRefresher(
    private val messageModel: MessageModel,
    private val vh: RevokeViewHolder
) : Runnable {
    override fun run() {
        val messageId = (vh.itemView.getTag(R.id.tag_bound_message) as? MessageModel.RevokeModel)?.message?.id
        if (messageId != messageModel.message.id) {
            return
        }
        vh.bind(messageModel)
    }
}
