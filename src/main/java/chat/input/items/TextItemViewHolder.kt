/*
 * Shows a header's text. When both a string and a resource are set, the resource wins because it
 * is applied second; when neither is set, the view keeps its previous text.
 */
package chat.input.items

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SimpleTextBinding

class TextItemViewHolder(val binding: SimpleTextBinding): RecyclerView.ViewHolder(binding.text) {
    fun bind(item: ChatInputItem) {
        item.iconText?.let {
            binding.text.text = it
        }
        item.iconTextResId?.let {
            binding.text.setText(it)
        }
    }
}
