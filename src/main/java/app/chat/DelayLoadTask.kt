/*
 * A delayed Runnable that starts the holder's sending spinner, but only while the holder still
 * shows the same message id and that message is still sending or a draft.
 */
package app.chat

import app.R
import app.chat.message.MessageModel
import app.util.Logger
import improto.ImMemeProto

class DelayLoadTask(val messageModel: MessageModel, val vh: ContentMineViewHolder) : Runnable {
    override fun run() {
        // Reads the model from the holder's tag, so the status checked is the one current when the
        // task runs; with no MessageModel tag it does nothing.
        val msg = vh.itemView.getTag(R.id.tag_message_model)
        (msg as? MessageModel)?.let {
            if (it.chatMessage.id != messageModel.chatMessage.id) {
                Logger.logDebug("ContentMineVH", "delayLoading break due to vhMsgId=${it.chatMessage.id} msgId=${messageModel.chatMessage.id}")
                return
            }
            val status = it.chatMessage.sendStatus
            Logger.logDebug("ContentMineVH", "delayLoading msgId=${it.chatMessage.id} status=$status")
            when (status) {
                ImMemeProto.MessageStatus.MESSAGE_STATUS_SENDING,
                ImMemeProto.MessageStatus.MESSAGE_STATUS_DRAFT -> {
                    vh.showSendingAnimation()
                }
                else -> {}
            }
        }
    }
}
