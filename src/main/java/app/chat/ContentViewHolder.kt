/*
 * Binds one chat message row: avatar, sender name, pin status, send time, reaction strip and
 * reference footer, plus click, long-press and multi-select handling. bindLayout installs the
 * long-press listeners and attaches the Litho content. bind refreshes the row for a message and
 * records it in currentMessage, which the long-press listener reads later. Clicks pass through 500
 * ms throttled listeners to onContentClick, which either toggles the selection checkbox or shows
 * this row's send time and hides the others. A long press builds a context menu from the message
 * type, send status, chat and select mode, and the menu reports choices back through menuListener
 * and emojiListener.
 */
package app.chat

import res.IdRes
import res.StringRes
import app.res.StyleRes
import app.audio.AudioModel
import app.chat.adapter.isSingleOrEligibleGroup
import app.chat.message.MessageModel
import app.chat.message.MessageType
import app.chat.message.isChatCard
import app.chat.message.isChatContent
import app.chat.message.isChatImage
import app.chat.message.isSelfContent
import app.chat.message.isSticker
import app.chat.message.isVoice
import app.chat.message2.MessageContentBindings
import app.chat.message2.ContentClickListener as MessageItemActions
import app.proto.MessageProto
import app.richtext.OnLongPressListener
import app.richtext.OverlayView
import app.ui.binding.InputPanelFrameBinding
import app.ui.binding.RecyclerPanelBinding
import app.util.Logger
import app.util.TimePeriod
import app.util.TimeUtils
import app.util.ViewModelShare
import app.util.dpToPx
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import chat.input.items.ChatInputItemsViewModel
import com.facebook.drawee.view.SimpleDraweeView
import com.briravio.REDcity.redcity.route.RouteFlutterActivity
import improto.ImMemeProto.MessageStatus
import conversation.ConversationProto.Conversation
import app.chat.MessageActionType as ChatInputItemsPackAdapter
import app.chat.MessageReactionOperator as ReactionOperator
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewParent
import android.widget.Toast
import kotlin.jvm.internal.Ref

/**
 * 消息内容 ViewHolder，内容区由 MessageContentBindings 填充
 */
