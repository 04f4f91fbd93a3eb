package app.chat.adapter

import androidx.recyclerview.widget.DiffUtil
import app.chat.message.MessageModel
import app.util.Logger

/**
 * DiffUtil callback used to compute efficient list updates for message models.
 * Provides logic to check item sameness, content sameness, and change payloads.
 */
class MessageDiffCallback : DiffUtil.ItemCallback<MessageModel>() {

    companion object {
        private const val TAG = "MessageDiff"

        /**
         * The only payload ever produced; the view holder learns that something changed, not what.
         */
        private const val CHANGE_PAYLOAD_REFRESH_STATUS = "refresh"
    }

    /**
     * Determines if two MessageModel items represent the same data object.
     * Used for detecting moves and additions/removals.
     *
     * @param oldItem The item in the old list
     * @param newItem The item in the new list
     * @return True if the items represent the same data object, false otherwise
     */
    override fun areItemsTheSame(oldItem: MessageModel, newItem: MessageModel): Boolean {
        // Identity rests on msgModelId alone, so a changed id makes DiffUtil treat the row as removed
        // and inserted.
        val isSameId = oldItem.msgModelId == newItem.msgModelId
        if (!isSameId) {
            Logger.logInfo(TAG, "areItemsTheSame false old:$oldItem new:$newItem")
        }
        return isSameId
    }

    /**
     * Determines whether the visual representation of the items are the same.
     *
     * @param oldItem The item in the old list
     * @param newItem The item in the new list
     * @return True if the item contents are the same, false otherwise
     */
    override fun areContentsTheSame(oldItem: MessageModel, newItem: MessageModel): Boolean {
        // Any difference reported by equals counts as a content change and leads to
        // getChangePayload.
        val isContentsTheSame = oldItem == newItem
        if (!isContentsTheSame) {
            Logger.logInfo(TAG, "areContentsTheSame false old:$oldItem new:$newItem")
        }
        return isContentsTheSame
    }

    /**
     * Called by DiffUtil to get payload indicating partial changes on the view holder.
     * Used to decide if a item should be refreshed.
     *
     * @param oldItem The old data object in the position.
     * @param newItem The new data object that replaces the old one.
     * @return the refresh payload if the items differ, null otherwise.
     */
    override fun getChangePayload(oldItem: MessageModel, newItem: MessageModel): String? {
        // Uses the same equality test as areContentsTheSame, so a payload is returned exactly when
        // contents differ.
        val isSameStatus = oldItem == newItem
        val isVoicePair =
            oldItem is MessageModel.VoiceModel && newItem is MessageModel.VoiceModel
        if (!isSameStatus) {
            Logger.logInfo(TAG, "getChangePayload old:$oldItem new:$newItem")
            return CHANGE_PAYLOAD_REFRESH_STATUS
        }
        return null
    }
}
