/*
 * ViewHolder that shows a grid of chat input items and turns taps on its title and icon into send
 * and delete operations.
 */
package chat.input.items

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.IconTextRowBinding
import app.util.ViewModelShare

class StickerViewHolder(
    val binding: IconTextRowBinding,
    root: View,
    listener: OperationListener?,
) : RecyclerView.ViewHolder(root), ViewModelShare {

    init {
        binding.inputItems.setItemClickListener(listener)
        // A tap on the title sends and a tap on the icon deletes; with a null listener, taps do
        // nothing.
        binding.title.setOnClickListener { onSendClick(listener, it) }
        binding.icon.setOnClickListener { onDeleteClick(listener, it) }
    }

    companion object {
        private fun onDeleteClick(listener: OperationListener?, view: View) {
            listener?.onOperation(OperationType.ActionDelete)
        }

        private fun onSendClick(listener: OperationListener?, view: View) {
            listener?.onOperation(OperationType.ActionSend)
        }
    }

    /**
     * For example, a span count of 4 shows the first 5 items of the first list, then all items of
     * the second and third lists.
     */
    fun bind(header: Triple<List<ChatInputItem>, List<ChatInputItem>, List<ChatInputItem>>?) {
        // A null header leaves the items already shown unchanged.
        if (header == null) return
        val spanCount = binding.inputItems.adaptiveGridSpanCount
        // The first group is limited to one row plus one item
        binding.inputItems.setItems(
            header.first.take(spanCount + 1) + header.second + header.third
        )
    }
}
