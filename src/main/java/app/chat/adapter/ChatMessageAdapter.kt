/*
 * Turns a list of MessageModel into RecyclerView rows and handles the clicks that come back from
 * those rows. getItemViewType uses each message's messageUIType ordinal as the view type, and
 * onCreateViewHolder switches on that ordinal. It picks a root layout, ChatItemBinding for other
 * senders or ComplexCardBinding for the user's own messages, and a content binding for the message
 * kind, then wraps both in a holder that gets this adapter as its MessageActionListener. Binding
 * goes by holder class. Click callbacks send links, media, files, mentions and forwards to
 * launchers or activities, and subclasses supply the chat id and the media preview. The two nested
 * classes expose each root binding's views through the MessageView interfaces the holders read.
 */
package app.chat.adapter

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.audio.AudioModel
import app.cache.MediaActivityLauncher
import app.chat.BlankViewHolder
import app.chat.ContentMineViewHolder
import app.chat.ContentViewHolder
import app.chat.EventDividerViewHolder
import app.chat.MessageActionListener
import app.chat.MessageView
import app.chat.MessageViewsWithCreator
import app.chat.RevokeViewHolder
import app.chat.TimestampViewHolder
import app.chat.message.MessageModel
import app.chat.message.MessageType
import app.chat.message2.MessageContentBindings
import app.media.model.MediaFile
import app.media.model.PreviewFile
import app.proto.MessageProto
import app.ui.binding.AnimatedLabelBinding
import app.ui.binding.ChatItemBinding
import app.ui.binding.ComplexCardBinding
import app.ui.binding.DetailRowBinding2
import app.ui.binding.DraweeFrameBinding
import app.ui.binding.DraweeOverlayBinding
import app.ui.binding.DualTextBinding
import app.ui.binding.FramedListBinding
import app.ui.binding.ImageTextItemBinding
import app.ui.binding.ImageTitleBinding
import app.ui.binding.IncludedListRowBinding
import app.ui.binding.LinearTextBinding
import app.ui.binding.LithoFrameBinding
import app.ui.binding.LithoPanelBinding
import app.ui.binding.LottieCardBinding
import app.ui.binding.LottieRowBinding
import app.ui.binding.RootOnlyBinding
import app.ui.binding.TextPairBinding
import app.util.Logger
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.litho.LithoView
import com.briravio.REDcity.redcity.chat.forward_preview.ForwardPreviewActivity
import com.briravio.REDcity.redcity.chat.view.LinearLayoutHasLitho
import com.briravio.REDcity.redcity.route.RouteFlutterActivity
import com.briravio.REDcity.redcity.route.RouteUtils
import java.util.UUID

/**
 * 聊天消息适配器基类
 *
 * 为不同类型的消息提供ViewHolder创建和绑定。
 *
 * @property context Android上下文
 * @property lifecycleOwner 生命周期拥有者
 */
