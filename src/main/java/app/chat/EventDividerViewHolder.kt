/*
 * Binds event-divider rows: only EventModel messages are shown, with the event text in firstView,
 * secondView hidden and the included row visible only for pinned events; other models are logged
 * and left as they were.
 */
package app.chat

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.chat.message.MessageModel
import app.ui.binding.IncludedListRowBinding
import app.util.Logger

class EventDividerViewHolder(private val binding: IncludedListRowBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
    }

    fun bind(message: MessageModel) {
        val model = message as? MessageModel.EventModel
        if (model == null) {
            Logger.logVerbose("EventDividerVH", "bind invalid messageModel")
            return
        }
        binding.secondView.visibility = View.GONE
        binding.firstView.text = model.eventContent
        binding.includedRow.root.visibility = if (model.isPinned) View.VISIBLE else View.GONE
    }
}
