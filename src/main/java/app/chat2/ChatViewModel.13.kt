package app.chat2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.util.Base64
import android.widget.Toast
import androidx.lifecycle.S_2
import androidx.lifecycle.v_2
import androidx.lifecycle.y_2
import app.R
import app.chat.message.ChatMessage
import app.chat.message.PinInfo
import app.message.transform.MessageTransformer
import app.message.transform.RenderConfig
import app.proto.MessageProto
import app.proto.api.ChatRequest
import app.proto.api.ChatResponse
import app.proto.api.EmojiRequest
import app.proto.api.ReadRequest
import app.proto.conversation.ChatType
import app.proto.conversation.Conversation
import app.proto.model.MentionRecord
import app.proto.model.MessageItem
import app.proto.push.PushCommand
import app.rpc.CallMethod
import app.sdk.PushListener
import app.util.Logger
import camera.compat.CardData
import kotlinx.coroutines.launch
import storage.Hook
import storage.SessionStorage
import java.util.concurrent.atomic.AtomicLong

/**
 * 会话界面 ViewModel。
 *
 * 构造参数：
 * - conversationId: 会话 ID。
 */
class ChatViewModel(private val conversationId: String) : BaseMessageListVM() {
    private val anchorSeq = AtomicLong(-1)

    private val messageWindow: MessageWindowList = MessageWindowList()

    private val lastSentSeq: AtomicLong = AtomicLong(-1)

    private val latestSeq: AtomicLong = AtomicLong(-1)

    private val conversationLiveData: y_2<Conversation?> = y_2<Conversation?>()

    private val lastReadSeq: AtomicLong = AtomicLong(-1)

    private val sendingMessages: y_2<List<PinInfo>?> = y_2<List<PinInfo>?>()

    private val draftStoreLazy: Lazy<Hook> = lazy { Hook() }

    private val draftPrefsLazy: Lazy<SessionStorage> = lazy { SessionStorage() }

    private val feedItemListener: PushListener = PushListener(::onFeedItemPush)

    private val newMessageListener: PushListener = PushListener(::onNewMessagePush)

    private val updateMessageListener: PushListener = PushListener(::onUpdateMessagePush)

    private val accountInfoListener: PushListener = PushListener(::onAccountInfoPush)

    private val syncListener: PushListener = PushListener(::onSyncPush)

    private val cardSchemaListener: PushListener = PushListener(::onCardSchemaPush)

    private val cardListener: PushListener = PushListener(::onCardPush)

    private val globalCallbackListener: PushListener = PushListener(::onGlobalCallbackPush)

    private val processedIds: MutableSet<String> = LinkedHashSet<String>()

    private val quotePreview: y_2<Triple<ChatMessage, SpannableString, SpannableString?>?> =
        y_2<Triple<ChatMessage, SpannableString, SpannableString?>?>()

    private val mentionsAbove: y_2<List<MentionRecord>?> = y_2<List<MentionRecord>?>()

    private val mentionsBelow: y_2<List<MentionRecord>?> = y_2<List<MentionRecord>?>()

    private val keyList: MutableList<String?> = mutableListOf<String?>()

    suspend fun getMessageDataById(messageId: String?): MessageItem? {
        val chatResponse: ChatResponse? = try {
            val builder = ChatRequest.newBuilder().setChatId(this.conversationId).setMessageId(messageId)
            val chatRequest = builder.build()
            val methodRet = this.getSdkClient().callMethod(CallMethod.CALL_METHOD_GET_MESSAGE_BY_MESSAGE_IDS, chatRequest, ChatResponse::parseFrom)
            methodRet as ChatResponse?
        } catch (throwable: Throwable) {
            Logger.logWarning("ChatViewModel", "getMessageDataById error$throwable")
            null
        }

        // Returns the value of the first entry in the returned map. Any failure of the call is
        // logged and yields null.
        return chatResponse?.getMessages()?.entries?.firstOrNull()?.value
    }

    fun hasPendingMessages(): kotlin.Boolean {
        val value = this.sendingMessages.e()
        // A null list counts as 0. The result is true only with two or more entries.
        return (if ((value) != null) value.size else 0) >= 2
    }

    fun getDraftPrefs(): SessionStorage {
        return this.draftPrefsLazy.value
    }

    fun readDraft(context: Context, originalStr: kotlin.String?): CharSequence? {
        // A null or empty input returns null without reading storage. If no draft is stored for
        // this conversation, the input comes back unchanged.
        if (originalStr == null || originalStr.length == 0) return null
        val string = this.getDraftPrefs().getPreferences().getString(this.conversationId, null) ?: return originalStr

        try {
            // The stored draft is a Base64-encoded serialized Content. Any decode, parse or render
            // failure returns null, not the input.
            val bytes = Base64.decode(string, Base64.DEFAULT)
            val content = MessageProto.Content.parseFromBytes(bytes)
            val builder = SpannableStringBuilder()
            MessageTransformer.appendMessageContent(context, builder, content, RenderConfig.forDraft())
            return SpannableString(builder)
        } catch (throwable: Throwable) {
            Logger.logWarning("ChatViewModel", "readDraft failed ${throwable.message}")
            return null
        }
    }