abstract class ChatMessageAdapter(
    protected val context: Context,
    private val lifecycleOwner: LifecycleOwner
) : ListAdapter<MessageModel, RecyclerView.ViewHolder>(MessageDiffCallback()), MessageActionListener {

    /**
     * The logging tag shared by every Logger call in the adapter, so all of its debug, info and
     * error lines can be filtered together.
     */
    companion object {
        private const val TAG = "ChatMessageAdapter"
    }

    /**
     * 获取上下文
     */
    val context2: Context get() = context

    /**
     * 获取生命周期拥有者
     */
    val owner: LifecycleOwner get() = lifecycleOwner

    /**
     * Gives MessageActionListener callers the same owner whose lifecycleScope the rich-text and
     * card bindings get in onCreateViewHolder.
     */
    override fun getLifecycleOwner(): LifecycleOwner = lifecycleOwner

    /**
     * 判断语音是否应该自动播放
     *
     * @return true表示自动播放，默认false
     */
    open fun shouldAutoPlayVoice(): Boolean = false

    /**
     * The view type is the enum ordinal, so it matches the MessageType.X.ordinal branches in
     * onCreateViewHolder. Reordering the enum constants changes the numbers, but both sides change
     * together within one build.
     */
    override fun getItemViewType(position: Int): Int {
        val mm = getItem(position)
        val viewType = mm.messageUIType.ordinal
        // Logs once per lookup, and onBindViewHolder calls this method again for its own log line,
        // so each bind writes two entries.
        Logger.logDebug(TAG, "getItemViewType position:$position mm:$mm")
        return viewType
    }

    /**
     * 创建ViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The inflater comes from the parent's context, not the adapter's context field, so the
        // rows inflate with the RecyclerView's theme.
        val inflater = LayoutInflater.from(parent.context)
        val vh = when (viewType) {
            // Divider, revoke and invisible rows each inflate one plain binding and use a
            // dedicated holder, with no MessageView wrapper and no action listener.
            MessageType.TIMESTAMP_DIVIDER.ordinal -> {
                val binding = LinearTextBinding.inflate(inflater, parent, false)
                TimestampViewHolder(binding)
            }
            MessageType.EVENT_DIVIDER.ordinal -> {
                val binding = IncludedListRowBinding.inflate(inflater, parent, false)
                EventDividerViewHolder(binding)
            }
            MessageType.REVOKE_MESSAGE.ordinal -> {
                val binding = FramedListBinding.inflate(inflater, parent, false)
                RevokeViewHolder(binding)
            }
            // Invisible messages still take a position in the list but get an empty root-only
            // layout, and onBindViewHolder binds nothing into it.
            MessageType.INVISIBLE_MESSAGE.ordinal -> {
                val binding = RootOnlyBinding.inflate(inflater, parent, false)
                BlankViewHolder(binding)
            }
            // Content rows follow one pattern. The content layout is inflated with the bubble
            // (others) or bannerFrame (own) as parent and attachToParent=false, so it gets layout
            // params for that container without being added to it. The holder gets the root view,
            // the MessageView wrapper, the content binding and this adapter, and bindLayout() runs
            // right after construction, before the holder is returned.
            MessageType.CHAT_TEXT.ordinal -> {
                val rootBinding = ChatItemBinding.inflate(inflater, parent, false)
                val replyBinding = TextPairBinding.inflate(inflater, rootBinding.bubble, false)
                ContentViewHolder(
                    rootBinding.root,
                    createOtherMessageViews(rootBinding),
                    MessageContentBindings.TextContentBinding(replyBinding),
                    this
                ).also { it.bindLayout() }
            }
            // The "_MINE" branches are the sender-side twins. They use ComplexCardBinding, put
            // content under bannerFrame, and build a ContentMineViewHolder with
            // createSelfMessageViews.
            MessageType.CHAT_TEXT_MINE.ordinal -> {
                val rootBinding = ComplexCardBinding.inflate(inflater, parent, false)
                val replyBinding = TextPairBinding.inflate(inflater, rootBinding.bannerFrame, false)
                ContentMineViewHolder(
                    rootBinding.root,
                    createSelfMessageViews(rootBinding),
                    MessageContentBindings.TextContentBinding(replyBinding),
                    this
                ).also { it.bindLayout() }
            }
            MessageType.CHAT_IMAGE.ordinal -> {
                val rootBinding = ChatItemBinding.inflate(inflater, parent, false)
                val replyBinding = DraweeFrameBinding.inflate(inflater, rootBinding.bubble, false)
                ContentViewHolder(
                    rootBinding.root,
                    createOtherMessageViews(rootBinding),
                    MessageContentBindings.ImageContentBinding(replyBinding),
                    this
                ).also { it.bindLayout() }
            }
            MessageType.CHAT_IMAGE_MINE.ordinal -> {
                val rootBinding = ComplexCardBinding.inflate(inflater, parent, false)
                val replyBinding = DraweeFrameBinding.inflate(inflater, rootBinding.bannerFrame, false)
                ContentMineViewHolder(
                    rootBinding.root,
                    createSelfMessageViews(rootBinding),
                    MessageContentBindings.ImageContentBinding(replyBinding),
                    this
                ).also { it.bindLayout() }
            }
            // shouldAutoPlayVoice() is read once, when the holder is created. If a subclass
            // changes its answer later, holders already built keep the old flag until RecyclerView
            // creates new ones.
            MessageType.CHAT_VOICE.ordinal -> {
                val rootBinding = ChatItemBinding.inflate(inflater, parent, false)
                val replyBinding = LottieRowBinding.inflate(inflater, rootBinding.bubble, false)
                ContentViewHolder(
                    rootBinding.root,
                    createOtherMessageViews(rootBinding),
                    MessageContentBindings.VoiceContentBinding(replyBinding, shouldAutoPlayVoice(), lifecycleOwner),
                    this
                ).also { it.bindLayout() }
            }
            // Unlike the other kinds, own voice messages use a different layout
            // (LottieCardBinding) and a different content binding class from others' voice
            // messages.
            MessageType.CHAT_VOICE_MINE.ordinal -> {
                val rootBinding = ComplexCardBinding.inflate(inflater, parent, false)
                val replyBinding = LottieCardBinding.inflate(inflater, rootBinding.bannerFrame, false)
                ContentMineViewHolder(
                    rootBinding.root,
                    createSelfMessageViews(rootBinding),
                    MessageContentBindings.VoiceMineContentBinding(replyBinding, shouldAutoPlayVoice(), lifecycleOwner),
                    this
                ).also { it.bindLayout() }
            }
            MessageType.CHAT_VIDEO.ordinal -> {
                val rootBinding = ChatItemBinding.inflate(inflater, parent, false)
                val replyBinding = ImageTitleBinding.inflate(inflater, rootBinding.bubble, false)
                ContentViewHolder(
                    rootBinding.root,
                    createOtherMessageViews(rootBinding),
                    MessageContentBindings.VideoContentBinding(replyBinding),
                    this
                ).also { it.bindLayout() }
            }
            MessageType.CHAT_VIDEO_MINE.ordinal -> {
                val rootBinding = ComplexCardBinding.inflate(inflater, parent, false)
                val replyBinding = ImageTitleBinding.inflate(inflater, rootBinding.bannerFrame, false)
                ContentMineViewHolder(
                    rootBinding.root,
                    createSelfMessageViews(rootBinding),
                    MessageContentBindings.VideoContentBinding(replyBinding),
                    this
                ).also { it.bindLayout() }
            }
            MessageType.CHAT_EMOJI.ordinal -> {
                val rootBinding = ChatItemBinding.inflate(inflater, parent, false)
                val replyBinding = AnimatedLabelBinding.inflate(inflater, rootBinding.bubble, false)
                ContentViewHolder(
                    rootBinding.root,
                    createOtherMessageViews(rootBinding),
                    MessageContentBindings.EmojiContentBinding(replyBinding),
                    this
                ).also { it.bindLayout() }
            }
            MessageType.CHAT_EMOJI_MINE.ordinal -> {
                val rootBinding = ComplexCardBinding.inflate(inflater, parent, false)
                val replyBinding = AnimatedLabelBinding.inflate(inflater, rootBinding.bannerFrame, false)
                ContentMineViewHolder(
                    rootBinding.root,
                    createSelfMessageViews(rootBinding),
                    MessageContentBindings.EmojiContentBinding(replyBinding),
                    this
                ).also { it.bindLayout() }
            }
            MessageType.CHAT_STICKER.ordinal -> {
                val rootBinding = ChatItemBinding.inflate(inflater, parent, false)
                val replyBinding = DraweeOverlayBinding.inflate(inflater, rootBinding.bubble, false)
                ContentViewHolder(
                    rootBinding.root,
                    createOtherMessageViews(rootBinding),
                    MessageContentBindings.StickerContentBinding(replyBinding),
                    this
                ).also { it.bindLayout() }
            }
            MessageType.CHAT_STICKER_MINE.ordinal -> {
                val rootBinding = ComplexCardBinding.inflate(inflater, parent, false)
                val replyBinding = DraweeOverlayBinding.inflate(inflater, rootBinding.bannerFrame, false)
                ContentMineViewHolder(
                    rootBinding.root,
                    createSelfMessageViews(rootBinding),
                    MessageContentBindings.StickerContentBinding(replyBinding),
                    this
                ).also { it.bindLayout() }
            }
            MessageType.CHAT_FILE.ordinal -> {
                val rootBinding = ChatItemBinding.inflate(inflater, parent, false)
                val replyBinding = ImageTextItemBinding.inflate(inflater, rootBinding.bubble, false)
                ContentViewHolder(
                    rootBinding.root,
                    createOtherMessageViews(rootBinding),
                    MessageContentBindings.FileContentBinding(replyBinding),
                    this
                ).also { it.bindLayout() }
            }
            MessageType.CHAT_FILE_MINE.ordinal -> {
                val rootBinding = ComplexCardBinding.inflate(inflater, parent, false)
                val replyBinding = ImageTextItemBinding.inflate(inflater, rootBinding.bannerFrame, false)
                ContentMineViewHolder(
                    rootBinding.root,
                    createSelfMessageViews(rootBinding),
                    MessageContentBindings.FileContentBinding(replyBinding),
                    this
                ).also { it.bindLayout() }
            }
            MessageType.FORWARD_MESSAGE.ordinal -> {
                val rootBinding = ChatItemBinding.inflate(inflater, parent, false)
                val replyBinding = DetailRowBinding2.inflate(inflater, rootBinding.bubble, false)
                ContentViewHolder(
                    rootBinding.root,
                    createOtherMessageViews(rootBinding),
                    MessageContentBindings.ForwardContentBinding(replyBinding),
                    this
                ).also { it.bindLayout() }
            }
            MessageType.FORWARD_MESSAGE_MINE.ordinal -> {
                val rootBinding = ComplexCardBinding.inflate(inflater, parent, false)
                val replyBinding = DetailRowBinding2.inflate(inflater, rootBinding.bannerFrame, false)
                ContentMineViewHolder(
                    rootBinding.root,
                    createSelfMessageViews(rootBinding),
                    MessageContentBindings.ForwardContentBinding(replyBinding),
                    this
                ).also { it.bindLayout() }
            }
            // Rich text gets the owner's lifecycleScope, so coroutines started by the content
            // binding are cancelled when that lifecycle is destroyed.
            MessageType.CHAT_RICH_TEXT.ordinal -> {
                val rootBinding = ChatItemBinding.inflate(inflater, parent, false)
                val replyBinding = LithoPanelBinding.inflate(inflater, rootBinding.bubble, false)
                ContentViewHolder(
                    rootBinding.root,
                    createOtherMessageViews(rootBinding),
                    MessageContentBindings.RichTextContentBinding(replyBinding, lifecycleOwner.lifecycleScope),
                    this
                ).also { it.bindLayout() }
            }
            MessageType.CHAT_RICH_TEXT_MINE.ordinal -> {
                val rootBinding = ComplexCardBinding.inflate(inflater, parent, false)
                val replyBinding = LithoPanelBinding.inflate(inflater, rootBinding.bannerFrame, false)
                ContentMineViewHolder(
                    rootBinding.root,
                    createSelfMessageViews(rootBinding),
                    MessageContentBindings.RichTextContentBinding(replyBinding, lifecycleOwner.lifecycleScope),
                    this
                ).also { it.bindLayout() }
            }
            // Card rows are built in public helper methods instead of inline, but they follow the
            // same root-plus-content pattern with a LithoFrameBinding.
            MessageType.CHAT_CARD.ordinal -> {
                createCardViewHolder(parent, inflater)
            }
            MessageType.CHAT_CARD_MINE.ordinal -> {
                createSelfCardViewHolder(parent, inflater)
            }
            // Only an unknown message of the user's own has its own branch. It gets the
            // DualTextBinding placeholder inside the sender layout.
            MessageType.CHAT_UNKNOWN_MINE.ordinal -> {
                val rootBinding = ComplexCardBinding.inflate(inflater, parent, false)
                val replyBinding = DualTextBinding.inflate(inflater, rootBinding.bannerFrame, false)
                ContentMineViewHolder(
                    rootBinding.root,
                    createSelfMessageViews(rootBinding),
                    MessageContentBindings.PlaceholderContentBinding(replyBinding),
                    this
                ).also { it.bindLayout() }
            }
            else -> {
                // The fallback for any view type not listed above, including CHAT_UNKNOWN, is the
                // other-sender layout with the DualTextBinding placeholder. An unexpected type
                // still renders a row and does not throw.
                val rootBinding = ChatItemBinding.inflate(inflater, parent, false)
                val replyBinding = DualTextBinding.inflate(inflater, rootBinding.bubble, false)
                ContentViewHolder(
                    rootBinding.root,
                    createOtherMessageViews(rootBinding),
                    MessageContentBindings.PlaceholderContentBinding(replyBinding),
                    this
                ).also { it.bindLayout() }
            }
        }
        Logger.logDebug(TAG, "onCreateViewHolder viewType:$viewType vh:$vh")
        return vh
    }

    /**
     * 为自己发送的消息创建视图映射
     */
    fun createSelfMessageViews(rootBinding: ComplexCardBinding): MessageView {
        // Wraps the sender-side binding so holders can reach its views by role, not by binding
        // field name.
        return MessageBindingViews(rootBinding)
    }

    /**
     * 为他人发送的消息创建视图映射
     */
    fun createOtherMessageViews(rootBinding: ChatItemBinding): MessageViewsWithCreator {
        // Wraps the other-sender binding. This wrapper also exposes a creator name view and an
        // unread dot, which the sender-side wrapper returns as null.
        return MessageCreatorViews(rootBinding)
    }

    /**
     * 创建卡片消息ViewHolder
     */
    fun createCardViewHolder(parent: ViewGroup, inflater: LayoutInflater): ContentViewHolder {
        // Same construction as the inline content branches, but the return type is
        // ContentViewHolder, so callers of this helper see only the base holder type.
        val rootBinding = ChatItemBinding.inflate(inflater, parent, false)
        val replyBinding = LithoFrameBinding.inflate(inflater, rootBinding.bubble, false)
        return ContentViewHolder(
            rootBinding.root,
            createOtherMessageViews(rootBinding),
            MessageContentBindings.CardContentBinding(replyBinding, lifecycleOwner.lifecycleScope),
            this
        ).also { it.bindLayout() }
    }

    /**
     * 创建自己卡片消息ViewHolder
     */
    fun createSelfCardViewHolder(parent: ViewGroup, inflater: LayoutInflater): ContentViewHolder {
        val rootBinding = ComplexCardBinding.inflate(inflater, parent, false)
        val replyBinding = LithoFrameBinding.inflate(inflater, rootBinding.bannerFrame, false)
        // Returning a ContentMineViewHolder where a ContentViewHolder is declared means
        // ContentMineViewHolder is a subtype of ContentViewHolder, so a ContentViewHolder check
        // matches both.
        return ContentMineViewHolder(
            rootBinding.root,
            createSelfMessageViews(rootBinding),
            MessageContentBindings.CardContentBinding(replyBinding, lifecycleOwner.lifecycleScope),
            this
        ).also { it.bindLayout() }
    }

    /**
     * 绑定ViewHolder
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getItemViewType is called here only for the log message, and it logs on its own as well.
        Logger.logDebug(TAG, "onBindViewHolder viewType:${getItemViewType(position)} vh:$holder position: $position")
        val mm = getItem(position)
        // Order matters. ContentMineViewHolder must be tested before ContentViewHolder, because it
        // is a subtype and the base branch would catch it first otherwise. Blank and unknown
        // holders are left unbound on purpose.
        when (holder) {
            is TimestampViewHolder -> holder.bind(mm)
            is EventDividerViewHolder -> holder.bind(mm)
            is RevokeViewHolder -> holder.bind(mm)
            is BlankViewHolder -> {}
            is ContentMineViewHolder -> holder.bind(mm)
            is ContentViewHolder -> holder.bind(mm)
            else -> {}
        }
    }

    /**
     * 使用payload进行部分更新
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any?>) {
        // The "refresh" payload rebinds the whole message on any content holder, own or other.
        // Every other case goes to super, whose default calls the two-argument onBindViewHolder,
        // so each path ends in a full bind. A ["refresh"] payload on a TimestampViewHolder, for
        // example, still rebinds through super.
        if (payloads.contains("refresh") && holder is ContentViewHolder) {
            val mm = getItem(position)
            holder.bind(mm)
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    // ==================== MessageActionListener 回调实现 ====================

    override fun onElementClick(elementId: String, message: MessageModel.RichTextModel) {
        // Elements are looked up by id in the widget's map. A click on an id with no entry is
        // logged with the message id and ignored.
        val element = message.richTextWidget.elements[elementId]
        if (element == null) {
            Logger.logVerbose(TAG, "on element null click messageId:${message.chatMessage.id} elementId:$elementId")
            return
        }
        when (element.contentCase) {
            MessageProto.Block.ContentCase.LINK -> {
                // The link key itself is parsed as the target URI.
                var builder = Uri.parse(element.link.key).buildUpon()
                val chatId = getChatId()
                if (!chatId.isNullOrEmpty() && message.richTextWidget.uniqueIds.contains(element.link.key)) {
                    Logger.logInfo(TAG, "on element click link need hostId url:${element.link.key}")
                    builder = builder.appendQueryParameter("_clientJumpSourceChatId", chatId)
                }
                RouteUtils.dispatchUri(context, builder.build())
            }
            MessageProto.Block.ContentCase.IMAGE, MessageProto.Block.ContentCase.VIDEO -> {
                // Media for rich-text elements is stored under the composite key "<message
                // id>_<element id>", for example "m1_e3". If the key is missing, !! throws a
                // NullPointerException. If the stored value is not a MediaFile, the cast throws a
                // ClassCastException.
                val media = message.imageBeans["${message.chatMessage.id}_$elementId"]!!
                previewMessage(media as MediaFile)
            }
            MessageProto.Block.ContentCase.FILE -> {
                // The element is fetched again by id and its FILE case checked again before the
                // preview is built. The error log runs only if that second check fails.
                val fileElement = message.richTextWidget.elements[elementId]
                if (fileElement != null && fileElement.contentCase == MessageProto.Block.ContentCase.FILE) {
                    val file = fileElement.file
                    // Each preview gets a fresh random UUID as its id, so two clicks on the same
                    // file produce two different PreviewFile ids.
                    val previewFile = PreviewFile(
                        UUID.randomUUID().toString(),
                        file.getUrl(),
                        file.getName(),
                        file.getSize(),
                        file.getExt()
                    )
                    MediaActivityLauncher.openFilePreview(context, previewFile)
                } else {
                    Logger.logError(TAG, "preview richText file failed")
                }
            }
            MessageProto.Block.ContentCase.MENTION -> {
                val mention = element.mention
                // Clicks on a mention of type "all" do nothing. Other mentions open the profile of
                // mention.key.
                if (mention.type == "all") return
                // A profile opens only when the adapter's context is an Activity. With an
                // application or service context the click does nothing. The smart cast works
                // because context is a read-only property of this class.
                if (context is Activity) {
                    context.startActivity(
                        RouteFlutterActivity.createProfileIntent(context, mention.key)
                    )
                }
            }
            else -> {
                Logger.logVerbose(TAG, "unsupported element node click")
            }
        }
    }

    override fun onMediaClick(msgId: String, mm: MessageModel.ImageModel) {
        // Plain image messages index imageBeans by the message id alone, not by the composite key
        // used for rich-text media. A missing entry or a non-MediaFile value throws, as in
        // onElementClick.
        val media = mm.imageBeans[msgId]!!
        previewMessage(media as MediaFile)
    }

    override fun onVideoClick(msgId: String, mm: MessageModel.VideoModel) {
        // Video lookup works like the image lookup, but reads from videoBeans.
        val media = mm.videoBeans[msgId]!!
        previewMessage(media as MediaFile)
    }

    /**
     * Kotlin leaves override members open unless they are marked final, so subclasses can replace
     * these empty voice and ASR hooks.
     */
    override fun onAsrResult(msgId: String, mm: MessageModel.VoiceModel, result: String) {
        // 子类可覆写以处理ASR结果
    }

    override fun onMessageAction(msgId: String, mm: MessageModel.VoiceModel) {
        // 子类可覆写
    }

    override fun onVideoPlay(msgId: String, mm: MessageModel.VoiceModel, playerListener: AudioModel.PlaybackListener) {
        // 子类可覆写
    }

    /**
     * Builds a PreviewFile from the message's file fields with a random UUID id and opens the file
     * preview, the same flow as the rich-text FILE branch.
     */
    override fun downloadFile(msgId: String, mm: MessageModel.FileModel) {
        val previewFile = PreviewFile(
            UUID.randomUUID().toString(),
            mm.file.url,
            mm.file.name,
            mm.file.size,
            mm.file.ext
        )
        MediaActivityLauncher.openFilePreview(context, previewFile)
    }

    /**
     * Uses the same Activity-only guard as mention clicks, so a non-Activity context silently
     * skips the profile.
     */
    override fun openContactProfile(contactId: String) {
        if (context is Activity) {
            context.startActivity(
                RouteFlutterActivity.createProfileIntent(context, contactId)
            )
        }
    }

    /**
     * Unlike the profile paths, there is no Activity check here. The adapter's context is passed
     * straight to ForwardPreviewActivity.start.
     */
    override fun onForwardClick(forward: MessageProto.ForwardMessage) {
        // Only the forward group id and title are passed; the rest of the ForwardMessage is not used
        // here.
        ForwardPreviewActivity.start(context, forward.forwardId, forward.title)
    }

    /**
     * 获取会话ID，供子类重写
     */
    abstract fun getChatId(): String?

    /**
     * 预览媒体文件，供子类重写
     */
    abstract fun previewMessage(mediaModel: MediaFile)

    /**
     * 使用ViewBinding实现的MessageView
     */
    class MessageBindingViews(private val rootBinding: ComplexCardBinding) : MessageView {
        // The item view is the binding's inner layout, not its root, while the root view given to
        // the holder is rootBinding.root.
        override fun getItemView(): View = rootBinding.inner
        override fun getStatusView(): ImageView = rootBinding.icon
        override fun getLitho(): LinearLayoutHasLitho = rootBinding.rootLayout
        override fun getBubbleView(): ViewGroup = rootBinding.bannerFrame
        // Own messages have no creator name view, so holders reading this wrapper must handle
        // null.
        override fun getCreatorNameView(): TextView? = null
        override fun getSeqView(): TextView = rootBinding.subtitleText
        override fun getSelectView(): CheckBox = rootBinding.checkBox
        override fun getAsrStub(): ViewStub = rootBinding.stub
        override fun getSendTimeView(): TextView = rootBinding.titleText
        // The status layout is the included label row here, whereas MessageCreatorViews uses
        // headerRow.
        override fun getStatusLayout(): View = rootBinding.labelRow.root
        override fun getReactionView(): LithoView = rootBinding.footerLitho
        override fun getAvatarView(): SimpleDraweeView = rootBinding.avatar
        override fun getContentContainer(): ViewGroup = rootBinding.footerFrame
        // Own messages have no unread dot, so this is null.
        override fun getUnreadDot(): View? = null
        override fun getRefContentView(): LithoView = rootBinding.litho
        override fun getRefContentWrapper(): View = rootBinding.headerFrame
    }

    /**
     * 使用ViewBinding实现的MessageViewsWithCreator
     */
    class MessageCreatorViews(private val rootBinding: ChatItemBinding) : MessageViewsWithCreator {
        /**
         * For other senders the item view is contentLayout, and the row root passed to the holder
         * is the binding root.
         */
        override fun getItemView(): View = rootBinding.contentLayout
        override fun getLitho(): LinearLayoutHasLitho = rootBinding.container
        override fun getCreatorNameView(): TextView = rootBinding.nameText
        override fun getBubbleView(): ViewGroup = rootBinding.bubble
        override fun getSeqView(): TextView = rootBinding.statusText
        override fun getSelectView(): CheckBox = rootBinding.selectBox
        override fun getAsrStub(): ViewStub = rootBinding.stub
        override fun getSendTimeView(): TextView = rootBinding.timeText
        /**
         * This wrapper's status layout is the root of the included headerRow binding.
         */
        override fun getStatusLayout(): View = rootBinding.headerRow.root
        override fun getReactionView(): LithoView = rootBinding.lithoFooter
        override fun getAvatarView(): SimpleDraweeView = rootBinding.avatar
        override fun getContentContainer(): ViewGroup = rootBinding.extraFrame
        /**
         * The binding's divider view serves as the unread dot for other senders' messages.
         */
        override fun getUnreadDot(): View = rootBinding.divider
        override fun getRefContentView(): LithoView = rootBinding.lithoContent
        /**
         * The quoted-reply area is replyFrame, with its Litho content drawn in lithoContent.
         */
        override fun getRefContentWrapper(): View = rootBinding.replyFrame
    }
}
