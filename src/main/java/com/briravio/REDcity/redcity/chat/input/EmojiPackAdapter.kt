/*
 * Feeds a RecyclerView of chat input panels, one per ChatInputItem, and picks one of three holder
 * kinds from the type of the payload's StickerPack. onCreateViewHolder builds each holder and
 * subscribes it to ChatInputItemsViewModel LiveData through the parent's view-tree lifecycle
 * owner. onBindViewHolder then asks the view model to load stickers for the bound pack. Loaded
 * results come back through loadedStickerPackId, and a holder reacts only when that id matches the
 * pack tag on its root view.
 */
package com.briravio.REDcity.redcity.chat.input

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.IconTextRowBinding
import app.ui.binding.InputBarBinding
import app.ui.binding.InputPanelBinding
import androidx.core.content.ContextCompat as DrawableCompat
import chat.input.items.ChatInputItem
import items.ChatInputItemType
import chat.input.items.ChatInputItemsViewModel
import chat.input.items.ImportGuideViewHolder
import chat.input.items.OperationListener
import chat.input.items.PackViewHolder
import chat.input.items.StickerViewHolder
import improto.ImMemeProto
import res.DrawableRes
import res.IdRes
import app.util.Logger
import app.util.ViewModelShare

class EmojiPackAdapter(val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    ViewModelShare {

    /**
     * Backing list that setPacks replaces as a whole; adapter positions index straight into it.
     */
    private val packs: MutableList<ChatInputItem> = mutableListOf()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val payload = packs[position].payload
        // An item whose payload is not a StickerPack leaves the holder as it was; getItemViewType
        // maps such items to Other, so they get a PackViewHolder.
        val pack = (payload as? ImMemeProto.StickerPack) ?: run {
            Logger.logWarning(
                "EmojiPagerAdapter",
                "onBindViewHolder failed payload null"
            )
            return
        }
        when (holder) {
            is StickerViewHolder -> {
                holder.bind(viewModel?.emojiPackState?.value)
            }

            is PackViewHolder -> {
                // Starts the load; the stickers reach this holder later through the
                // loadedStickerPackId observer set up in createOtherHolder, not through this bind.
                viewModel?.loadStickers(pack)
                holder.bindPackId(pack.packId)
            }

            is ImportGuideViewHolder -> {
                viewModel?.loadStickers(pack)
                // Passes whatever stickers are already cached for the pack, which may be null
                // before the first load finishes; the observer in createCustomHolder refreshes the
                // empty state afterwards.
                holder.bindPack(
                    pack.packId,
                    viewModel?.stickersByPack?.get(pack.packId)
                )
            }
        }
    }

    /**
     * Shared view model looked up from the context; when it is null, every view-model call in this
     * adapter is skipped.
     */
    private val viewModel: ChatInputItemsViewModel? =
        getViewModel(
            context,
            ChatInputItemsViewModel::class.java
        ) as ChatInputItemsViewModel?

    var packsLiveData: LiveData<Boolean>? = null
    /**
     * This and packsLiveData are read only when holders are created, so both must be set before
     * the RecyclerView creates its first holder; later assignments do not reach existing holders.
     */
    var styleConfig: OperationListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ChatInputItemType.Emoji.ordinal -> return createEmojiHolder(parent)
            ChatInputItemType.Custom.ordinal -> return createCustomHolder(parent)
            else -> return createOtherHolder(parent)
        }
    }

    private fun createCustomHolder(parent: ViewGroup): ImportGuideViewHolder {
        val binding = InputPanelBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        val holder = ImportGuideViewHolder(binding,
            styleConfig)
        // Without a lifecycle owner the holder is returned with no subscription and will not see
        // later loads.
        val lifecycleOwner = parent.findViewTreeLifecycleOwner() ?: return holder
        viewModel?.loadedStickerPackId?.observe(lifecycleOwner) { packId ->
            // Ignore loads for a pack other than the one this view is bound to
            if (binding.root.getTag(IdRes.packTag) != packId) {
                return@observe
            }
            holder.updateEmptyState(viewModel.stickersByPack[packId])
        }
        return holder
    }

    private fun createEmojiHolder(parent: ViewGroup): StickerViewHolder {
        val binding = IconTextRowBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        val holder = StickerViewHolder(binding, binding.root, styleConfig)
        val lifecycleOwner = parent.findViewTreeLifecycleOwner() ?: return holder
        // Every emoji holder follows the shared emoji pack state, so it refreshes without waiting
        // for a rebind.
        viewModel?.emojiPackState?.observe(lifecycleOwner) { pack ->
            holder.bind(pack)
        }
        // True enables the title and shows the enabled icon; false disables the title and shows
        // the disabled icon.
        packsLiveData?.observe(lifecycleOwner) {
            binding.title.isEnabled = it
            val drawable = DrawableCompat.getDrawable(parent.context, DrawableRes.iconEnabled)
            val disableDrawable = DrawableCompat.getDrawable(parent.context, DrawableRes.iconDisabled)
            if (it) {
                binding.icon.setImageDrawable(drawable)
            } else {
                binding.icon.setImageDrawable(disableDrawable)
            }
        }
        return holder
    }

    private fun createOtherHolder(parent: ViewGroup): PackViewHolder {
        val binding = InputBarBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        val lifecycleOwner = parent.findViewTreeLifecycleOwner()
        if (lifecycleOwner != null) {
            viewModel?.loadedStickerPackId?.observe(lifecycleOwner) { packId ->
                if (binding.root.getTag(IdRes.packTag) != packId) {
                    return@observe
                }
                // A missing entry for the pack falls back to an empty list, which clears the row.
                binding.inputItems.setItems(viewModel.stickersByPack[packId] ?: emptyList())
            }
        }
        return PackViewHolder(
            binding,
            styleConfig
        )
    }

    /**
     * Copies the items, so later changes to the caller's list are not seen; notifyDataSetChanged
     * rebinds every row.
     */
    fun setPacks(packs: List<ChatInputItem>) {
        this.packs.clear()
        this.packs.addAll(packs)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return packs.size
    }

    /**
     * Emoji packs map to StickerViewHolder and custom packs to ImportGuideViewHolder; every other
     * pack type and every non-pack payload falls through to Other, which onCreateViewHolder builds
     * as a PackViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        val item = packs[position]
        val payload = item.payload
        if (payload is ImMemeProto.StickerPack) {
            val pack = payload
            when (pack.type) {
                ImMemeProto.MemePackType.IM_MEME_PACK_TYPE_EMOJI -> {
                    return ChatInputItemType.Emoji.ordinal
                }

                ImMemeProto.MemePackType.IM_MEME_PACK_TYPE_CUSTOM -> {
                    return ChatInputItemType.Custom.ordinal
                }
                else -> {}
            }
        }
        return ChatInputItemType.Other.ordinal
    }

}
