/*
 * ViewHolder for one sticker pack row, which forwards item clicks and records its pack id on the
 * view.
 */
package chat.input.items

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.InputBarBinding
import res.IdRes

class PackViewHolder(
    binding: InputBarBinding,
    listener: OperationListener?,
) : RecyclerView.ViewHolder(binding.root) {
    init {
        binding.inputItems.setItemClickListener(listener)
    }

    fun bindPackId(packId: String) {
        // Stores the id under the packIdTag key, so code holding only the view can read it back.
        itemView.setTag(IdRes.packIdTag, packId)
    }
}
