/*
 * Shows one chat-input item in a recycler list and routes its taps. bind stores the item and its
 * position as view tags and fills the icon, label and highlight. The click listeners set in init
 * read those tags when the event happens, so a recycled holder acts on its latest bind. Taps go to
 * the listener from setItemListener, and long presses go to ChatInputItemsView.showPopup with the
 * callback from setPopupCallback.
 */
package com.briravio.REDcity.redcity.chat.input

import com.briravio.REDcity.redcity.R
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AvatarBinding
import app.util.Logger
import app.util.dpToPx
import chat.input.items.ChatInputItem
import chat.input.items.ChatInputListener
import com.facebook.drawee.backends.pipeline.Fresco

class ChatInputItemVH(
    private val binding: AvatarBinding,
) : RecyclerView.ViewHolder(binding.root) {
    
    companion object {
        private fun onItemClick(holder: ChatInputItemVH, view: View) {
            val item = view.getTag(R.id.item) as? ChatInputItem
            val position = view.getTag(R.id.position) as? Int
            // A view tapped before any bind has no tags, so the tap is logged and dropped.
            if (item == null || position == null) {
                Logger.logWarning("ChatInputItemVH", "onClick failed item:${item == null} position:${position == null}")
                return
            }
            holder.itemListener?.onItemClick(item, position)
        }
        
        private fun onItemLongClick(holder: ChatInputItemVH, view: View): Boolean {
            // The long click counts as handled only when showPopup actually opened a popup.
            return ChatInputItemsView.showPopup(view, holder.popupCallback)
        }
    }
    init {
        itemView.setOnClickListener { view ->
            onItemClick(this, view)
        }

        itemView.setOnLongClickListener { view ->
            onItemLongClick(this,view)
        }
    }

    private var itemListener: ChatInputListener? = null
    private var popupCallback: ((Int?) -> Unit)? = null

    fun bind(item: ChatInputItem, selected: Boolean, position: Int) {
        itemView.setTag(R.id.item, item)
        itemView.setTag(R.id.position, position)
        
        // 设置图标
        item.iconResId?.let { iconResId ->
            binding.avatarView.setImageResource(iconResId)
        }
        // The URL comes from formatting R.string.resource with the icon URL and 80dp in pixels as
        // both width and height.
        item.iconUrl?.let { iconUrl ->
            val url = itemView.context.getString(
                R.string.resource,
                iconUrl,
                dpToPx(itemView.context, 80f).toInt(),
                dpToPx(itemView.context, 80f).toInt()
            )
            // Passing the old controller lets Fresco reuse it when the holder is rebound.
            val controller = Fresco.newDraweeControllerBuilder()
                .setUri(url)
                .setAutoPlayAnimations(true)
                .setOldController(binding.avatarView.controller)
                .build()
            binding.avatarView.controller = controller
        }

        // 设置文字
        if (!item.iconText.isNullOrEmpty() || item.iconTextResId != null) {
            item.iconTextResId?.let { binding.nameText.setText(it) }
            // A non-empty iconText is set after iconTextResId, so it wins when both are present.
            item.iconText?.takeIf { it.isNotEmpty() }?.let {
                binding.nameText.text = it
            }
            binding.nameText.visibility = View.VISIBLE
        } else {
            binding.nameText.visibility = View.GONE
        }

        // 设置背景高亮
        binding.frame.isSelected = selected
    }

    fun setItemListener(listener: ChatInputListener?) {
        itemListener = listener
    }

    fun setPopupCallback(callback: ((Int?) -> Unit)?) {
        popupCallback = callback
    }
}
