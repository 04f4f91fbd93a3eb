/*
 * Shows chat input items in a RecyclerView, with headers as plain text rows and other items as
 * avatar rows sized and styled by the config. getItemViewType maps each item's type to the view
 * type that onCreateViewHolder builds, and onBindViewHolder tells avatar rows whether they are
 * selected. The list can be swapped whole through replaceItems or trimmed by a row's popup
 * callback. selectedPosition tracks the highlighted row across both.
 */
package chat.input.items

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AvatarBinding
import app.ui.binding.SimpleTextBinding
import com.briravio.REDcity.redcity.chat.input.ChatInputItemVH

class ChatInputAdapter(
    private var items: List<ChatInputItem>,
    private val config: ChatInputItemConfig
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var listener: ChatInputListener? = null
    /**
     * Int.MIN_VALUE marks no selection, since no bound position can equal it.
     */
    private var selectedPosition: Int = Int.MIN_VALUE

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]

        when (holder) {
            is TextItemViewHolder -> {
                holder.bind(item)
            }
            is ChatInputItemVH -> {
                // Avatar rows are told whether they match selectedPosition, and they are also
                // given their own position.
                holder.bind(item, position == selectedPosition, position)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            // View type 0 (headers) gets a text row and 1 (items) gets an avatar row, matching
            // getItemViewType.
            0 -> TextItemViewHolder(SimpleTextBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            ))
            1 -> {
                val binding = AvatarBinding.inflate(LayoutInflater.from(parent.context), parent, false)

                // Load config
                config.also {
                    (binding.avatarView.layoutParams as? FrameLayout.LayoutParams)?.apply {
                        // Size and margins apply only when the avatar's layout params are
                        // FrameLayout ones; otherwise the layout's own values stay.
                        width = it.iconSize
                        height = it.iconSize
                        setMargins(
                            it.iconMargin,
                            it.iconMargin,
                            it.iconMargin,
                            it.iconMargin
                        )
                    }
                    // A null background clears the frame's background rather than keeping the one
                    // from the layout.
                    if (it.iconBackground == null) {
                        binding.frame.background = null
                    } else {
                        binding.frame.setBackgroundResource(it.iconBackground)
                    }

                }
                ChatInputItemVH(binding).apply {
                    // The listener is captured when the row is created, so setListener must come
                    // before rows are created to reach them.
                    setItemListener(listener)
                    setPopupCallback {
                        // Drops the row at the reported position, e.g. removing 2 from 5 items
                        // leaves 4, and later rows shift down one: they are bound again, so their
                        // tagged positions follow, and so does a selection below the row.
                        items = items.filterIndexed { i, b -> i != it }
                        notifyItemRemoved(it!!)
                        notifyItemRangeChanged(it, items.size - it)
                        if (selectedPosition > it) selectedPosition--
                    }
                }
            }
            else -> throw IllegalArgumentException("invalid view type")
        }
    }


    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = when(items[position].type) {
        ItemType.Header -> 0
        ItemType.Item -> 1
    }

    fun setListener(listener: ChatInputListener?) {
        this.listener = listener
    }

    fun replaceItems(newItems: List<ChatInputItem>) {
        items = newItems
        // The selection index is kept, so it now points into the new list.
        notifyDataSetChanged()
    }

    fun setSelectedPosition(position: Int) {
        val prevSelected = selectedPosition
        selectedPosition = position

        // Both the old and the new row are rebound so the highlight moves.
        notifyItemChanged(prevSelected)
        notifyItemChanged(selectedPosition)
    }

    companion object {

    }
}
