/*
 * Shows a strip of pack tabs above a ViewPager2 of pack pages, with both fed the same pack list so
 * that tab index and page index match. The list comes from the memePacks LiveData of a view model
 * fetched in init, and the panel observes it only while attached to a window. Clicking a tab moves
 * the pager and asks the view model to load that pack's content, and swiping the pager moves the
 * tab selection back.
 */
package com.briravio.REDcity.redcity.chat.input

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.PagerInputBinding
import app.util.ViewModelShare
import chat.input.items.ChatInputItem
import chat.input.items.ChatInputItemsViewModel
import chat.input.items.ChatInputListener
import chat.input.items.OperationListener
import improto.ImMemeProto

/**
 * 表情包面板
 */
class ChatInputItemsPackView(
    context: android.content.Context, attrs: AttributeSet?
) : FrameLayout(context, attrs), ViewModelShare {

    private val binding: PagerInputBinding = PagerInputBinding.inflate(
        LayoutInflater.from(context), this, true
    )
    private val viewModel: ChatInputItemsViewModel?
    private val adapter: EmojiPackAdapter
    var operationListener: OperationListener? = null
        set(value) {
            field = value
            // Assigned after construction, so the adapter already exists here; the adapter
            // receives the listener as its styleConfig.
            adapter.styleConfig = value
        }
    /**
     * Starts false, and this same instance becomes the adapter's packsLiveData in init.
     */
    val enableInputAction = MutableLiveData<Boolean>(false)
    private val memePacksObserver = Observer<List<ChatInputItem>> {
        setData(it)
    }

    init {
        // May be null; every later use goes through a safe call, so the panel still builds but
        // then never loads or receives packs.
        viewModel = getViewModel(context, ChatInputItemsViewModel::class.java) as ChatInputItemsViewModel?
        adapter = EmojiPackAdapter(context).apply {
            packsLiveData = enableInputAction
        }
        binding.pager.adapter = adapter
        
        setupListeners()
    }

    fun setupListeners() {
        binding.inputItems.setItemClickListener(object : ChatInputListener {
            override fun onItemClick(item: ChatInputItem, index: Int) {
                // The tab index drives the pager directly, which holds only while setData keeps
                // both lists identical.
                binding.pager.currentItem = index
                binding.inputItems.setSelectedIndex(index)

                val payload = item.payload
                // Non-StickerPack payloads, and pack types not listed below, only change the
                // selection.
                if (payload is ImMemeProto.StickerPack) {
                    when (payload.type) {
                        ImMemeProto.MemePackType.IM_MEME_PACK_TYPE_EMOJI -> {
                            viewModel?.loadEmojiPacks()
                        }

                        ImMemeProto.MemePackType.IM_MEME_PACK_TYPE_CUSTOM,
                        ImMemeProto.MemePackType.IM_MEME_PACK_TYPE_SYSTEM_BUILTIN_STICKER,
                        ImMemeProto.MemePackType.IM_MEME_PACK_TYPE_STICKER_STORE -> {
                            viewModel?.loadStickers(payload)
                        }

                        else -> {}
                    }
                }
            }
        })
        // 翻页时同步选中的表情包标签
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.inputItems.setSelectedIndex(position)
            }
        })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Without a lifecycle owner nothing is observed, and the panel stays empty unless setData
        // is called directly.
        val owner = findViewTreeLifecycleOwner() ?: return
        viewModel?.memePacks?.observe(owner, memePacksObserver)
    }

    override fun onDetachedFromWindow() {
        // Matches the observe call on attach, so a detached panel stops receiving pack updates.
        viewModel?.memePacks?.removeObserver(memePacksObserver)
        super.onDetachedFromWindow()
    }

    fun setData(data: List<ChatInputItem>) {
        binding.inputItems.setItems(data)
        adapter.setPacks(data)
    }

}
