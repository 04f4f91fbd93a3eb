/*
 * Binds a timestamp divider by formatting the message time. When formatMessageTime also returns a
 * delay, a TimestampRefresher is scheduled to rebind the row at that point, so the text stays
 * current. Any refresher left from an earlier bind is cancelled first, and the bound message is
 * tagged so the refresher can tell if the row was recycled.
 */
package app.chat

import androidx.recyclerview.widget.RecyclerView
import app.R
import app.chat.adapter.formatMessageTime
import app.chat.message.MessageModel
import app.ui.binding.LinearTextBinding
import app.util.Logger
import app.util.runDelayedWhenAttached

class TimestampViewHolder(private val binding: LinearTextBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {

    }

    fun bind(message: MessageModel) {
        if (message !is MessageModel.TimestampDividerModel) {
            Logger.logVerbose("TimestampDividerVH", "bind invalid model")
            return
        }
        (itemView.getTag(R.id.tag_pending_refresh) as? Runnable)?.let {
            itemView.removeCallbacks(it)
            itemView.setTag(R.id.tag_pending_refresh, null)
        }
        itemView.setTag(R.id.tag_bound_message, message)
        val (str, offset) = message.formatMessageTime(itemView.context)
        binding.textView.text = str
        Logger.logDebug("TimestampDividerVH", "bind ${message.message.id} $str $offset")
        // A null offset means no refresh is scheduled.
        offset?.let { delay ->
            TimestampRefresher(message, this).also {
                itemView.setTag(R.id.tag_pending_refresh, it)
                itemView.runDelayedWhenAttached(delay, it)
            }
        }
    }
}