    override fun buildCardMeta(entityId: String, msgCreatorId: String, customCardUrl: String?): CardData {
        val cardData = CardData()
        cardData.putString("cardId", entityId)
        cardData.putString("deviceType", "mobile")
        val hostContext = CardData()
        hostContext.putString("hostType", "red-im")
        hostContext.putString("hostId", conversationId)
        hostContext.putString("messageCreatorId", msgCreatorId)
        hostContext.putString("customCardUrl", customCardUrl)
        val account = this.getCardService().getAccount()
        // A missing account compares as not equal, so the flag is false.
        hostContext.putBoolean("isOriginCreator", account?.accountId == msgCreatorId)
        cardData.putObject("hostContext", hostContext)
        return cardData
    }

    fun getDraftStore(): Hook {
        return this.draftStoreLazy.value
    }

    fun markMentionsRead(seq: Long) {
        Logger.logDebug("ChatViewModel", "readMentionRecord seq:$seq")
        val mentionRecord = mentionsAbove.e()
        if (mentionRecord != null) {
            // 从末尾向前，找出 seq 均不小于已读位置的连续区间的起点
            val reachedIdx = (mentionRecord.size - 1 downTo 0)
                    .takeWhile { index -> (mentionRecord[index].seqText!!.toLong() >= seq) }
                    .lastOrNull() ?: -1
            // reachedIdx is the smallest index of the trailing run whose seq is at least the read
            // seq; only the part before it is kept. Example: seqs [3, 7, 9] and seq 5 give indices
            // 2 and 1, so reachedIdx is 1 and [3] remains. A value of 0 clears the list. Each
            // seqText must be non-null and parse as a Long.
            if (reachedIdx != -1) {
                Logger.logDebug(
                    "ChatViewModel",
                    "readMentionRecord A reachedIdx:$reachedIdx"
                )
                if (reachedIdx > 0) {
                    mentionsAbove.l(mentionRecord.subList(0, reachedIdx))
                } else {
                    mentionsAbove.l(null)
                }
            }
        }
        val list = mentionsBelow.e()
        if (list == null) return
        val indexList = list.indices
        // 从头向后，找出 seq 均不大于已读位置的连续区间的终点
        val reachedIdx = indexList.takeWhile { index -> (list[index].seqText!!.toLong() <= seq) }.lastOrNull() ?: -1
        Logger.logDebug("ChatViewModel", "readMentionRecord V reachedIdx:$reachedIdx")
        if (reachedIdx == -1) return
        if (reachedIdx >= list.size - 1) {
            mentionsBelow.l(null)
            return
        }
        mentionsBelow.l(list.subList(reachedIdx + 1, list.size))
    }

    fun getChatLiveData(): v_2<Conversation?> = this.conversationLiveData

    fun markMessageRead(seq: Long) {
        // The read position only moves forward. It is stored before the request runs, so a failed
        // request is only logged and the same seq is not sent again. The initial -1 lets any seq
        // of 0 or more through.
        if (lastReadSeq.get() >= seq) {
            Logger.logDebug("ChatViewModel", "readMessage break $seq ${lastReadSeq.get()}")
            return
        }
        this.lastReadSeq.set(seq)
        S_2.a(this).launch({
            try {
                val lastSentReq = this@ChatViewModel.getSdkClient()
                val seqval = this@ChatViewModel.getConversationId()
                val seqdt = seq.toString()
                val seqEliminateRequest = ReadRequest.newBuilder().setChatId(seqval).setSeq(seqdt).build()
                lastSentReq.callMethod(
                    CallMethod.CALL_METHOD_UPDATE_RED_DOT_ELIMINATE_POS,
                    seqEliminateRequest,
                    null
                )

                Logger.logDebug("ChatViewModel", "readMessage $seq success")
            } catch (throwable: Throwable) {
                Logger.logWarning("ChatViewModel", "readMessage failed ${throwable.message}")
            }

            return@launch
        })
    }

    fun getConversationId(): String {
        return this.conversationId
    }

