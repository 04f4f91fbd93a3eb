/*
 * Lays out chat-input items in a RecyclerView, either as a horizontal strip or as a grid whose
 * column count comes from the available width, and shows a preview popup above an item on long
 * press. XML attributes are read once in init and fix the layout mode, sizes and spacing, and
 * updateLayoutMode then installs the layout manager and item decoration. setItems creates the
 * adapter on first use and replaces its items afterwards. showPopup stores each open popup in a
 * view tag so that dispatchTouchEvent can close it when the finger lifts, and the popup's dismiss
 * listener clears that tag again.
 */
package com.briravio.REDcity.redcity.chat.input

import com.briravio.REDcity.redcity.R
import rpc.RpcProto as CallProto
import app.chat.adapter.EmojiData
import app.proto.MessageProto.Emoji
import app.sdk.SdkClient
import app.ui.binding.CardBinding
import app.ui.binding.RecyclerListBinding
import app.util.Logger
import app.util.dpToPx
import app.widget.AnchoredPopupWindow
import chat.input.items.ChatInputAdapter
import chat.input.items.ChatInputItem
import chat.input.items.ChatInputItemConfig
import chat.input.items.ChatInputListener
import chat.input.items.MemePayloadSticker
import chat.input.items.SpacingItemDecoration
import improto.ImMemeProto
import route.RouteProto
import inject.LazyResolver
import androidx.core.view.children
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.content.Context
import android.graphics.Rect
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.Toast
import com.airbnb.lottie.LottieDrawable
import com.facebook.drawee.backends.pipeline.Fresco
import kotlin.math.floor
import kotlinx.coroutines.launch

class ChatInputItemsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    companion object {
        private const val TAG = "ChatInputItemsView" 
        /**
         * 显示指定ChatInputItem view对应的popup
         */
        fun showPopup(
            itemView: View,
            onDeleteSuccess: ((Int?) -> Unit)?,
        ): Boolean {
            // Item and position come from the tags that ChatInputItemVH.bind sets. Without them no
            // popup is shown, and false is returned so the long click stays unhandled.
            val item = itemView.getTag(R.id.item) as? ChatInputItem
            val position = itemView.getTag(R.id.position) as? Int
            if (item == null || position == null) {
                Logger.logWarning(
                    TAG,
                    "showPopup failed itemNull:${item == null} positionNull:${position == null}"
                )
                return false
            }
            val payload = item.payload
            val binding = CardBinding.inflate(LayoutInflater.from(itemView.context))
            val popupWindow = AnchoredPopupWindow(
                binding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                true
            )
            
            // 设置popup内容
            val avatarDp = 24
            // This 24dp spacing is added to both the width and the height of every popup size
            // below.
            val spacing = dpToPx(itemView.context, avatarDp.toFloat())
            
            // 设置图标
            val iconDrawable = AppCompatResources.getDrawable(itemView.context, R.drawable.baseline_cancel_24)
            iconDrawable?.setTint(itemView.context.getColor(R.color.redcity_white))
            binding.icon.setImageDrawable(iconDrawable)
            
            // 根据 payload 类型设置内容
            val popupWidth: Float
            // Each branch sets popupWidth and yields the popup height in pixels. Payloads of any
            // other type, and emoji keys found in neither label table, return false without
            // showing anything.
            val height = when (payload) {
                is Emoji -> {
                    popupWidth = spacing + dpToPx(itemView.context, 44.0f)
                    val h = spacing + dpToPx(itemView.context, 44.0f)
                    // emoji消息
                    val emoji = EmojiData.emojiLabels[payload.key]
                    val tag = EmojiData.tagLabels[payload.key]
                    // Keys in emojiLabels play an endless Lottie animation from assets. Keys found
                    // only in tagLabels show a static asset PNG through Fresco.
                    if (emoji != null) {
                        // Emoji: 使用 LottieAnimationView 显示动画
                        binding.avatar.visibility = View.GONE
                        binding.animation.apply {
                            // 从 assets/emoji/ 目录加载 Lottie 动画
                            setAnimation("emoji/${payload.key}.json")
                            repeatCount = LottieDrawable.INFINITE
                            playAnimation()
                            visibility = View.VISIBLE
                        }
                        binding.title.text = emoji.name
                    } else if (tag != null) {
                        // 表情: 使用 Fresco 显示图片
                        binding.animation.visibility = View.GONE
                        binding.avatar.apply {
                            val draweeController = Fresco.newDraweeControllerBuilder()
                                .setUri(Uri.parse("asset:///emoji/${payload.key}.png").toString())
                                .setAutoPlayAnimations(true)
                                .setOldController(controller)
                                .build()
                            setController(draweeController)
                            visibility = View.VISIBLE
                        }
                        binding.title.text = tag.name
                    } else {
                        Logger.logWarning(TAG, "showPopup invalid payload:$payload")
                        return false
                    }
                    binding.title.visibility = View.VISIBLE
                    binding.badgeFrame.visibility = View.GONE
                    // Emoji popup height is 24dp + 44dp + 48dp. At density 2 that is 48 + 88 + 96
                    // = 232 px.
                    h + dpToPx(itemView.context, 48.0f)
                }

                is MemePayloadSticker -> {
                    popupWidth = spacing + dpToPx(itemView.context, 120.0f)
                    val h = spacing + dpToPx(itemView.context, 120.0f)
                    // The sticker URL is formatted from R.string.resource using the sticker's own
                    // width and height.
                    val imageUrl = itemView.context.getString(
                        R.string.resource,
                        payload.sticker.url,
                        payload.sticker.width,
                        payload.sticker.height
                    )
                    val controller = Fresco.newDraweeControllerBuilder()
                        .setUri(imageUrl)
                        .setAutoPlayAnimations(true)
                        .setOldController(binding.avatar.controller)
                        .build()
                    binding.avatar.controller = controller
                    binding.avatar.visibility = View.VISIBLE
                    // Custom stickers get a delete badge instead of a title, and their popup is
                    // 24dp + 120dp + 45dp tall.
                    if (payload.pack.type == ImMemeProto.MemePackType.IM_MEME_PACK_TYPE_CUSTOM) {
                        // 用户自定义表情
                        val heightWithTextAndButton = h + dpToPx(itemView.context, 45.0f)
                        binding.title.visibility = View.GONE
                        binding.badgeFrame.visibility = View.VISIBLE
                        // clickCount belongs to this popup only. The first badge tap arms the
                        // delete by switching the text and icon to the error colour, the second
                        // tap starts it, and later taps do nothing.
                        var clickCount = 0
                        binding.badgeFrame.setOnClickListener {
                            if (clickCount == 0) {
                                clickCount++
                                binding.subtitle.setText(R.string.withdraw_text)
                                binding.subtitle.setBackgroundColor(itemView.context.getColor(R.color.redcity_error))
                                val iconDrawable =
                                    AppCompatResources.getDrawable(itemView.context, R.drawable.baseline_cancel_24)
                                iconDrawable?.setTint(itemView.context.getColor(R.color.redcity_error))
                                binding.icon.setImageDrawable(iconDrawable)
                            } else if (clickCount == 1) {
                                clickCount++
                                itemView.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                                    // SdkClient is resolved lazily inside the coroutine, so it is
                                    // looked up only when a delete actually runs.
                                    val sdkClient: SdkClient by LazyResolver.resolveLazy(SdkClient::class.java)
                                    try {
                                        // Any Throwable from the call ends in the failure toast.
                                        // onDeleteSuccess receives the item position only when the
                                        // call returns normally.
                                        sdkClient.call(
                                            CallProto.CallMethod.CALL_METHOD_REMOVE_IM_CUSTOM_STICKER,
                                            RouteProto.RemoveImCustomStickerReq.newBuilder()
                                                .setStickerId(payload.sticker.stickerId)
                                                .build(),
                                            null
                                        )
                                        onDeleteSuccess?.invoke(position)
                                        Toast.makeText(
                                            itemView.context,
                                            R.string.delete_success,
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    } catch (e: Throwable) {
                                        Logger.logErrorWithCause(
                                            TAG,
                                            "removeImCustomSticker error",
                                            e
                                        )
                                        Toast.makeText(
                                            itemView.context,
                                            R.string.delete_failed,
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                    // The popup is dismissed after either outcome, which also
                                    // clears its tag on the item view.
                                    popupWindow.dismiss()
                                }
                            }
                        }
                        heightWithTextAndButton
                    } else {
                        // Stickers from other packs show their name, and their popup height is
                        // 24dp + 120dp + 48dp.
                        binding.title.text = payload.sticker.name
                        binding.title.visibility = View.VISIBLE
                        binding.badgeFrame.visibility = View.GONE
                        h + dpToPx(itemView.context, 48.0f)
                    }
                }

                else -> return false
            }
            
            // 设置标题可见性
            if (binding.title.text.isNullOrEmpty()) {
                // Hides the title row when the chosen label turned out empty.
                binding.title.visibility = View.GONE
            }
            
            // 计算 popup 位置并显示
            val location = IntArray(2)
            // Coordinates are window-relative, matching showAtLocation with NO_GRAVITY.
            itemView.getLocationInWindow(location)
            
            // 计算水平位置：以itemView为中心
            val centerX = location[0] + itemView.width / 2 - popupWidth.toInt() / 2
            val x = centerX
            // 计算垂直位置：显示在itemView上方
            val y = location[1] - height

            popupWindow.isOutsideTouchable = true
            // However the popup gets closed, this listener removes it from the item's popup tag.
            popupWindow.setOnDismissListener {
                dismissPopup(itemView)
            }
            // y puts the popup's top edge height pixels above the item's top, so the popup's
            // bottom meets the item. The Float is truncated to Int.
            popupWindow.showAtLocation(itemView, Gravity.NO_GRAVITY, x, y.toInt())

            // dispatchTouchEvent looks for this stored popup so it can close it when the finger
            // lifts.
            itemView.setTag(R.id.popup, popupWindow)
            return true
        }

        /**
         * 清除指定ChatInputItem view上保存的popup
         */
        fun dismissPopup(itemView: View) {
            // Only clears the tag; it does not close the popup.
            itemView.setTag(R.id.popup, null)
        }
    }

    private val binding: RecyclerListBinding

    /**
     * 0 selects a horizontal strip, and any other value selects a grid.
     */
    private val layoutMode: Int
    private val itemWidth: Int
    private val minItemSpace: Int
    private val itemSpace: Int
    private val popupLayoutId: Int
    private val popupEnabled: Boolean
    /**
     * Holds the grid column count once grid mode has computed it. In horizontal mode it stays at 6
     * unless set from outside.
     */
    var adaptiveGridSpanCount = 6
    private val bottomSpacing: Int
    /**
     * Null until the first setItems call. The grid's span lookup and decoration dereference it,
     * which works because the RecyclerView only gets an adapter in that same call.
     */
    private var adapter: ChatInputAdapter? = null

    private var itemClickListener: ChatInputListener? = null

    /**
     * The listener reaches the adapter only through setItems, so a listener set after the last
     * setItems call takes effect on the next one.
     */
    fun setItemClickListener(listener: ChatInputListener?) { itemClickListener = listener }

    /**
     * Holds the layout_width from XML in pixels, or a negative value for match_parent or
     * wrap_content, which makes the grid fall back to the screen width.
     */
    private var widthHint: Int

    init {
        binding = RecyclerListBinding.inflate(LayoutInflater.from(context), this, true)

        val attrs0 = R.styleable.ChatInputItemsView
        // layout_width is appended after the styleable attributes so that their generated indexes
        // stay valid and it sits at the last index.
        val attrIds = attrs0 + intArrayOf(android.R.attr.layout_width)
        val typedArray = context.obtainStyledAttributes(attrs, attrIds)
        try {
            layoutMode = typedArray.getInt(R.styleable.ChatInputItemsView_layoutMode, 0)
            itemWidth = typedArray.getDimensionPixelSize(
                R.styleable.ChatInputItemsView_itemWidth,
                dpToPx(context, 24f).toInt()
            )
            minItemSpace = typedArray.getDimensionPixelSize(
                R.styleable.ChatInputItemsView_minItemSpace,
                dpToPx(context, 16f).toInt()
            )
            itemSpace =
                typedArray.getDimensionPixelSize(R.styleable.ChatInputItemsView_itemSpace, 0)
            popupLayoutId = typedArray.getResourceId(R.styleable.ChatInputItemsView_popupLayout, 0)
            popupEnabled = typedArray.getBoolean(R.styleable.ChatInputItemsView_popupEnabled, true)
            bottomSpacing = typedArray.getDimensionPixelSize(R.styleable.ChatInputItemsView_bottomSpacing, 0)
            // Defaults to WRAP_CONTENT when layout_width is absent.
            widthHint = typedArray.getLayoutDimension(attrIds.size - 1, ViewGroup.LayoutParams.WRAP_CONTENT)
        } finally {
            // Recycling in finally releases the TypedArray even if reading an attribute throws.
            typedArray.recycle()
        }
        // Runs only after every attribute field is assigned, since the layout code reads them.
        updateLayoutMode()
    }

    fun updateLayoutMode() {
        when (layoutMode) {
            0 -> { // 横向水平滚动
                binding.recyclerView.layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                binding.recyclerView.addItemDecoration(
                    SpacingItemDecoration(
                        dpToPx(
                            context,
                            8f
                        ).toInt()
                    )
                )
            }

            else -> { // 纵向网格布局
                // Without a fixed width, the screen width minus padding and margins is used.
                // Margins count as 0 when layoutParams is null or has no margins.
                val usableWidth = if (widthHint >= 0) {
                    widthHint.toDouble() - (paddingStart + paddingEnd)
                } else {
                    context.resources.displayMetrics.widthPixels.toDouble() - (paddingStart + paddingEnd + ((this.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                        it.marginStart + it.marginEnd
                    } ?: 0))
                }
                // An item cell is its width plus itemSpace on each side.
                val itemWidthPixel = itemWidth + itemSpace * 2
                val space2Pixel = itemWidthPixel + minItemSpace
                // Fits as many columns as allow at least minItemSpace each. With 1080 px usable, a
                // 48 px cell and a 32 px minimum space, floor(1080 / 80) gives 13 columns and
                // realSpace = (int)(1080 / 13 - 48) = 35 px. At least one column is kept so the
                // grid and the division stay valid.
                val spanCount = floor(usableWidth / space2Pixel).toInt().coerceAtLeast(1)
                val realSpace =
                    (usableWidth / spanCount - itemWidthPixel).toInt()
                adaptiveGridSpanCount = spanCount
                Logger.logDebug(TAG, "setLayoutMode GRID usableWidth:${usableWidth} itemWidthInPixel:${itemWidthPixel} minItemSpaceInPixel:${minItemSpace} spanCount:${spanCount} realSpace:${realSpace}")
                val gridLayoutManager = GridLayoutManager(context, spanCount)
                // viewType 为 0 的条目占满整行
                gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int =
                        if (adapter!!.getItemViewType(position) == 0) spanCount else 1
                }
                binding.recyclerView.layoutManager = gridLayoutManager
                binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                        outRect: Rect,
                        view: android.view.View,
                        parent: RecyclerView,
                        state: RecyclerView.State
                    ) {
                        val position = parent.getChildAdapterPosition(view)
                        // Views being removed have no adapter position and get no offsets.
                        if (position == RecyclerView.NO_POSITION) {
                            return
                        }
                        outRect.top = dpToPx(context, 8f).toInt()
                        // Every item gets 8dp above it. The last item gets bottomSpacing below
                        // instead of 8dp, so the list can end with its own gap.
                        outRect.bottom =
                            if (position == adapter!!.itemCount - 1
                            ) bottomSpacing else outRect.top
                        // Half of realSpace on each side gives realSpace between neighbouring
                        // columns, spreading the leftover width evenly.
                        outRect.left = realSpace / 2
                        outRect.right = realSpace / 2
                    }
                })
            }
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // With popups disabled, touches pass straight through.
        if (!popupEnabled) {
            return super.dispatchTouchEvent(ev)
        }
        val action = ev?.action
        Logger.logDebug(TAG, "dispatchTouchEvent $action")
        when (action) {
            // When the gesture ends, any popup stored on an attached child is closed, so the
            // long-press preview lasts only while the finger is down.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                binding.recyclerView.children.forEach { childView ->
                    childView.getTag( R.id.popup)
                        ?.let { (it as? PopupWindow)?.dismiss() }
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Only logs the measured width; measuring itself is unchanged.
        Logger.logDebug(TAG, "onMeasure width:${measuredWidth}")
    }

    fun setItems(items: List<ChatInputItem>) {
        // The first call creates the adapter with sizes from XML and passes a popup layout of 0 as
        // null. Later calls keep that adapter and its config and only refresh the listener and the
        // items.
        if (adapter == null) {
            val adapter = ChatInputAdapter(
                items, ChatInputItemConfig(
                    itemWidth,
                    itemSpace,
                    popupLayoutId.takeIf { it != 0 }
                ))
            adapter.setListener(itemClickListener)
            this.adapter = adapter
            binding.recyclerView.adapter = adapter
        } else {
            adapter?.setListener(itemClickListener)
            adapter?.replaceItems(items)
        }
    }

    fun setSelectedIndex(index: Int) {
        // Does nothing before the first setItems call.
        adapter?.setSelectedPosition(index)
    }
}
