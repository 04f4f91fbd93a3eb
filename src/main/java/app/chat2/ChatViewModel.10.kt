package app.chat2

import android.app.Application
import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.widget.Toast
import androidx.core.net.toUri
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.y_2
import app.api.ApiProto.CallMethod
import app.callback.AsyncImageCallback
import app.chat.message.MessageModel
import app.chat.message.isChatContent
import app.conversation.ConversationProto
import app.im.ImProto
import app.proto.MessageProto
import app.push.PushProto
import app.res.ColorRes
import app.res.StringRes
import app.span.EmojiSpan
import app.span.MentionSpan
import span.RoundedBackgroundSpan
import app.util.ServerEnvConfig
import app.util.Logger
import app.util.dpToPx
import app.message.transform.MessageTransformer
import app.message.transform.RenderConfig
import com.briravio.REDcity.redcity.RedCityApplication
import com.briravio.REDcity.redcity.route.RouteUtils
import d6.e_2
import java.net.URLEncoder
import java.util.LinkedHashSet
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.launch

class ChatViewModel(application: Application) :
    BaseMessageListVM<ChatInputBinding>(application) {

    companion object {
        private const val TAG = "ChatViewModel"
    }

    private lateinit var firstSeqId: AtomicLong
    private lateinit var lastMessageId: AtomicLong
    lateinit var chatId: String
    private val chatIds = LinkedHashSet<String>()
    /**
     * Starts at 0 before any sequence has been acknowledged.
     */
    private val lastAckSeq = AtomicLong(0L)
    override val uiState = UiState()
    override val repository = ChatInputBinding(uiState)
    override val draftPrefs = DraftPrefs(application)
    override val draftStore = DraftStore(draftPrefs)
    override val draftSaveScheduler = DraftSaveScheduler()
    override val conversation: y_2<ConversationProto.Conversation?> = y_2(null)
    /**
     * Starts with an empty key and no messages.
     */
    override val messageList = y_2<Pair<String?, List<MessageModel>>>(Pair("", listOf()))

    fun addMemeToChat(context: Context, mm: MessageModel, elementId:String?) {
        if (mm is MessageModel.StickerModel) {
            viewModelScope.launch {
                addMemeFromSticker(context, mm.sticker)
            }
        } else if (mm is MessageModel.ImageModel) {
            val image = MessageProto.Content.parseFrom(mm.chatMessage.content).offset
            viewModelScope.launch {
                addMemeFromImage(context, image)
            }
        } else if (mm is MessageModel.RichTextModel && elementId != null && elementId.isNotEmpty()) {
            val element = mm.richTextWidget.elementsMap[elementId]
            when (element?.payloadCase) {
                MessageProto.Block.ContentCase.IMAGE -> viewModelScope.launch {
                        addMemeFromImage(context, element.image)
                }
                MessageProto.Block.ContentCase.STICKER -> viewModelScope.launch {
                    addMemeFromSticker(context, element.sticker)
                }
                else -> {
                    Logger.logWarning(
                        TAG,
                        "addMemeCustom failed elementId:$elementId element:${element}"
                    )
                }
            }
        }
    }

    fun buildEmojiSpan(ctx: Context, emoji: MessageProto.IMessage, callback: AsyncImageCallback?): SpannableString {
        val ssb = SpannableStringBuilder()
        val start = ssb.length
        // An empty name falls back to "表情", so the bracketed text is never "[]" and the span
        // always has characters to cover.
        ssb.append("[${emoji.second.ifEmpty { "表情" }}]")
        val end = ssb.length
        // The span covers the whole bracketed text, so it is replaced and deleted as one unit.
        ssb.setSpan(
            EmojiSpan(
                ctx, emoji, ctx.dpToPx(19f).toInt(), ctx.dpToPx(2f).toInt(), callback), start, end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return SpannableString(ssb)
    }

    /**
     * 添加自定义表情
     */
    suspend fun addMemeFromImage(
        context: Context, image: MessageProto.Info
    ) {
        // Failures are logged and reported with a toast instead of being thrown to the caller.
        try {
            val params = ImProto.AddCustomStickerFromImageRequest.newBuilder()
                .setKey(image.key)
                .setUrl(image.url)
                .setWidth(image.width)
                .setHeight(image.height)
                .build()
            sdkClient.call(CallMethod.CALL_METHOD_ADD_IM_CUSTOM_STICKER_FROM_IMAGE, params, null)
            // Toasts need the main thread; callers launch this in viewModelScope, which runs on
            // the main dispatcher.
            Toast.makeText(context, StringRes.addMemeSuccess, Toast.LENGTH_SHORT).show()
        } catch (e: Throwable) {
            Logger.logErrorWithCause(
                TAG,
                "addMemeFromImage error from image",
                e
            )
            Toast.makeText(context, StringRes.addMemeFailure, Toast.LENGTH_SHORT).show()
        }
    }

    fun buildContactSpan(ctx: Context, contactId: String, contactName: String): SpannableString {
        val ssb = SpannableStringBuilder()
        val start = ssb.length
        // The id "all" is a sentinel that mentions everyone and is shown with the localized "all"
        // label instead of contactName.
        val (targetName, targetId) = if ("all" == contactId) {
            Pair(ctx.getString(StringRes.mentionAll), "all")
        } else {
            Pair(contactName, "user")
        }
        ssb.append(ctx.getString(StringRes.mentionFormat, targetName))
        val end = ssb.length
        val mm = MessageProto.OMessage.newBuilder().setText1(targetId).setText3(contactName)
        // Only a concrete user gets its id stored in the span payload.
        if ("all" != contactId) {
            mm.setText2(contactId)
            mm.setText6(contactId)
        }
        ssb.setSpan(MentionSpan(mm.build()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val account = accountService.currentAccount()
        // A mention of the current account gets an extra rounded background over the same range as
        // the mention span.
        if (contactId == account?.accountId) {
            val backgroundColor = ctx.getColor(ColorRes.mentionSelfBackground)
            val textColor = ctx.getColor(ColorRes.mentionSelfText)
            val paddingPx = ctx.dpToPx(14f).toInt()
            ssb.setSpan(
                RoundedBackgroundSpan(
                    backgroundColor,
                    textColor,
                    paddingPx
                ), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return SpannableString(ssb)
    }

    suspend fun addMemeFromSticker(
        context: Context, sticker: MessageProto.Contact
    ) {
        try {
            val params = ImProto.AddCustomStickerFromStickerRequest.newBuilder()
                .setLabel(sticker.label)
                .build()
            sdkClient.call(CallMethod.CALL_METHOD_ADD_IM_CUSTOM_STICKER_FROM_STICKER, params, null)
            Toast.makeText(context, StringRes.addMemeSuccess, Toast.LENGTH_SHORT).show()
        } catch (e: Throwable) {
            Logger.logErrorWithCause(
                TAG,
                "addMemeFromSticker error from sticker",
                e
            )
            Toast.makeText(context, StringRes.addMemeFailure, Toast.LENGTH_SHORT).show()
        }
    }

    fun handleDataMap(message: PushProto.PushMessage) {
        val dataMap = message.dataMap
        publishMessages(dataMap)
    }

    fun addToTask(context: Context) {
        var chatName = conversation.e()?.name
        // An empty name falls back to the target user's display name.
        if (chatName != null && chatName.isEmpty()) {
            chatName = conversation.e()?.targetUser?.displayName
        }
        // Keeps only selected ids that are chat content, once per id; order follows the message
        // list, so first() below gives the seq the jump link starts from.
        val messages = messageList.e()?.second?.filter {
            chatIds.contains(it.chatMessage.id) && isChatContent(it.uiType)
        }?.distinctBy { it.chatMessage.id } ?: listOf()
        Logger.logWarning(TAG, "addToTask chatName:$chatName")
        val title: String
        // Single chats name both sides, for example "A和B的会话记录"; other chat types use only the chat
        // name.
        if (conversation.e()?.chatType == ConversationProto.ChatType.ChatTypeSingle) {
            val account = accountService.currentAccount()
            val headItemTitle = "${account?.name}和$chatName"
            title = "$headItemTitle的会话记录"
        } else {
            title = "$chatName" + "的会话记录"
        }
        var taskTitle = ""
        // A single message titles the task with its own text, falling back to rendering its
        // content when abbrevContent is empty; any other count uses the conversation name.
        if (messages.size == 1) {
            taskTitle = messages.get(0).chatMessage.abbrevContent
            if (taskTitle.isEmpty()) {
                val message = messages.get(0).chatMessage.toProto()
                val ssb = SpannableStringBuilder()
                MessageTransformer.appendMessageContent(
                    context,
                    ssb,
                    MessageProto.Content.parseFrom(message.content), RenderConfig.defaultConfig()
                )
                Logger.logInfo(TAG, "get abbrevContent from ssb:${ssb}")
                taskTitle = ssb.toString()
            }
        } else {
            taskTitle = "来自会话:$chatName"
        }
        // With no selected chat messages nothing is opened, so the title values built above go
        // unused.
        if (messages.isNotEmpty()) {
            val startSeq = messages.first().chatMessage.seq
            val baseUri =
                "${ServerEnvConfig.baseUrl(context, "redworkflow")}apps/red-todo-web/workflow"
                    .toUri()
            // chatIds is insertion-ordered and free of duplicates, so the ids are cached in
            // selection order.
            val draftId =
                RedCityApplication.instance().cacheChatMessages(chatId, chatIds.toList())
            // The whole "chatId=…&seq=…" string is encoded first, so its '=' and '&' stay inside
            // one chatUrl value and are not read as separate query parameters when appended below.
            val chatUrl = "https://chat.example/client/chat/jumpToMessage?" + URLEncoder.encode(
                "chatId=$chatId&seq=$startSeq",
                "UTF-8"
            )
            // Only the first four messages are previewed, each as a [creator display name, text]
            // pair; an empty abbrevContent is replaced by the fully rendered content.
            val chatContent = messages.take(4).map {
                listOf(
                    it.chatMessage.creator.displayName,
                    it.chatMessage.abbrevContent.ifEmpty {
                        val ssb = SpannableStringBuilder()
                        MessageTransformer.appendMessageContent(
                            context,
                            ssb,
                            MessageProto.Content.parseFrom(it.chatMessage.toProto().content),
                            RenderConfig.defaultConfig()
                        )
                        ssb.toString()
                    })
            }
            val json = e_2().w(chatContent.map { it })
            Logger.logWarning(TAG, "addToTask chatContent=${json}")
            val uri = baseUri.buildUpon()
                .appendQueryParameter("title", taskTitle)
                .appendQueryParameter("path", "create")
                .appendQueryParameter("draftId", draftId)
                .appendQueryParameter("chatName", title)
                .appendQueryParameter(
                    "chatContent",
                    json
                )
                .appendQueryParameter("chatUrl", chatUrl)
                .appendQueryParameter("hideNavigationBar", "true")
                .build()
            RouteUtils.openFlutterUrl(context, uri.toString())
        }
    }
}