    fun setQuotePreview(ctx: Context, message: ChatMessage?, withoutMention: Boolean) {
        if (message == null) {
            quotePreview.l(null)
            return
        }
        val builder = SpannableStringBuilder()
        val account = this.getCardService().getAccount()
        // The sender prefix is left out when the sender's contactId equals the current account's
        // email. The mention check below uses the same comparison.
        if (account?.email != message.sender.contactId) {
            builder.append(message.sender.displayName + ":")
        }
        // Recalled messages show a fixed placeholder, and their content is never parsed.
        if (message.isRecalled) {
            builder.append(ctx.getResources().getString(R.string.message_recalled))
        } else {
            val content = MessageProto.Content.parseFrom(message.content)
            MessageTransformer.appendMessageContent(data = content, ctx = ctx, sb = builder, config = RenderConfig.forQuote())
        }
        val snapshot = this.getChatLiveData().e()
        var mentionReplacements: SpannableString? = null
        // A mention span is built only for group chats, only when mentions are wanted, and never
        // for one's own message. Otherwise the third value stays null.
        if (!withoutMention && snapshot?.chatType() == ChatType.ChatTypeGroup) {
            val targetEmail = message.sender.contactId
            val account2 = this.getCardService().getAccount()
            if (targetEmail != account2?.email) {
                mentionReplacements = this.buildContactSpan(
                    ctx,
                    message.sender.contactId, message.sender.displayName)
            }
        }
        this.quotePreview.l(Triple(message, SpannableString(builder), mentionReplacements))
    }

    fun getLatestSeq(): AtomicLong {
        return this.latestSeq
    }

    fun registerSdkPush() {
        Logger.logInfo("ChatViewModel", "registerSdkPush")
        // The same listener instances are passed each time.
        this.getSdkClient().registerListener(PushCommand.NEW_CHAT_MESSAGE, this.newMessageListener)
        this.getSdkClient().registerListener(PushCommand.UPDATE_CHAT_MESSAGE, this.updateMessageListener)
        this.getSdkClient().registerListener(PushCommand.FEED_ITEM, this.feedItemListener)
        this.getSdkClient().registerListener(PushCommand.ACCOUNT_INFO, this.accountInfoListener)
        this.getSdkClient().registerListener(PushCommand.SYNC, this.syncListener)
        this.getSdkClient().registerListener(PushCommand.CARD_SCHEMA, this.cardSchemaListener)
        this.getSdkClient().registerListener(PushCommand.CARD, this.cardListener)
        this.getSdkClient().registerListener(PushCommand.GLOBAL_CALLBACK, this.globalCallbackListener)
    }

    fun getLastSentSeq(): AtomicLong {
        return this.lastSentSeq
    }

    fun onMessageUpdated(context: Context, oldMessage: PinInfo, newMessage: PinInfo) {
        val message = newMessage.message
        // Only the new message is pinned. A null message does nothing.
        if (message != null) {
            pinChatMessage(context, message)
        }
    }

    fun findEarliestPendingMessage(): PinInfo? {
        val list = this.sendingMessages.e()
        if (list == null) {
            return null
        }
        val iterator = list.iterator()
        var min: PinInfo? = null
        if (iterator.hasNext()) {
            min = iterator.next()
            if (iterator.hasNext()) {
                // Finds the entry with the smallest timestamp. The strict comparison keeps the
                // earlier element on ties. A null or empty list gives null.
                var minimum = min.timestamp
                var element: PinInfo
                do {
                    element = iterator.next()
                    val element2 = element.timestamp
                    if (minimum > element2) {
                        min = element
                        minimum = element2
                    }
                } while (iterator.hasNext())
            }
        }
        return min
    }

    suspend fun reportEmoji(emojiId: String?) {
        try {
            val lastSentReq = this.getSdkClient()
            val emRequest = EmojiRequest.newBuilder().setEmojiId(emojiId).build()
            lastSentReq.callMethod(
                CallMethod.CALL_METHOD_REPORT_IM_RECENT_EMOJI,
                emRequest,
                null
            )
            Logger.logDebug("ChatViewModel", "reportEmoji success emojiId:$emojiId")
        } catch (throwable: Throwable) {
            // Failures are logged and not rethrown to the caller.
            Logger.logErrorWithCause("ChatViewModel", "reportEmoji failed", throwable)
        }
    }

    companion object {
        fun copyMessage(context: Context, messageData: MessageProto.Content) {
            val builder = SpannableStringBuilder()
            // The clipboard gets the rendered text plus the raw serialized content.
            MessageTransformer.appendMessageContent(context, builder, messageData, RenderConfig.forClipboard())
            copyToClipboard(context, builder, messageData.toByteArray())
        }

        fun copyToClipboard(context: Context, plainTextResult: SpannableStringBuilder, bs: ByteArray?) {
            // The application context is used for the clipboard service, so a short-lived caller
            // context is not held.
            val manager = context.getApplicationContext().getSystemService("clipboard") as ClipboardManager
            val data = ClipData.newPlainText("label", plainTextResult)
            // The first item is plain text for any app. The optional second item carries the
            // serialized message in the "messageClipboard" extra.
            if (bs != null) {
                // 附带原始消息数据，便于应用内粘贴时还原
                val intent = Intent()
                intent.putExtra("messageClipboard", bs)
                data.addItem(ClipData.Item("", "", intent, null))
            }
            manager.setPrimaryClip(data)
            Toast.makeText(context, R.string.copy_success, Toast.LENGTH_SHORT).show()
        }
    }
}
