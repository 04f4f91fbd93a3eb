/*
 * Rebinds a timestamp divider row after a delay, and does nothing if the row's tagged message id
 * no longer matches the message it was created for.
 */
package app.chat

import app.R
import app.chat.message.MessageModel

class TimestampRefresher(
    private val messageModel: MessageModel,
    private val vh: TimestampViewHolder
) : Runnable {
    override fun run() {
        val messageId = (vh.itemView.getTag(R.id.tag_bound_message) as? MessageModel.TimestampDividerModel)?.message?.id
        if (messageId != messageModel.message.id) {
            return
        }
        vh.bind(messageModel)
    }
}