open class ContentViewHolder(
    val rootView: View,
    open val contentView: MessageViewsWithCreator,
    open val contentBinding: MessageContentBindings,
    val clickListener: MessageActionListener
) : RecyclerView.ViewHolder(rootView), ViewModelShare {

    /**
     * Holds the last message passed to bind. The long-press listener reads it at press time, and a
     * null value makes that press do nothing.
     */
    var currentMessage: MessageModel? = null
    /**
     * Holds the chat the row belongs to. When it is null, showActionMenu offers no Reference,
     * Revoke or MemeShow and treats the message as unpinned.
     */
    var chatInfo: Conversation? = null
    /**
     * Receives the menu item, the message and the optional content chosen in the context menu.
     * ActionMenuCallback calls it after dismissing the popup.
     */
    var menuListener: ((ChatInputItemsPackAdapter, MessageModel, String?) -> Unit)? = null
    /**
     * Receives the message and an emoji key, from either the reaction strip or the menu's emoji
     * picker.
     */
    var emojiListener: ((MessageModel, String) -> Unit)? = null

    /** 内容项事件分发：将内容层回调转发给 clickListener */
    private val itemActionListener = object : MessageItemActions {
        override fun onCardBound(cardModel: MessageModel.CardModel) =
            clickListener.onCardAction(cardModel)

        override fun onRichTextBound(mm: MessageModel.RichTextModel) =
            clickListener.onTextAction(mm)

        override fun onVoicePlay(msgId: String, mm: MessageModel.VoiceModel, playerListener: AudioModel.PlaybackListener) =
            clickListener.onVideoPlay(msgId, mm, playerListener)

        override fun onAsrResultClick(msgId: String, mm: MessageModel.VoiceModel) =
            clickListener.onMessageAction(msgId, mm)

        override fun onAsrResultCopy(msgId: String, mm: MessageModel.VoiceModel, result: String) =
            clickListener.onAsrResult(msgId, mm, result)

        override fun onLinkClick(elementId: String, message: MessageModel.RichTextModel) =
            clickListener.onElementClick(elementId, message)

        override fun onImageClick(msgId: String, mm: MessageModel.ImageModel) =
            clickListener.onMediaClick(msgId, mm)

        override fun onVideoOpen(msgId: String, mm: MessageModel.VideoModel) =
            clickListener.onVideoClick(msgId, mm)

        override fun onContentText(content: String) =
            clickListener.showTextContent(content)

        override fun onFileOpen(msgId: String, mm: MessageModel.FileModel) =
            clickListener.downloadFile(msgId, mm)

        override fun onForwardOpen(forward: MessageProto.ForwardMessage) =
            clickListener.onForwardClick(forward)
    }

    open fun bind(message: MessageModel) {
        Logger.logDebug("ContentVH", "bind " + this)
        // Stored before anything else, so that a long press on this recycled row shows the menu
        // for the message now bound.
        currentMessage = message

        // 清除背景
        itemView.background = null

        bindCheckBox(message)
        bindAvatar(message)
        // Must run after bindAvatar, which hides refContentWrapper. bindFooter then shows the
        // wrapper again when the message has a widget.
        bindFooter(message)

        // 帧样式由内容绑定层处理
        contentBinding.bindFrameStyle(message, contentView)

        // 绑定内容（Litho 等非内容组件）
        bindContent(message)

        // 时间显示
        val time = message.chatMessage.timestamp
        // Messages from the start of the current year onward get month-day-time. Older ones go
        // through formatDateTime.
        if (time >= TimeUtils.getPeriodStartMillis(TimePeriod.THIS_YEAR)) {
            contentView.sendTimeView.text = TimeUtils.formatMonthDayTime(time)
        } else {
            contentView.sendTimeView.text = TimeUtils.formatDateTime(time)
        }

        // Each bind installs a new throttle with a fresh timestamp, so click timing does not carry
        // over from the message the row showed before.
        bindClickListener()
        // Replaced on every bind, so the listener always acts on the message captured here.
        contentView.selectView.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!buttonView.isPressed) return@setOnCheckedChangeListener
            if (isChecked) {
                if (!clickListener.canSelectMore()) {
                    // Clearing pressed first makes the revert to unchecked return early at the
                    // check above, instead of reporting a deselection.
                    buttonView.isPressed = false
                    buttonView.isChecked = false
                    Toast.makeText(buttonView.context, "最多仅能选择 100 条消息", Toast.LENGTH_SHORT).show()
                    return@setOnCheckedChangeListener
                }
                Logger.logDebug("ContentVH", "checked " + message.chatMessage.messageId)
            } else {
                Logger.logDebug("ContentVH", "unchecked " + message.chatMessage.messageId)
            }
            // Reached for every accepted check and for every uncheck.
            clickListener.setMessageSelected(message, isChecked)
        }
    }

    fun bindClickListener() {
        val clickView: View = contentView.itemView
        val clickedAt = Ref.LongRef()
        // Clicks anywhere on the row's item view call onContentClick, and clicks under 500 ms
        // apart are ignored.
        clickView.setOnClickListener(ThrottledClickListener(clickedAt, 500, this))
    }

    /**
     * 头像绑定
     */
    fun bindAvatar(message: MessageModel) {
        // Stores the bound message on itemView under tag_message_model, replacing the tag of the previous
        // binding.
        itemView.setTag(app.R.id.tag_message_model, message)

        // 隐藏引用视图
        contentView.refContentWrapper.visibility = View.GONE

        val avatarView: SimpleDraweeView = contentView.avatarView
        // Each bind gets a new throttled avatar click that opens this message's sender profile. A
        // long press is consumed and passed to onAvatarLongClick.
        val clickedAt = Ref.LongRef()
        avatarView.setOnClickListener(AvatarClickListener(clickedAt, 500, this, message))
        avatarView.setOnLongClickListener {
            clickListener.onAvatarLongClick(message)
            true
        }

        // The image URI is StringRes.avatarUrlFormat filled with the sender's avatar value and
        // 100, 100.
        val url = avatarView.context.getString(
            StringRes.avatarUrlFormat,
            message.chatMessage.sender.avatar,
            100,
            100
        )
        avatarView.setImageURI(url)

        // 名字显示
        val nameView = contentView.creatorNameView
        // Layouts without a name view skip the name entirely.
        if (nameView != null) {
            if (message.isRevealed) {
                nameView.text = message.chatMessage.sender.displayName
                nameView.visibility = View.VISIBLE
            } else {
                nameView.visibility = View.GONE
            }

            // Set even while the name is hidden. It opens the sender profile only when the row's
            // context is an Activity.
            nameView.setOnClickListener {
                val activity = itemView.context as? Activity
                if (activity != null) {
                    activity.startActivity(
                        RouteFlutterActivity.createProfileIntent(
                            itemView.context,
                            message.chatMessage.sender.contactId
                        )
                    )
                }
            }
        }
    }

    fun bindCheckBox(message: MessageModel) {
        // Shows statusLayout only for pinned messages. The checkbox itself is handled by the
        // selectView listener in bind.
        contentView.statusLayout.visibility = if (message.isPinned) View.VISIBLE else View.GONE
    }

    /**
     * 内容绑定
     */
    fun bindContent(message: MessageModel) {
        val status = message.status

        // With a status component, the reaction strip is rendered and its callbacks are rewired
        // for this message. Without one, the strip is hidden so that a recycled row shows no old
        // reactions.
        if (status != null) {
            val lithoView = contentView.reactionView
            lithoView.setComponent(status)

            // The strip stays hidden on CHAT_CARD and CHAT_CARD_MINE messages, even though the
            // component is set.
            val shouldShow = message.uiType != MessageType.CHAT_CARD &&
                    message.uiType != MessageType.CHAT_CARD_MINE
            lithoView.visibility = if (shouldShow) View.VISIBLE else View.GONE

            // Callbacks are reassigned on each bind so that they capture the current message.
            status.onEmojiClick = { emojiCode ->
                emojiListener?.invoke(message, emojiCode)
            }

            status.onContactClick = { contactId ->
                val activity = itemView.context as? android.app.Activity
                if (activity != null) {
                    activity.startActivity(
                        RouteFlutterActivity.createProfileIntent(
                            itemView.context,
                            contactId
                        )
                    )
                }
            }

            status.onReactionClick = setOnReactionClick@{ emojiCode, reactionInfo ->
                if (clickListener.isMultiSelect()) return@setOnReactionClick
                val reaction = reactionInfo.reactionsList.firstOrNull { it.emoji == emojiCode }
                if (reaction == null) {
                    Logger.logVerbose("ContentVH", "click moreReactionUser failed")
                    return@setOnReactionClick
                }

                val emojiPanelBinding = RecyclerPanelBinding.inflate(LayoutInflater.from(rootView.context))
                val context = rootView.context
                val panel = EmojiPanel(context, emojiPanelBinding)
                // Operator details are joined to operatorInfosList by contactId, and infos with no
                // matching operator are skipped. For example, 2 infos with 1 match give one row,
                // while the count shown is still accountIdsList.size.
                val operatorsByContactId = reactionInfo.operatorsList.associateBy { it.contactId }
                val operators = mutableListOf<ReactionOperator>()
                for (operatorInfo in reaction.operatorInfosList) {
                    val operator = operatorsByContactId[operatorInfo.contactId] ?: continue
                    // formatRelativeTime returns a pair; only its first value, cast to String, is
                    // shown.
                    val formattedTime = TimeUtils.formatRelativeTime(context, operatorInfo.operatorTime).first as String
                    operators.add(
                        ReactionOperator(
                            operator.contactId,
                            operator.avatar,
                            operator.displayName,
                            formattedTime
                        )
                    )
                }
                panel.showEmoji(emojiCode, reaction.accountIdsList.size, operators)
                val dialog = AlertDialog.Builder(context, StyleRes.reactionDialog)
                    .setView(emojiPanelBinding.root)
                    .create()
                dialog.setCanceledOnTouchOutside(true)
                val close = emojiPanelBinding.iconView
                // The close icon dismisses the dialog through its own 500 ms throttle with a fresh
                // timestamp.
                close.setOnClickListener(DialogCloseListener(Ref.LongRef(), 500, dialog))
                dialog.show()
                // After show, the panel root's height is set to 360 dp converted to pixels, on the
                // layout params the dialog gave the root.
                val layoutParams = emojiPanelBinding.root.layoutParams
                layoutParams.height = dpToPx(context, 360f).toInt()
            }
        } else {
            contentView.reactionView.visibility = View.GONE
        }
    }

    /**
     * 底部栏
     */
    fun bindFooter(message: MessageModel) {
        val widget = message.widget

        // A widget shows the reference footer, makes a tap on it report onRefClick for this
        // message, and renders the widget in refContentView. Without a widget, the footer is
        // hidden.
        if (widget != null) {
            val footerView = contentView.refContentWrapper
            if (footerView != null) {
                footerView.visibility = View.VISIBLE
                footerView.setOnClickListener {
                    clickListener.onRefClick(message)
                }
            }

            val footerLitho = contentView.refContentView
            footerLitho?.setComponent(widget)
        } else {
            contentView.refContentWrapper?.visibility = View.GONE
        }
    }

    /**
     * 绑定长按事件，把 Litho 子视图挂回容器，并委托内容绑定层完成内容组装。
     */
    fun bindLayout() {
        bindLongClickListeners()
        val lithoContainer = contentView.litho
        // The reference view is optional, so only the reaction view is always added to the Litho
        // container.
        contentView.refContentView?.let { lithoContainer.addLithoView(it) }
        lithoContainer.addLithoView(contentView.reactionView)
        contentBinding.attachContent(contentView, itemActionListener)
    }

    /**
     * 长按事件绑定
     * - contentClickView：内容区域长按 → 展示上下文菜单
     * - menuView：菜单按钮长按 → 展示上下文菜单
     */
    fun bindLongClickListeners()
    {
        // Reads currentMessage when pressed, not at setup, so one listener serves every message
        // later bound to this row.
        val onLongPressListener: OnLongPressListener = object : OnLongPressListener {
            override fun onLongPress(param: String?): Boolean {
                val message = currentMessage
                if (message == null) {
                    Logger.logInfo("ContentVH", "onLongClick end currMm null")
                    return false
                }

                // Returning false leaves the long press unconsumed, both when no message is bound
                // and when select mode is on.
                if (clickListener.isMultiSelect()) {
                    Logger.logInfo("ContentVH", "onLongClick end isInSelectMode")
                    return false
                }

                val context = rootView.context

                // param becomes the content passed on to the menu. Both long-click paths set up
                // here pass null.
                showActionMenu(
                    context,
                    contentView.bubbleView,
                    message,
                    param
                )
                return true
            }
        }
        val contentClickView: View = contentView.contentContainer
        contentClickView.setOnLongClickListener {
            onLongPressListener.onLongPress(null)
        }
        // Content clicks and bubble clicks keep separate timestamps, so each is throttled on its
        // own; both lead to onContentClick.
        val clickedAt = Ref.LongRef()
        contentClickView.setOnClickListener(ContentClickListener(clickedAt, 500, this))
        val menuView: View = contentView.bubbleView
        // The listener is also stored on the bubble view under IdRes.longPressTag, so it can be
        // fetched from the view and called with a param.
        menuView.setTag(IdRes.longPressTag, onLongPressListener)
        menuView.setOnLongClickListener {
            onLongPressListener.onLongPress(null)
        }
        val clickedAt2 = Ref.LongRef()
        menuView.setOnClickListener(ActionClickListener(clickedAt2, 500, this))
    }

    /**
     * 点击处理：多选模式下切换选中，否则切换时间显示（同时隐藏其他条目的时间）
     */
    fun onContentClick() {
        if (clickListener.isMultiSelect()) {
            // Setting pressed lets the checkbox listener in bind accept the toggle that
            // performClick causes.
            contentView.selectView.setPressed(true)
            contentView.selectView.performClick()
        } else {

            // isVisible holds the new visibility of this row's time, not the current one. 8 is
            // View.GONE and 0 is View.VISIBLE, so a shown time gets 8 and a hidden time gets 0.
            val isVisible: Int = if (contentView.sendTimeView.getVisibility() == View.VISIBLE) 8 else 0
            // Before showing, it hides the time on every attached row of a LinearLayoutManager,
            // this row included, so at most one attached row shows its time. Detached rows are not
            // touched.
            if (isVisible == 0) {
                val view: ViewParent? = itemView.getParent()
                val recyclerView: RecyclerView? = view as? RecyclerView
                if (recyclerView != null) {
                    val lm = recyclerView.getLayoutManager()
                    if (lm is LinearLayoutManager) {
                        val count: Int = lm.getChildCount()
                        for (pos: Int in 0 until count) {
                            val child: View? = lm.getChildAt(pos)
                            // Children whose holder is not a ContentViewHolder are skipped.
                            val rowHolder = child?.let { recyclerView.getChildViewHolder(it) } as? ContentViewHolder
                            val headerView: View? = rowHolder?.contentView?.sendTimeView
                            headerView?.setVisibility(8)
                        }
                    }
                }
            }
            contentView.sendTimeView.setVisibility(isVisible)
        }
    }

    /**
     * 上下文菜单：按消息类型与发送状态决定菜单项
     */
    fun showActionMenu(context: Context, view: View, message: MessageModel, content: String?) {
        val status = message.chatMessage.sendStatus
        // Every menu item below requires a successfully sent message. A message in any other send
        // state therefore gets an empty list, and the method returns before building the menu.
        val isSuccess = status == MessageStatus.MESSAGE_STATUS_SUCCESS

        val isInSelectMode = clickListener.isMultiSelect()

        val showRef = message.uiType.isChatContent &&
                isSuccess &&
                chatInfo != null &&
                isSingleOrEligibleGroup(chatInfo!!) &&
                !isInSelectMode

        // Revoke needs the user's own message sent under 24 h (86,400,000 ms) ago.
        // ActionMenuCallback checks the age again when the item is picked.
        val showRevoke = message.uiType.isSelfContent &&
                isSuccess &&
                System.currentTimeMillis() - message.chatMessage.timestamp < 24 * 3600 * 1000L &&
                chatInfo != null &&
                isSingleOrEligibleGroup(chatInfo!!) &&
                !isInSelectMode

        // Copy ignores select mode. It is still turned off below for rich text with unsupported
        // content.
        var showCopy = message.uiType.isChatContent &&
                isSuccess &&
                message.uiType != MessageType.FORWARD_MESSAGE_MINE &&
                message.uiType != MessageType.FORWARD_MESSAGE &&
                !message.uiType.isChatCard &&
                !message.uiType.isVoice

        val showToDo = message.uiType.isChatContent &&
                isSuccess &&
                !isInSelectMode &&
                !message.uiType.isVoice

        if (message is MessageModel.RichTextModel && message.richTextWidget.hasUnsupportedContent) {
            Logger.logInfo("ContentVH", "showMessageActionCtxMenu has unsupported content")
            showCopy = false
        }

        val showSelect = message.uiType.isChatContent &&
                isSuccess &&
                !isInSelectMode

        // Forward uses the Select condition but excludes voice messages.
        val showForward = showSelect &&
                !message.uiType.isVoice

        val showMemeAdd = (message.uiType.isChatImage || message.uiType.isSticker) &&
                isSuccess && !isInSelectMode

        val showMemeShow = chatInfo != null &&
                isSingleOrEligibleGroup(chatInfo!!) &&
                message.uiType.isChatContent &&
                isSuccess &&
                !isInSelectMode

        // Asr and CloseAsr exclude each other through isAsrResultClosed, so a sent voice message
        // outside select mode gets exactly one of them.
        val showAsr = message.uiType.isVoice &&
                message is MessageModel.VoiceModel &&
                message.isAsrResultClosed() &&
                isSuccess &&
                !isInSelectMode

        val showCloseAsr = message.uiType.isVoice &&
                message is MessageModel.VoiceModel &&
                !message.isAsrResultClosed() &&
                isSuccess &&
                !isInSelectMode

        // Matches chatInfo's pinned message ids against modelId. A null chatInfo counts as
        // unpinned.
        val isPinned = chatInfo?.pinMessagesList?.any { it.messageId == message.modelId } == true

        // The order of the adds below is the order of the menu items.
        val items = mutableListOf<ChatInputItemsPackAdapter>()

        if (showAsr) items.add(ChatInputItemsPackAdapter.Asr)
        if (showCloseAsr) items.add(ChatInputItemsPackAdapter.CloseAsr)
        if (showCopy) items.add(ChatInputItemsPackAdapter.Copy)
        if (showForward) items.add(ChatInputItemsPackAdapter.Forward)
        if (showRef) items.add(ChatInputItemsPackAdapter.Reference)
        if (showSelect) items.add(ChatInputItemsPackAdapter.Select)
        if (showToDo) items.add(ChatInputItemsPackAdapter.ToDo)
        if (showMemeAdd) items.add(ChatInputItemsPackAdapter.MemeAdd)
        if (showRevoke) items.add(ChatInputItemsPackAdapter.Revoke)
        // PIN or UNPIN is offered for every sent message, even in select mode.
        if (isSuccess) {
            if (isPinned) items.add(ChatInputItemsPackAdapter.UNPIN)
            else items.add(ChatInputItemsPackAdapter.PIN)
        }
        if (showMemeShow) {
            items.add(ChatInputItemsPackAdapter.MemeShow)
            // Showing MemeShow also asks the shared ChatInputItemsViewModel to load emoji packs,
            // when one is found for this context.
            val vm = getViewModel(context, ChatInputItemsViewModel::class.java)
                    as ChatInputItemsViewModel?
            vm?.loadEmojiPacks()
        }
        if (items.isEmpty()) {
            Logger.logInfo("ContentVH", "showMessageActionCtxMenu break")
            return
        }

        // The menu is positioned against the RecyclerView holding this row. If rootView's parent
        // is not a RecyclerView, no menu is shown.
        val recyclerView: RecyclerView = rootView.getParent() as? RecyclerView ?: run {
            Logger.logWarning("ContentVH", "showMessageActionCtxMenu break rv null")
            return
        }

        val inflate: InputPanelFrameBinding = InputPanelFrameBinding.inflate(LayoutInflater.from(context))
        val ctxMenu: MessageItemCtxMenu = MessageItemCtxMenu(
            context,
            inflate,
            clickListener.getLifecycleOwner()
        )

        val contextMenuView: View = ctxMenu.getContextMenuView(items)
        val oPopupWindow: OverlayView = OverlayView(context).apply {
            setContentView(contextMenuView)
            setOutsideTouchable(true)
        }

        recyclerView.getLocationInWindow(IntArray(2))
        view.getLocationInWindow(IntArray(2))

        // Emoji picks and most menu choices close this popup and report through emojiListener or
        // menuListener. ReactionAll instead repositions the popup.
        ctxMenu.menuClickCallback = (
            ActionMenuCallback(oPopupWindow, this, message, context, content, view, recyclerView)
        )
        ctxMenu.reactionClickCallback = EmojiPickListener(oPopupWindow, this, message)

        // positionRelativeTo returns an untyped pair whose two numbers are passed to show as ints.
        val position: Pair<*, *> =
            oPopupWindow.positionRelativeTo(view, recyclerView)

        oPopupWindow.show(
            view,
            (position.component1() as Number).toInt(),
            (position.component2() as Number).toInt()
        )
    }

    companion object
}
