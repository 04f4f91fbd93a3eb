/*
 * Holds the state of one open conversation and runs every action its chat screen takes on it.
 * loadConversation enters the chat through sdkClient, seeds the sequence counters and loads a
 * first page. Every later change to messages goes into the MessageWindowList repository, and each
 * change that returns true is followed by refreshMessageList, which posts (event, list) to
 * messageList3 and subscribes new card entities. Sends create a message, add it to the window,
 * send it and swap the sent copy in. Pushes reach the on*Push handlers through listeners that
 * registerSdkPush and unregisterSdkPush must pair, and onCleared drops card subscriptions.
 */
package app.chat2

import app.card3.Card
import app.card.template.CardTransformer
import app.chat.message.MessageModel
import app.sdk.PushListener
import app.sdk.SdkClient
import app.util.Logger
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import inject.LazyResolver
import java.util.Collections
import java.util.HashSet
import java.util.LinkedHashSet
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.launch
import app.account.Account
import app.account.AccountService
import storage.MessageReEditCache
import storage.SessionStorage
import android.text.Spannable
import android.util.Base64
import android.widget.Toast
import app.chat.message.ChatMessage
import app.message.transform.MessageTransformer
import route.RouteProto.DraftContent
import route.RouteProto.GetMessagesRequest
import route.RouteProto.GetMessagesResponse
import route.RouteProto.RecallMessageRequest
import route.RouteProto.ReportVoicePlayStatusRequest
import route.RouteProto.ReportVoicePlayStatusResponse
import route.RouteProto.SaveDraftRequest
import improto.ImMemeProto.MessageListOrder
import app.res.StringRes
import android.text.Spanned
import android.text.style.URLSpan
import app.chat.adapter.EmojiData
import app.message.span.EmojiSpan
import app.message.span.MentionSpan
import app.message.span.MessageSpan
import app.chat.parser.RichTextDigestUtil
import app.chat.message.RequestBuilder
import app.proto.MessageProto
import app.util.ServerEnvConfig
import app.media.model.MediaFile
import com.google.gson.Gson
import improto.ImMemeProto
import improto.ImMemeProto.MessageItem
import java.util.ArrayList
import java.util.UUID
import analytics.bridge.UbaChannelBridge
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import app.asr.SpeechRecognizer
import app.chat.adapter.isSingleOrEligibleGroup
import app.chat.message.MessageModel.VoiceModel
import app.util.FileUtils
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.briravio.REDcity.redcity.route.RouteUtils
import java.io.File
import app.chat.message.AppChatMenusResponse
import app.chat.message.PinInfo
import kotlin.math.max
import com.briravio.REDcity.redcity.RedCityApplication
import conversation.ConversationProto.ChatType
import conversation.ConversationProto.Conversation
import conversation.ConversationProto
import push.PushProto.PushCommand
import kotlinx.coroutines.GlobalScope
import rpc.RpcProto.CallMethod
import route.RouteProto.BizType
import route.RouteProto.GetMentionsRequest
import route.RouteProto.GetMentionsResponse
import route.RouteProto.SetMessageLocalExtRequest
import route.RouteProto.SetMessageLocalExtResponse
import route.RouteProto.UploadFileRequest
import route.RouteProto.UploadFileResponse
import route.RouteProto.FileUploadScene
import android.app.Application
import android.text.SpannableString
import android.text.SpannableStringBuilder
import androidx.core.net.toUri
import callback.AsyncImageCallback
import app.chat.message.isChatContent
import app.res.ColorRes
import span.RoundedBackgroundSpan
import app.util.dpToPx
import app.message.transform.MTConfig
import java.net.URLEncoder
import app.chat.message.MessageModel.CardModel
import java.util.LinkedHashMap
import kotlin.coroutines.CoroutineContext
import push.PushProto
import route.RouteProto
import model.CardData
import model.ElementSchema
import app.chat.adapter.EmojiStore
import app.contacts.ContactProto
import android.content.ClipData
import android.content.ClipboardManager
import app.R
import route.RouteProto.ChatRequest
import route.RouteProto.ChatResponse
import route.RouteProto.EmojiRequest
import route.RouteProto.ReadRequest
import route.RouteProto.MentionRecord
import route.RouteProto.UnsubscribeRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import app.card3.MessageCardMeta
import app.chat.message.toMessageEntity
import app.util.Logger.logDebug
import app.util.Logger.logInfo
import app.util.Logger.logVerbose
import app.util.Logger.logWarning
import app.meeting.MeetingInfo
import app.cards.proto.CardsProto
import app.chat.message.AppMenu

/**
 * Log tag used by some members; others pass the same text as a literal, so both spellings must
 * change together.
 */
private const val TAG = "ChatViewModel"

/**
 * Tied to one conversationId for its whole life: every request below sets that id, and the push
 * handlers drop items from other chats. sdkClient and accountService go to BaseMessageListVM, and
 * the methods here reach them through the base class.
 */
class ChatViewModel(
    accountService: AccountService,
    sdkClient: SdkClient,
    val conversationId: String
) : BaseMessageListVM(sdkClient, accountService) {

    /**
     * Read by isMessageListAtBottom and written only by setMessageListAtBottom, so it holds
     * whether the message list sits at its bottom.
     */
    var isLoading = false

    @Volatile
    private var isLoadingAtFirst: Boolean = false

    @Volatile
    private var isLoadingAtLast: Boolean = false

    @Volatile
    var isActive = false

    /**
     * The chat's last seq: loadConversation seeds it from the conversation's lastSeq and
     * onConversationPush overwrites it. Pull loads pass it as MessageListState.lastSeq, and
     * lastMessageSeq exposes it to sends and new-message pushes.
     */
    private val firstSeqId = AtomicLong(-1)
    /**
     * Seeded from the same lastSeq as firstSeqId but never updated by pushes. Pull loads pass it
     * as lastReadSeq, so it keeps the value seen on the first successful load.
     */
    private val lastMessageId = AtomicLong(-1L)
    /**
     * Owns the loaded window of messages. Its update and add methods return whether the window
     * changed, and callers post a refresh only on true.
     */
    private val repository = MessageWindowList(conversationId)
    private val anchorSeqId = AtomicLong(-1L)
    /**
     * Receives raw push data maps through publishMessages.
     */
    private val chatMessages = MutableLiveData<Map<String, Any>>()
    private val readSeqId = AtomicLong(-1L)
    val jumpSeqId = AtomicLong(-1L)
    private val newMessageCount = AtomicInteger(0)
    private val conversationList = MutableLiveData<List<ConversationProto.ChatContact>>()
    /**
     * Null until loadConversation succeeds, and posted back to null when entering fails. Most send
     * and load paths return early while it is null. postValue delivers the value later, so code
     * that runs right after a post must use the local object.
     */
    private val conversation = MutableLiveData<Conversation?>(null)
    private val messageListState = MutableLiveData<Int>(-1)
    private val highlightSeqId = AtomicLong(-1L)
    private val highlightMessageId = MutableLiveData<String>()
    /**
     * The pinned messages. ProcessMessagesJob fills it sorted newest pinTime first, and it is set
     * to an empty list when the chat has no pins or is not a normal chat. findMessageById,
     * isGlobalPinMessage and hasPendingMessages read its latest value.
     */
    private val pinMessages = MutableLiveData<List<PinInfo>>()
    /**
     * Its cacheSp maps a message id to a time in epoch milliseconds. sendMessage stamps the sent
     * id when its mentionDynamicYear flag is set, and revokeMessage restamps an id that is already
     * present.
     */
    private val revokeTimePrefs: Lazy<MessageReEditCache> = LazyResolver.resolve()
    /**
     * Written only by updateInputState; a conversation push with an unread mention or reply resets
     * it to InputIdle.
     */
    private var callback: InputState = InputState.InputIdle









    // Ids of messages whose read state has already been reported
    private val loadingIds = Collections.synchronizedSet(LinkedHashSet<String>())
    private val messageList = MutableLiveData<List<MessageModel>>()
    /**
     * User ids from the first loadMentionRecords(true) response. Later loads with false drop
     * records from these users, so the below list never repeats a user from the first list.
     */
    private val mentionedUserIds = Collections.synchronizedSet(HashSet<String>())
    private val forwardResult = MutableLiveData<Pair<Boolean, String?>>()
    private val filteredMentionRecords = MutableLiveData<List<Pair<String, MessageModel>>?>()
    /**
     * True after entering the chat fails and false after it succeeds; the screen reads it through
     * getMessageListError.
     */
    private val messageListError = MutableLiveData<Boolean>(false)
    /**
     * Subscribe ids returned by the card WS subscribe calls; unsubscribeAllCards walks them when
     * the ViewModel is cleared.
     */
    private val cardMessageIds = mutableSetOf<String>()
    private val messageIdSet = mutableSetOf<String>()
    private val selectedMessages = MutableLiveData<List<MessageModel>>()

    fun getMessageListError(): LiveData<Boolean> {
        return messageListError
    }

    /**
     * Parses text as the card schema and traceId as its data into a Card. Returns (null, update)
     * for empty text, for a schema and data equal to the card already held, or for a failed parse.
     * Returns (card, update) when the message is no longer a card in the window. Otherwise returns
     * (card, rebuilt model), and the list is refreshed only if the window accepted the model.
     */
    override suspend fun buildLinkCard(
        update: MessageModel.CardModel,
        text: String?,
        traceId: String?,
        tag: String?
    ): Pair<Card?, MessageModel.CardModel?> {
        Logger.logDebug("ChatViewModel", "updateCardUI begin msgId:${update.msgModelId} when scene:$tag")
        if (text.isNullOrEmpty()) {
            Logger.logInfo(
                "ChatViewModel",
                "updateCardUI failed schemaStr isNullOrEmpty when scene:$tag"
            )
            return Pair(null, update)
        }
        if (update.cardInfo?.schemaStr == text && update.cardInfo?.dataStr == traceId) {
            Logger.logInfo(
                "ChatViewModel",
                "updateCardUI failed schemaAndData same when scene:$tag"
            )
            return Pair(null, update)
        }
        // The meta carries the card entity id, which is empty when the entity has no meta, and the
        // sender's contact id. buildCardMeta adds the chat id and whether the signed-in account
        // sent the message.
        val cardMeta = update.cardMessageEntity.let {
            val id = it.meta?.entityId ?: ""
            val pid = update.chatMessage.creator.contactId
            buildCardMeta(id, pid, null)
        }
        val card = CardTransformer(text, traceId, cardMeta).parseCard()
        if (card == null) {
            Logger.logDebug("ChatViewModel", "updateCardUI failed cardIsNull when scene:$tag")
            return Pair(null, update)
        }
        // The stored model is rebuilt rather than the argument, so pinned, revealed and status set
        // on the window copy survive the new card.
        val currMm = repository.findMessageById(update) as? MessageModel.CardModel
        if (currMm == null) {
            Logger.logWarning("ChatViewModel", "updateCardUI failed currMm null")
            return Pair(card, update)
        }
        // Rebuild the stored model so it carries the freshly parsed card
        val updateMm = MessageModel.CardModel(
            msgModelId = currMm.msgModelId,
            messageUIType = currMm.messageUIType,
            chatMessage = currMm.chatMessage,
            cardMessageEntity = currMm.cardMessageEntity,
            cardInfo = card
        ).apply {
            pinned = currMm.pinned
            revealed = currMm.revealed
            status = currMm.status
        }

        // Keyed by msgModelId. On false nothing is refreshed, yet the rebuilt model is still
        // returned to the caller.
        val result = repository.updateMessageModel(mapOf(update.msgModelId to updateMm))
        if (result) {
            Logger.logDebug("ChatViewModel", "updateCardUI success msgId:${update.msgModelId} when scene:$tag")
            refreshMessageList(ChatLoadEvent.OnMessageCardAsyncLoad)
        }
        return Pair(card, updateMm)
    }

    /**
     * Posts one JSON object per target chat to the share-record endpoint, each with
     * sourcePlatform, chatId and, when messageId is not null, messageId. Forwarding to chats a and
     * b with messageId null sends two objects without messageId. Any failure is only logged.
     */
    suspend fun reportForwardMessages(
        context: Context,
        sourcePlatform: String,
        newChatId: List<String>,
        messageId: String?
    ) {
        try {
            val client = sdkClient
            val response = client.call(
                CallMethod.CALL_METHOD_API_REQUEST,
                RouteProto.ApiRequest.newBuilder().setMethod("post").setUrl(
                    ServerEnvConfig.getBaseUrl(
                        context,
                        "im"
                    ) + "/redimgateway/web/api/share/version/v1/record/report"
                )
                    .setBody(ElementSchema().apply {
                        newChatId.forEach { nci ->
                            add(CardData().apply {
                                put("sourcePlatform", sourcePlatform)
                                put("chatId", nci)
                                messageId?.let { mi ->
                                    put("messageId", mi)
                                }
                            })
                        }
                    }.toString()).build(), { bytes: ByteArray -> RouteProto.ApiResponse.parseFrom(bytes) }
            )
            Logger.logDebug("ChatViewModel", "reportForward success $response")
        } catch (th: Throwable) {
            Logger.logErrorWithCause("ChatViewModel", "reportForward failed", th)
        }
    }

    /**
     * Looks only in the loaded pin list, not the message window. Returns null when pins have not
     * loaded or the id is not pinned.
     */
    fun findMessageById(messageId: String): PinInfo? {
        return pinMessages.value?.find {
            it.messageId == messageId
        }
    }

    fun reportMessageRead(id: String) {
        if (loadingIds.contains(id)) return

        // Runs in viewModelScope, so the caller does not wait and a pending report is cancelled
        // with the ViewModel.
        viewModelScope.launch {
            try {
                sdkClient.call(
                    CallMethod.CALL_METHOD_REPORT_CHAT_MESSAGE_READ,
                    RouteProto.ReportChatMessageReadRequest.newBuilder()
                        .setChatId(conversationId)
                        .setMessageId(id).build(),
                    null
                )
                // An id enters loadingIds only after its call returns, so a failed report leaves
                // it out and the next call for it tries again.
                loadingIds.add(id)
                Logger.logDebug("ChatViewModel", "reportMessageRead $id success")
            } catch (th: Throwable) {
                Logger.logWarning("ChatViewModel", "reportMessageRead $id failed ${th.message}")
            }
        }
    }

    val firstSeq = AtomicLong()
    val lastSeq = AtomicLong()
    /**
     * Read position of the chat. onConversationPush sets it from redDotEliminatePos, and
     * sendMessage and onNewChatMessage pass it as lastReadSeq.
     */
    val readSeq = AtomicLong()
    val unreadSeq = AtomicLong()
    val firstLoadState = MutableLiveData<Any?>()
    val pendingCount = AtomicInteger()
    val conversationState = MutableLiveData<Any?>()
    /**
     * Adapter index that scrollToMessage posts when the target is already loaded.
     */
    val scrollPosition = MutableLiveData<Int>()
    val syncSeq = AtomicLong()
    /**
     * The input box text. updateInputContent sets it on the main thread, and editRevokedContent
     * posts it from any thread.
     */
    val inputContent = MutableLiveData<CharSequence>()
    var footer: InputState? = null
    val pushListener = PushListener { }
    val headerState = MutableLiveData<Any?>()
    private val _bottomState = MutableLiveData<Any?>()
    val bottomState: LiveData<Any?>
        get() = _bottomState
    val panelState = MutableLiveData<Any?>()
    private val _settingState = MutableLiveData<Any?>()
    val settingState: LiveData<Any?>
        get() = _settingState

    /**
     * Reports the voice message as played, using its chat message id. Nothing is returned, and the
     * outcome is only logged.
     */
    suspend fun reportVoiceMessagePlayed(voice: MessageModel.VoiceModel) {
        // A failed request falls through with Unit, so only a null response counts as failure here
        val resp = try {
            sdkClient.call(
                CallMethod.CALL_METHOD_REPORT_VOICE_MESSAGE_PLAY_STATUS,
                ReportVoicePlayStatusRequest.newBuilder().setMsgId(voice.chatMessage.id).build(),
                { bytes: ByteArray -> ReportVoicePlayStatusResponse.parseFrom(bytes) }
            )
        } catch (e: Throwable) {
            Logger.logInfo("ChatViewModel", "voiceMsgStatus request failed, $e")
            Unit
        }
        if (resp == null) {
            Logger.logError("ChatViewModel", "voiceMsgStatus failed resp null")
            return
        }
        Logger.logInfo("ChatViewModel", "voiceMsgStatus succeed")
    }

    fun robRedPacket(ctx: Context, message: MessageModel) {
        viewModelScope.launch {
            Logger.logInfo("ChatViewModel", "redPacketRobCallback onSuccess: $message")
        }
    }

    /**
     * Stores resolved link metadata and previews on the window's copy of a rich-text message.
     * Unlike buildLinkCard, status, revealed, pinned and extras come from the argument, not from
     * the stored copy. A message that is missing from the window or is of another kind is logged
     * and left alone.
     */
    override suspend fun saveLinkCards(linkCard: MessageModel.RichTextModel, metaMap: LinkedHashMap<String, Any>, previewMap: LinkedHashMap<String, Any>) {
        val found = repository.findMessageById(linkCard)
        if (found == null || found !is MessageModel.RichTextModel) {
            Logger.logError("ChatViewModel", "updateLinkCardUI failed $linkCard")
            return
        }
        val updated = MessageModel.RichTextModel(found.msgModelId, found.messageUIType, found.chatMessage, found.widget, found.richTextWidget, found.imageBeans, found.elements, metaMap, previewMap)
        updated.status = linkCard.status
        updated.revealed = linkCard.revealed
        updated.pinned = linkCard.pinned
        updated.extras = linkCard.extras
        val changes = mapOf(linkCard.msgModelId to updated)
        if (!repository.updateMessageModel(changes)) {
            return
        }
        refreshMessageList(ChatLoadEvent.OnMessageLinkCardAsyncLoad)
    }

    /**
     * Recalls the message on the server. viewModelScope runs on the main dispatcher, so the
     * failure toast is shown on the main thread.
     */
    fun revokeMessage(ctx: Context, message: ChatMessage) {
        val msgId = message.id
        viewModelScope.launch {
            try {
                val start = System.currentTimeMillis()
                val sdk = sdkClient
                val build = RecallMessageRequest.newBuilder()
                    .setChatId(conversationId)
                    .setMessageId(msgId)
                    .build()
                sdk.call(CallMethod.CALL_METHOD_RECALL_MESSAGE, build, null)
                Logger.logInfo("ChatViewModel", "revokeMessage success duration:${System.currentTimeMillis() - start}")
                // Only ids already in the cache get the new time; sendMessage puts an id there
                // only when its mentionDynamicYear flag is set.
                if (revokeTimePrefs.value.cacheSp.contains(msgId)) {
                    revokeTimePrefs.value.cacheSp.edit().putLong(msgId, System.currentTimeMillis()).apply()
                }
            } catch (e: Throwable) {
                Logger.logErrorWithCause("ChatViewModel", "revokeMessage failed", e)
                Toast.makeText(ctx, StringRes.revokeFailed, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Uses setValue, so it must run on the main thread; editRevokedContent is the posting variant.
     */
    fun updateInputContent(content: CharSequence) {
        inputContent.value = content
    }

    /**
     * Keeps, in window order, the ids of loaded messages that are both picked in pendingMessageIds
     * and chat content. Picked ids no longer in the window drop out: picking m1, m2 and m9 with
     * only m1 and m2 loaded gives {m1, m2}.
     */
    suspend fun getForwardableMessageIds(): Set<String> {
        val ids = repository.getMessages().mapNotNull { item ->
            if (pendingMessageIds.contains(item.chatMessage.id) && item.messageUIType.isChatContent) {
                item.chatMessage.id
            } else {
                null
            }
        }.toSet()
        Logger.logDebug("ChatViewModel", "getForwardableMessageIds size:${ids.size}")
        return ids
    }

    /**
     * Forwards the picked messages, in window order, to each chat of [chatIds]: each is created
     * there with the same content and sent. A failed message is logged and the rest still go.
     */
    suspend fun sendForwardMessages(context: Context, chatIds: List<Any>) {
        // The window is read again so messages go out in window order rather than in pick order.
        val ids = getForwardableMessageIds()
        val messages = repository.getMessages().filter { ids.contains(it.chatMessage.id) && it.messageUIType.isChatContent }
        // A null mode falls to the one-by-one branch, the same as FORWARD_MESSAGE_MODE_SINGLE.
        if (forwardMessageMode == RouteProto.ForwardMode.FORWARD_MESSAGE_MODE_GROUP) {
            // Merged: one message to each chat, its preview the first digests, the messages kept in a forward group.
            val forward = MessageProto.ForwardMessage.newBuilder().setTitle("聊天记录").addAllDigests(messages.take(4).map { it.chatMessage.abbrevContent })
            for (chatId in chatIds.map { it.toString() }) {
                try {
                    // The merged content carries only the title and digests; the picked ids and
                    // this chat's id go in separate request fields.
                    val request = RouteProto.CreateMessageRequest.newBuilder().setChatId(chatId).setMsgType(ImMemeProto.MessageType.MESSAGE_TYPE_FORWARD_MESSAGE_GROUP)
                        .setContent(MessageProto.Content.newBuilder().setForward(forward).build().toByteString()).setDigest("[聊天记录]")
                        .addAllForwardMessageIds(messages.map { it.chatMessage.id }).setSourceChatId(conversationId).build()
                    // A null created item skips that chat without a send; the created item is sent
                    // as returned.
                    val created = sdkClient.call(CallMethod.CALL_METHOD_CREATE_MESSAGE, request) { bytes: ByteArray -> MessageItem.parseFrom(bytes) } ?: continue
                    sdkClient.call(CallMethod.CALL_METHOD_SEND_MESSAGE, created) { bytes: ByteArray -> MessageItem.parseFrom(bytes) }
                } catch (e: Throwable) {
                    Logger.logErrorWithCause("ChatViewModel", "sendForwardMessages merged failed chatId:$chatId", e)
                }
            }
            return
        }
        // One by one: the outer loop is the chat, so 2 chats and 3 messages make 6 create and 6
        // send calls, all for the first chat before the second. A failure only skips that one
        // message.
        for (chatId in chatIds.map { it.toString() }) {
            for (mm in messages) {
                val message = mm.chatMessage
                try {
                    // Content, type and digest are copied as stored; no reply or source chat is
                    // set on these copies.
                    val request = RouteProto.CreateMessageRequest.newBuilder().setChatId(chatId).setContent(message.content)
                        .setMsgType(message.type).setDigest(message.abbrevContent).build()
                    val created = sdkClient.call(CallMethod.CALL_METHOD_CREATE_MESSAGE, request) { bytes: ByteArray -> MessageItem.parseFrom(bytes) } ?: continue
                    sdkClient.call(CallMethod.CALL_METHOD_SEND_MESSAGE, created) { bytes: ByteArray -> MessageItem.parseFrom(bytes) }
                } catch (e: Throwable) {
                    Logger.logErrorWithCause("ChatViewModel", "sendForwardMessages failed chatId:$chatId msgId:${message.id}", e)
                }
            }
        }
        // Logged only for the one-by-one branch, because the merged branch has already returned.
        Logger.logInfo("ChatViewModel", "sendForwardMessages chats:${chatIds.size} messages:${messages.size}")
    }

    /**
     * Saves the draft on the server first, then locally under conversationId. If the server call
     * throws, the local copy is left as it was.
     */
    suspend fun saveDraftMessage(content: CharSequence?) {
        try {
            val sdk = sdkClient
            val id = CallMethod.CALL_METHOD_SAVE_DRAFT_MESSAGE
            val build = SaveDraftRequest.newBuilder().setConversationId(conversationId)
            val selected = quotePreview.value?.first
            // A draft object is attached when there is text or a quote. With only a quote, or with
            // blank text, the draft goes out with no text and no reply ids; with neither, the
            // request has no draft at all.
            if (!content.isNullOrEmpty() || selected != null) {
                val draft = DraftContent.newBuilder()
                if (!content.isNullOrEmpty() && !content.isBlank()) {
                    draft.setText(content.toString())
                    // Reply ids are set only together with non-blank text.
                    if (selected != null) {
                        draft.setReplyMsgId(selected.id)
                        draft.setReplySenderId(selected.creator.contactId)
                    }
                }
                build.setDraft(draft.build())
            }
            sdk.call(id, build.build(), null)
        } catch (e: Throwable) {
            Logger.logError("ChatViewModel", "saveDraftMessage failed ${e.message}")
            // Skips the local save, so the local and server drafts match only when both writes
            // succeed.
            return
        }
        try {
            if (!content.isNullOrEmpty()) {
                // Drafts are stored as Base64 of the transformed proto, plain text too, so
                // readDraft decodes every entry alike.
                val proto = MessageTransformer.buildMessage(content as? Spannable ?: SpannableString(content))
                // Flags 0 equal Base64.DEFAULT, the flags readDraft decodes with.
                getDraftPrefs().preferences.edit().putString(conversationId, Base64.encodeToString(proto.toByteArray(), 0)).apply()
            } else {
                // Null or empty content removes the local entry.
                getDraftPrefs().preferences.edit().remove(conversationId).apply()
            }
            Logger.logDebug("ChatViewModel", "saveDraftMessage success")
        } catch (e: Throwable) {
            Logger.logError("ChatViewModel", "saveDraftMessage failed ${e.message}")
        }
    }

    /**
     * Searches the list last posted to messageList3, not the repository. InvisibleModel rows are
     * skipped so the index points at a visible row. Nothing happens before the first post.
     */
    fun scrollToMessage(msgId: String, seq: Long) {
        val value = messageList3.value ?: return
        val list = value.second ?: return
        for (index in list.indices) {
            val item = list[index]
            if (msgId == item.chatMessage.id && item !is MessageModel.InvisibleModel) {
                scrollPosition.postValue(index)
                return
            }
        }
        // Target is not in the loaded window: load messages around it
        viewModelScope.launch {
            loadDestSeqAndClear(conversation.value, seq)
        }
    }

    /**
     * Picks the given message and every chat-content message after it in the window, at most 100,
     * and replaces the current pick. In a window of 150 chat-content messages with the target at
     * index 20, this gives 130 ids, shows a toast, and keeps the first 100 from index 20.
     */
    suspend fun selectMessagesToBottom(ctx: Context, message: MessageModel) {
        val list = repository.getMessages()
        val ids = LinkedHashSet<String>()
        var startIndex = list.size - 1
        for (i in list.indices) {
            // If the message is not found, startIndex stays on the last index, so only the final
            // message can be picked. The match uses the model's equals.
            if (list[i] == message) startIndex = i
            if (i >= startIndex && list[i].messageUIType.isChatContent) {
                ids.add(list[i].chatMessage.id)
            }
        }
        Logger.logDebug("ChatViewModel", "selectMessageIdsToBottom size:${ids.size}")
        if (ids.size > 100) {
            Toast.makeText(ctx, "最多仅能选择 100 条消息", Toast.LENGTH_SHORT).show()
        }
        this.pendingMessageIds.clear()
        // take on the LinkedHashSet keeps window order, so the cap drops the far end.
        this.pendingMessageIds.addAll(ids.take(100))
    }

    /**
     * Fetches one page of up to 20 messages in the given order from the anchor. Callers pass a seq
     * in string form as the anchor, or null for no anchor. A null response gives null. Exceptions
     * reach the caller, and every caller catches them.
     */
    private suspend fun getMessages(order: MessageListOrder, anchorMsgId: String?): List<MessageItem>? {
        val sdk = sdkClient
        val builder = GetMessagesRequest.newBuilder().setChatId(conversationId).setLimit(20).setOrder(order)
        if (anchorMsgId != null) {
            builder.setAnchorMsgId(anchorMsgId)
        }
        val response = sdk.call(
            CallMethod.CALL_METHOD_GET_MESSAGES,
            builder.build(),
            { bytes: ByteArray -> GetMessagesResponse.parseFrom(bytes) }
        ) as GetMessagesResponse?
        return response?.itemsList
    }


    /**
     * 发送消息
     * 解析文本中的链接、@提及和 emoji，构建富文本 Body 并发送。
     * 若无链接、提及和 emoji 则以纯文本发送。
     *
     * @param spannable 编辑器中的富文本内容
     */
    suspend fun sendEditorMessage(spannable: Spannable) {
        // 1. 移除已有的 URLSpan
        val urlSpans = spannable.getSpans(0, spannable.length, URLSpan::class.java)
        // Link spans are rebuilt from scratch so edited or deleted links lose their old span; step
        // 2 marks exactly what the regex finds now.
        for (span in urlSpans) {
            spannable.removeSpan(span)
        }

        // 2. 用链接正则重新识别文本中的链接
        val thirdPartyLinks = ServerEnvConfig.instance.linkRegex().findAll(spannable.toString())
        var hasThirdPartyLinks = false
        for (link in thirdPartyLinks) {
            val start = link.range.first
            val end = link.range.last + 1
            val url = link.value
            // This writes into the caller's Spannable, so the editor text keeps the new URLSpans.
            spannable.setSpan(
                URLSpan(url),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            hasThirdPartyLinks = true
        }

        // 3. 重新获取所有涉及链接、提及、emoji 的对象 span。
        val spans = mutableListOf<Any>()
        // Only URLSpan and MessageSpan instances are kept. A kept span that is none of
        // MentionSpan, URLSpan or EmojiSpan adds no block and leaves startIndex unchanged, so its
        // text goes into the next text block.
        spannable.getSpans<Any>(0, spannable.length, Any::class.java)
            .forEach { span ->
                if (span is URLSpan || span is MessageSpan) {
                    spans.add(span)
                }
            }
        // Sorting by start lets one pass cut the text between spans in order.
        spans.sortBy { spannable.getSpanStart(it) }

        // 4. 若无链接、提及或emoji，以纯文本发送并返回。
        if (!hasThirdPartyLinks && spans.isEmpty()) {
            sendTextMessage(spannable)
            return
        }

        val blocks = mutableListOf<MessageProto.Block.Builder>()
        // root and paragraph are tree nodes, and each content piece is a block element that
        // buildIdRequest ties to its node by id. For the text hi @A, the paragraph gets the
        // children text and mention, and blocks holds paragraph, text and mention.
        val root = RequestBuilder.buildUuidRequest("root")
        // 段落块
        val paragraph =
            RequestBuilder.buildUuidRequest("paragraph")
        val paragraphBlock =
            RequestBuilder.buildIdRequest("paragraph", paragraph.id)
                .setParagraph(MessageProto.EmptyMessage.newBuilder().build())
        // The paragraph element goes first, before the elements of its children.
        blocks.add(paragraphBlock)

        // 5. 遍历所有富文本对象，构建 paragraph 块的子元素。
        var startIndex = 0
        var mentionFlag = false
        // 保存链接 key 与对应链接块，便于解析后回填
        val saveList = mutableMapOf<MessageProto.Link.Builder, MessageProto.Block.Builder>()
        var singleEmojiBody: MessageProto.Emoji? = null
        for (span in spans) {
            val spanStart = spannable.getSpanStart(span)
            val spanEnd = spannable.getSpanEnd(span)
            // Text before the span becomes its own text block; adjacent spans leave no gap and add
            // none.
            if (spanStart > startIndex) {
                // 补充span前的文本。
                val text = RequestBuilder.buildUuidRequest("text")
                val textBlock = RequestBuilder.buildIdRequest("text", text.id)
                val textSetting = MessageProto.Settings2.newBuilder()
                textSetting.setText(spannable.subSequence(startIndex, spanStart).toString())
                textBlock.setText(textSetting)
                paragraph.addChildren(text)
                blocks.add(textBlock)
            }
            if (span is MentionSpan) {
                mentionFlag = true
                // 处理 MentionSpan。
                val mentionItem = RequestBuilder.buildUuidRequest("mention")
                val mentionItemBlock = RequestBuilder.buildIdRequest("mention", mentionItem.id)
                mentionItemBlock.setMention(span.message)
                paragraph.addChildren(mentionItem)
                blocks.add(mentionItemBlock)
                startIndex = spanEnd
            } else if (span is URLSpan) {
                // 处理 URLSpan。
                val mmessageItem = RequestBuilder.buildUuidRequest("link")
                val linkText = spannable.subSequence(spanStart, spanEnd).toString()
                val linkUrl = span.url
                // The key is the visible text even when it differs from the span's url; the
                // mismatch is only logged.
                if (linkText != linkUrl) {
                    Logger.logWarning("ChatViewModel", "sendEditorMessage url span valid subUrl:$linkText spanUrl:$linkUrl")
                }
                // The builder stays in saveList so the resolved title and icon can be written into
                // it. setLink with a builder builds a copy at that moment, which is why the block
                // is set again after the fill.
                val key = MessageProto.Link.newBuilder().setKey(linkText)
                val linkItemBlock = RequestBuilder.buildIdRequest("link", mmessageItem.id)
                linkItemBlock.setLink(key)
                saveList[key] = linkItemBlock
                paragraph.addChildren(mmessageItem)
                blocks.add(linkItemBlock)
                startIndex = spanEnd
            } else if (span is EmojiSpan) {
                val emojiItem = RequestBuilder.buildUuidRequest("emoji")
                val emojiItemBlock = RequestBuilder.buildIdRequest("emoji", emojiItem.id)
                emojiItemBlock.setEmoji(span.message)
                paragraph.addChildren(emojiItem)
                blocks.add(emojiItemBlock)
                startIndex = spanEnd
                // An emoji message is sent instead only when one emoji span covers the whole text
                // and its key is in emojiLabels. An emoji together with any text stays rich text.
                if (spanStart == 0 && spanEnd == spannable.length && EmojiData.emojiLabels.containsKey(span.message.key)) {
                    // 整个内容只有一个 emoji 且在 emojiLabels 中，作为emoji消息发送
                    singleEmojiBody = span.message
                }
            }
        }

        // 6. 添加剩余的文本内容。
        if (startIndex < spannable.length) {
            val text = RequestBuilder.buildUuidRequest("text")
            val textBlock = RequestBuilder.buildIdRequest("text", text.id)
            val textSetting = MessageProto.Settings2.newBuilder()
            textSetting.setText(spannable.subSequence(startIndex, spannable.length).toString())
            textBlock.setText(textSetting)
            paragraph.addChildren(text)
            blocks.add(textBlock)
        }
        // 有链接时先解析链接，再回填标题和图标
        if (saveList.isNotEmpty()) {
            val keys = saveList.keys.map { it.key }
            // Gets metadata for every link key. A null response or a missing key leaves the link
            // with only its key, as set above.
            val linkParseResponse = resolveLinksBlock(keys, 1000L, null, null) as RouteProto.ResolveLinksResponse?

            val linkMap = linkParseResponse?.resolvedMap
            Logger.logInfo("ChatViewModel", "sendEditorMessage linkParseResponse:${linkMap?.size}")

            linkMap?.let { savePreUrl ->
                saveList.forEach { (saveKey, saveBlock) ->
                    val card = savePreUrl[saveKey.key]
                    if (card != null) {
                        if (card.icon.isNotEmpty()) {
                            saveKey.setIcon(card.icon)
                        }
                        // An empty title falls back to the key, so a resolved link always carries
                        // a title.
                        if (card.title.isNotEmpty()) {
                            saveKey.setTitle(card.title)
                        } else {
                            saveKey.setTitle(saveKey.key)
                        }
                    }
                    // Set again because the block still holds the copy built before the fill.
                    saveBlock.setLink(saveKey)
                }
            }
        }

        // 发送单独发emoji消息
        singleEmojiBody?.let { body ->
            val contentBody = MessageProto.Content.newBuilder().setEmoji(body).build()
            // The digest is the label in brackets. mentionDynamicYear is true and isReply defaults
            // to false, so the send is stamped but a shown quote is not attached to a lone emoji.
            sendMessage(ImMemeProto.MessageType.MESSAGE_TYPE_EMOJI, contentBody, "[" + body.label + "]", 0, true)
            return
        }

        // 构建并发送富文本消息。
        root.addChildren(paragraph)
        val bodyBuilder = MessageProto.Body.newBuilder().setRoot(root)
        blocks.forEach {
            bodyBuilder.addElements(it)
        }
        val body = bodyBuilder.build()
        val contentBody = MessageProto.Content.newBuilder().setRichText(body).build()
        // 生成富文本摘要
        val builder = StringBuilder()
        // The digest is derived from the built body, the same way sendImages makes its digest.
        RichTextDigestUtil.pickRichTextDigest(body, builder)
        // The level is 1 when the text had any mention, else 0. Both flags are true, so the send
        // is stamped in the recall cache and carries the quote when one is set.
        sendMessage(ImMemeProto.MessageType.MESSAGE_TYPE_RICH_TEXT, contentBody, builder.toString(), if (mentionFlag) 1 else 0, true, true)
    }


  /** 获取提及缓存 */
  fun getMentionCache(): Map<String, String> {
    // The mentions (account id to shown name) of the rich-text messages in the window.
    return repository.messages.filterIsInstance<MessageModel.RichTextModel>().flatMap { it.elements }
      .filterIsInstance<MessageProto.Block>().filter { it.hasMention() }.associate { it.mention.key to it.mention.value }
  }

    /** Puts the text of a message recalled by this account back into the input, to edit and send again. */
    fun editRevokedContent(content: CharSequence) {
        // Uses postValue, so any thread may call it; the value reaches observers on a later
        // main-thread pass.
        inputContent.postValue(content)
    }

    /** Sends a message whose send failed again (the resend button of the failed message). */
    suspend fun sendImages(
        context: Context,
        images: MutableList<MediaFile>
    ) {
        // One file is sent as its own image or video message; several files become one rich-text
        // message with one element per file. Any file with a blank path or video uri stops the
        // whole send with a toast before anything goes out.
        try {
            if (images.size == 1) {
                val firstImage = images.first()
                Logger.logDebug("ChatViewModel", "sendImages $firstImage")
                if (firstImage.isVideo) {
                    // For a video only the extra's videoUri is checked; the path is used as it is.
                    val uri = firstImage.parseExtra()?.videoUri
                    if (uri == null || uri.isBlank()) {
                        Toast.makeText(
                            context, StringRes.videoSendFailed, Toast.LENGTH_SHORT
                        ).show()
                        return
                    }
                    // options carries the file path and config carries the extra's videoUri.
                    val videoFile = MessageProto.VideoConfig.newBuilder()
                        .setUrl(firstImage.path)
                    val videoLink = MessageProto.VideoConfig.newBuilder()
                        .setUrl(firstImage.parseExtra()?.videoUri)
                    val content = MessageProto.Content.newBuilder().setVideo(
                        MessageProto.VideoMessage.newBuilder()
                            .setWidth(firstImage.width)
                            .setHeight(firstImage.height).setExt(firstImage.ext)
                            .setFlags(firstImage.parseExtra()?.videoDurationS ?: 0)
                            .setOptions(videoFile.build()).setConfig(videoLink.build()).build()
                    ).build()

                    sendMessage(ImMemeProto.MessageType.MESSAGE_TYPE_VIDEO, content, "[视频]", 4)
                } else {
                    val path = firstImage.path
                    if (path == null || path.isBlank()) {
                        Toast.makeText(
                            context, StringRes.imageSendFailed, Toast.LENGTH_SHORT
                        ).show()
                        return
                    }
                    val content = MessageProto.Content.newBuilder().setImage(
                        MessageProto.ImageMessage.newBuilder()
                            .setWidth(firstImage.width)
                            .setHeight(firstImage.height).setExt(firstImage.ext)
                            .setUrl(path).build()
                    ).build()
                    sendMessage(ImMemeProto.MessageType.MESSAGE_TYPE_IMAGE, content, "[图片]", 2)
                }
            } else {
                val rootNode = MessageProto.Column2.newBuilder()
                    .setId(UUID.randomUUID().toString()).setType("root")
                val list = ArrayList<MessageProto.Block>()
                val nodes = ArrayList<MessageProto.Column2>()
                // Bit 2 marks images, bit 4 marks videos
                var mediaFlags = 0
                for (file in images) {
                    if (file.isVideo) {
                        val uri = file.parseExtra()?.videoUri
                        if (uri == null || uri.isBlank()) {
                            Toast.makeText(
                                context, StringRes.videoSendFailed, Toast.LENGTH_SHORT
                            ).show()
                            return
                        }
                        val node = RequestBuilder.buildUuidRequest("video")
                        val videoFile = MessageProto.VideoConfig.newBuilder()
                            .setUrl(file.path)
                        val videoLink = MessageProto.VideoConfig.newBuilder()
                            .setUrl(file.parseExtra()?.videoUri)
                        val nodeId = node.id
                        val element = RequestBuilder.buildIdRequest("video", nodeId).setVideo(
                            MessageProto.VideoMessage.newBuilder()
                                .setWidth(file.width)
                                .setHeight(file.height).setExt(file.ext)
                                .setFlags(file.parseExtra()?.videoDurationS ?: 0)
                                .setOptions(videoFile.build()).setConfig(videoLink.build()).build()
                        ).build()
                        // The node goes into the root's children and the element into the element
                        // list, both in file order, so the rich text shows the files in the order
                        // they were picked.
                        nodes.add(node.build())
                        list.add(element)
                        // Two images and a video end at 2 or 4 = 6. All images give 2, the same
                        // level a single image is sent with.
                        mediaFlags = mediaFlags or 4
                    } else {
                        val picPath = file.path
                        if (picPath == null || picPath.isBlank()) {
                            Toast.makeText(
                                context, StringRes.imageSendFailed, Toast.LENGTH_SHORT
                            ).show()
                            return
                        }
                        val node = RequestBuilder.buildUuidRequest("image")
                        val nodeId = node.id
                        // The element takes the node's id, which ties the two together.
                        val element = RequestBuilder.buildIdRequest("image", nodeId).setImage(
                            MessageProto.ImageMessage.newBuilder()
                                .setUrl(picPath).setWidth(file.width)
                                .setHeight(file.height).setExt(file.ext)
                        ).build()
                        nodes.add(node.build())
                        list.add(element)
                        mediaFlags = mediaFlags or 2
                    }
                }
                rootNode.addAllChildren(nodes)
                val digest = StringBuilder()
                val richText = MessageProto.Body.newBuilder()
                    .setRoot(rootNode).addAllElements(list).build()
                val content = MessageProto.Content.newBuilder().setRichText(richText).build()
                // The digest comes from the built body.
                RichTextDigestUtil.pickRichTextDigest(richText, digest)
                sendMessage(
                    ImMemeProto.MessageType.MESSAGE_TYPE_RICH_TEXT, content, String(digest), mediaFlags
                )
            }
            // The analytics event fires after sendMessage returns, even when that send stopped
            // early, since sendMessage logs and returns quietly on its failures.
            val json = Gson().toJson(
                mapOf(
                    "chat_type" to conversation.value?.chatType?.ordinal,
                    "chat_id" to conversation.value?.chatId,
                    "number" to conversation.value?.memberCount,
                    "img_number" to images.size
                )
            )
            UbaChannelBridge.sendPageEvent("mobile_conversation", "REDcity_user_messenger", "CLICK", json)
        } catch (e: Exception) {
            Logger.logError("ChatViewModel", "choose image failed", e)
            Toast.makeText(
                context, StringRes.imageSendFailed, Toast.LENGTH_SHORT
            ).show()
        }
    }

    fun launchSendMedia(files: List<MediaFile>) {
        viewModelScope.launch {
        }
    }

    /**
     * Creates the message, adds it to the window, sends it and swaps the sent copy in, refreshing
     * the list after each window change. A failure at any step is logged and ends the call; after
     * a failed send the created copy stays in the window as added. level goes into the request's
     * data parse type.
     */
    suspend fun sendMessage(
        messageType: ImMemeProto.MessageType, content: MessageProto.Content,
        text: String, level: Int,
        mentionDynamicYear: Boolean = false, isReply: Boolean = false
    ) {
        val client = sdkClient
        // Without a loaded conversation nothing is created.
        val conversation = this.conversation.value ?: run {
            Logger.logVerbose("ChatViewModel", "sendMessage break conversation null")
            return
        }
        val isGroup = conversation.chatType == ConversationProto.ChatType.ChatTypeGroup
        val messageCreated = try {
            val request = RouteProto.CreateMessageRequest.newBuilder()
                .setChatId(conversation.chatId).setContent(content.toByteString())
                .setDataParseType(level).setMsgType(messageType).setDigest(text)
            // The reply id is set only when isReply is true and a quote is shown.
            if (isReply) {
                val reply = quotePreview.value?.first
                if (reply != null) {
                    request.setReplyId(reply.id)
                }
            }
            client.call(CallMethod.CALL_METHOD_CREATE_MESSAGE, request.build()) { response ->
                ImMemeProto.MessageItem.parseFrom(response)
            }
        } catch (e: Throwable) {
            Logger.logDebug("ChatViewModel", "sendMessage failed due to messageCreated error " + e.message)
            return
        }
        if (messageCreated == null) {
            Logger.logVerbose("ChatViewModel", "sendMessage break due to messageCreated null")
            return
        }
        Logger.logInfo("ChatViewModel", "sendMessage messageCreated msgCreatedId:${messageCreated.messageId}")

        // The quote clears only after creation succeeds, so a failed create keeps it. This uses
        // setValue, so this path must run on the main thread.
        if (isReply) {
            quotePreview.value = null
        }
        // The snapshot carries the chat's last seq, the read seq and (pendingSeq, lastAckSeq), the
        // same markers the pull loads use.
        repository.addMessageOnSend(
            MessageSnapshot(
                messageCreated, isGroup, lastMessageSeq.get(), readSeq.get(),
                Pair(pendingSeq.get(), lastAckSeq.get())
            )
        )
        refreshMessageList(ChatLoadEvent.OnMessageSent)

        val messageSent = try {
            client.call(CallMethod.CALL_METHOD_SEND_MESSAGE, messageCreated) { response ->
                ImMemeProto.MessageItem.parseFrom(response)
            }
        } catch (e: Throwable) {
            Logger.logDebug("ChatViewModel", "sendMessage failed " + e.message)
            return
        }
        if (messageSent == null) {
            Logger.logVerbose("ChatViewModel", "sendMessage failed messageSent null")
            return
        }
        // Stamps the sent id with the current time in the recall cache; revokeMessage later
        // restamps only ids it finds there.
        if (mentionDynamicYear) {
            revokeTimePrefs.value.cacheSp.edit().putLong(messageSent.messageId, System.currentTimeMillis()).apply()
        }
        Logger.logInfo(
            "ChatViewModel",
            "sendMessage end msgCreatedId:${messageCreated.messageId} msgSentId:${messageSent.messageId}"
        )
        // Keyed by the created id, so the window replaces the row added above with the sent item.
        repository.updateMessage(
            MessageMapState(
                mapOf(messageCreated.messageId to messageSent), isGroup,
                Pair(pendingSeq.get(), lastAckSeq.get())
            )
        )
        refreshMessageList(ChatLoadEvent.OnMessageSentRefresh)
    }







    /**
     * Insertion-ordered set of picked message ids. pendingMessageIds is this same set, and
     * setForwardMode(false) empties it.
     */
    val chatIds = LinkedHashSet<String>()
    /** The messages picked in select mode (the list fills it, addToTask and forwarding read it). */
    val pendingMessageIds: MutableSet<String> get() = chatIds

    val messageListData: LiveData<List<MessageModel>>
        get() = messageList

    /**
     * Each post pairs the event that caused it with the whole window list. Because it is posted,
     * its value can lag the repository for a moment. scrollToMessage, isSelfMessage and addToTask
     * read that value.
     */
    val messageList3: MutableLiveData<Pair<ChatLoadEvent, List<MessageModel>>> = MutableLiveData()
    val messageList3Data: LiveData<Pair<ChatLoadEvent, List<MessageModel>>>
        get() = messageList3

    /**
     * Exposes the pin list.
     */
    val messageList4Data: LiveData<List<PinInfo>>
        get() = pinMessages

    private val listEvent: MutableLiveData<Any?> = MutableLiveData()
    val listEventData: LiveData<Any?>
        get() = listEvent

    /**
     * Read-only view of the conversation for this module.
     */
    internal val chatLiveData: LiveData<Conversation?> get() = conversation

    // 消息列表是否处于底部


    val isMessageListAtBottom: Boolean
        get() = isLoading

    /**
     * Only a real change is logged and stored.
     */
    fun setMessageListAtBottom(s: Boolean) {
        if (isLoading == s) return
        Logger.logInfo("ChatViewModel", "set isUIStatusMessageListAtBottom old:$isLoading new:$s")
        isLoading = s
    }

    /**
     * Sends the text as a plain-text message with the whole text as digest, stamped in the recall
     * cache and carrying the quote. It then logs an analytics event with the text length in chars.
     */
    internal suspend fun sendTextMessage(content: CharSequence) {
        val messageContent = MessageProto.Content.newBuilder()
            .setPlainText(
                MessageProto.Title.newBuilder()
                    .setText(content.toString())
                    .build()
            )
            .build()
        sendMessage(ImMemeProto.MessageType.MESSAGE_TYPE_TEXT, messageContent,
            content.toString(),
            0, true, true)
        val params = Gson().toJson(
            mapOf(
                "chat_type" to conversation.value?.chatType?.ordinal,
                "chat_id" to conversation.value?.chatId,
                "number" to conversation.value?.memberCount,
                "text_number" to content.length
            )
        )
        UbaChannelBridge.sendPageEvent("mobile_conversation", "REDcity_user_messenger", "CLICK", params)
    }

    /**
     * Sends a sticker with its pack id as category and the pack name as author; the extension is
     * always webp, whatever the sticker's url. The send is stamped in the recall cache but carries
     * no quote.
     */
    internal suspend fun sendStickerMessage(sticker: ImMemeProto.StickerInfo, group: ImMemeProto.StickerPack) {
        // 构造表情消息内容
        val messageContent = MessageProto.Content.newBuilder()
            .setSticker(
                MessageProto.StickerMessage.newBuilder()
                    .setName(sticker.name)
                    .setUrl(sticker.url)
                    .setWidth(sticker.width).setHeight(sticker.height)
                    .setCategory(sticker.packId)
                    .setAuthor(group.name)
                    .setExt("webp")
                    .build()
            )
            .build()

        // 发送消息
        val d = sticker.name.ifEmpty { "表情" }

        // The preview text is the sticker name in brackets, or "[表情]" when the name is empty.
        sendMessage(
            ImMemeProto.MessageType.MESSAGE_TYPE_STICKER, messageContent,
            "[${d}]", 0, true
        )
    }

    /**
     * Sends a local audio file as a voice message. The url is the file's URI, the size is its byte
     * length as Int, and the name and extension come from the file name. A missing file or a
     * directory is logged and dropped. The send is not stamped and carries no quote.
     */
    internal suspend fun sendVoiceMessage(audioFile: File, audioDuration: Int) {
        if (!audioFile.exists() || audioFile.isDirectory) {
            Logger.logInfo("Voice", "send voice message fail, invalid file")
            return
        }

        val source = audioFile.name
        val messageContent = MessageProto.Content.newBuilder()
            .setVoice(
                MessageProto.VoiceMessage.newBuilder()
                    .setUrl(audioFile.toURI().toString())
                    .setName(source)
                    .setSize(audioFile.length().toInt())
                    .setExt(FileUtils.getFileExtension(source))
                    .setDuration(audioDuration)
                    .build()
            )
            .build()

        // 发送消息
        sendMessage(
            ImMemeProto.MessageType.MESSAGE_TYPE_VOICE, messageContent,
            "[语音]", 16, false, false
        )
    }

    /**
     * Splits a callback id built by buildCacheKey: m1_e9 gives (m1, e9). An id with any other
     * count of underscores, such as m_1_e9 or one with none, gives null, so keys whose parts
     * contain an underscore are never resolved.
     */
    fun splitCardEntityCallbackId(callbackId: String): Pair<String, String>? {
        val split = callbackId.split("_")
        return if (split.size == 2) {
            Pair(split[0], split[1])
        } else {
            Logger.logWarning(
                "ChatViewModel",
                "splitCardEntityCallbackId failed callbackId:$callbackId"
            )
            null
        }
    }
    /**
     * Returns false, with a warning, while no conversation is loaded.
     */
    fun isGroupChat(): Boolean {
        val c = conversation.value
        if (c == null) {
            Logger.logWarning("ChatViewModel", "isGroupChat chat null")
        }
        return c?.chatType == ConversationProto.ChatType.ChatTypeGroup
    }
    /**
     * Compares the conversation owner's accountId with the current account; returns false while no
     * conversation is loaded.
     */
    fun isSelfMessage(): Boolean {
        val lastMessage = chatLiveData.value ?: return false
        return lastMessage.owner.accountId == accountService.currentAccount()?.accountId
    }

    internal fun isCustomerChat(): Boolean {
        val lastMessage = chatLiveData.value ?: return false
        return isSingleOrEligibleGroup(lastMessage)
    }

    /**
     * True only for application and customer single chats; false while no conversation is loaded.
     */
    fun isBizChatType(): Boolean {
        val chatBizType = chatLiveData.value?.bizType
        return chatBizType == ConversationProto.ChatBizType.CHAT_BIZ_TYPE_APPLICATION_SINGLE
                || chatBizType == ConversationProto.ChatBizType.CHAT_BIZ_TYPE_CUSTOMER_SINGLE

    }

    /**
     * Starts speech-to-text for a voice message unless its url is empty or the recognizer is
     * already running for that url. With a result already present, it only stores the success
     * status and reports the message played. Otherwise it marks the row as requesting and hands
     * the url to the recognizer, whose answer comes back through AsrResultContinuation.
     */
    fun convertVoiceToText(message: VoiceModel) {
        if (TextUtils.isEmpty(message.voiceBean.url)) {
            Logger.logInfo("ChatViewModel", "invalid model for voice to text")
            return
        }
        if (SpeechRecognizer.isAsrRunning(message.voiceBean.url)) {
            return
        }
        // The work is done on a copy of the message model.
        val model1 = message.copy()
        viewModelScope.launch {
            // Reopens the result; the Boolean this returns is not checked.
            setMessageLocalExt("asr_result_close", "0", model1)

            var status: String
            var text: String

            if (model1.getAsrResult() == null) {
                // The flag travels in extras so the list can show the request running;
                // AsrResultContinuation removes it from its own copy.
                model1.extras["asr_requesting"] = true
                dispatchEvent(model1, ChatLoadEvent.OnMessageVoiceAsrResult)
            } else {
                status = "asr_status"
                text = "asr_status_request_suc"
                handleVoiceAsrResult(status, text, model1)
                reportVoiceMessagePlayed(model1)
                return@launch
            }
            // 调用语音识别
            val url = model1.voiceBean.url
            SpeechRecognizer.transcribe(
                url,
                AsrResultContinuation(model1,this@ChatViewModel)
            )
        }
    }

    /**
     * Takes the recognizer's text for a voice message: stores it with the status on the message's
     * local ext and shows it; no text stores the failed status.
     */
    class AsrResultContinuation(
        private val message: MessageModel.VoiceModel,
        private val viewModel: ChatViewModel,
    ) : suspend (String?) -> Unit {
        override suspend fun invoke(text: String?) {
            // The list holds the model that showed the request running; the result goes on a copy,
            // so the list's differ sees the row change.
            val message = this.message.copy()
            message.extras.remove("asr_requesting")
            // With no text, only the failed status is stored, and the message is not reported as
            // played.
            if (text == null) {
                viewModel.handleVoiceAsrResult("asr_status", "asr_status_request_fail", message)
                return
            }
            // Stored before the status so that the model dispatched with the status already holds
            // the text; setMessageLocalExt also writes it into extras.
            viewModel.setMessageLocalExt("asr_result", text, message)
            viewModel.handleVoiceAsrResult("asr_status", "asr_status_request_suc", message)
            viewModel.reportVoiceMessagePlayed(message)
        }
    }

    /**
     * Creates a quick meeting for this chat, sends its card into the chat and opens it. Returns
     * false when no conversation is loaded or no meeting info comes back. Returns true once the
     * info arrives, even if opening the meeting fails.
     */
    suspend fun startMeeting(context: Context):Boolean {
        Logger.logInfo("ChatViewModel", "startMeeting begin")
        val chatCheck = conversation.value ?: return false
        // Single chats invite the conversation owner's account; other chats send no invitee list.
        val inviteeCheck = when (chatCheck.chatType) {
            ConversationProto.ChatType.ChatTypeSingle -> {
                JsonArray().apply {
                    add(chatCheck.owner.accountId)
                }
            }
            else -> null
        }

        val meetingInfoCheck: MeetingInfo? = runCatching {
            sdkClient.callMethod<RouteProto.ApiRequest, RouteProto.ApiResponse>(
                CallMethod.CALL_METHOD_API_REQUEST,
                JsonObject().apply {
                    addProperty("bizId", chatCheck.chatId)
                    if (inviteeCheck != null) {
                        add("inviteeIdList", inviteeCheck)
                    }
                    // A fresh UUID on each call.
                    addProperty("operateCode", UUID.randomUUID().toString())
                }.let { meetingData ->
                    RouteProto.ApiRequest.newBuilder().apply {
                        setMethod("post")
                        setUrl(
                            "${ServerEnvConfig.getBaseUrl(
                                context,
                                "im"
                            )}/redimgateway/web/api/meeting/version/v1/createQuickMeeting")
                        setBody(meetingData.toString())
                    }.build()
                },
                {
                    RouteProto.ApiResponse.parseFrom(
                        it
                    )
                }
            )?.run {
                // Gson reads the response body into MeetingInfo. An empty body yields null, which
                // the check below treats as failure.
                Gson().fromJson(body, MeetingInfo::class.java)
            }
        }.onFailure {
            Logger.logErrorWithCause("ChatViewModel", "startMeeting error", it)
        }.getOrNull()

        if (meetingInfoCheck == null) {
            Logger.logDebug("ChatViewModel", "startMeeting failed resp null")
            return false
        } else {
            val cardContent = MessageProto.Content.newBuilder()
                .setCard(
                    MessageProto.CardContent.newBuilder()
                        .setName(Gson().toJson(meetingInfoCheck.cardData))
                        .setTitle(meetingInfoCheck.requestId)
                        .setDescription(meetingInfoCheck.requestId)
                        .build()
                )
                .build()
            // The card name is the JSON of cardData, and both title and description are the
            // requestId. The send is neither stamped nor a reply.
            sendMessage(ImMemeProto.MessageType.MESSAGE_TYPE_CARD, cardContent, meetingInfoCheck.requestId,0 , false)
            try {
                when {
                    meetingInfoCheck.schemeUrl.isNotEmpty() -> {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(meetingInfoCheck.schemeUrl))
                        // Some app must resolve the scheme. If none does and webUrl is empty,
                        // nothing opens.
                        val resolveInfoList = context.packageManager.queryIntentActivities(intent, 0)
                        if (resolveInfoList.isNotEmpty()){
                            context.startActivity(intent)
                            Logger.logDebug("ChatViewModel", "startMeeting opened with scheme: ${meetingInfoCheck.schemeUrl}")
                        } else if (meetingInfoCheck.webUrl.isNotEmpty()) {
                            // 如果scheme失败，尝试使用webUrl
                            RouteUtils.openFlutterUrl(context, meetingInfoCheck.webUrl)
                            Logger.logDebug("ChatViewModel", "startMeeting opened with web url: ${meetingInfoCheck.webUrl}")
                        }
                    }
                    meetingInfoCheck.webUrl.isNotEmpty() -> {
                        // 使用webUrl打开会议
                        RouteUtils.openFlutterUrl(context, meetingInfoCheck.webUrl)
                        Logger.logDebug("ChatViewModel", "startMeeting opened with web url: ${meetingInfoCheck.webUrl}")
                    }
                    else -> {
                        // 两者都为空，不处理
                    }
                }
            }catch (e: Throwable){
                Logger.logErrorWithCause(
                    "ChatViewModel",
                    "startMeeting failed to open meeting link",
                    e
                )
                // Opening threw, so the web url is the fallback; a failure here is not caught.
                if (meetingInfoCheck.webUrl.isNotEmpty()){
                    RouteUtils.openFlutterUrl(context, meetingInfoCheck.webUrl)
                }
            }
            return true
        }
    }

    val chatId: String get() = conversationId
    /**
     * Set by loadDestSeqAndClear to the seq jumped to. Sends, updates and new-message pushes pass
     * it as the first value of firstLoadSequences.
     */
    val pendingSeq = AtomicLong(-1L)
    val lastReadTime = AtomicLong(-1L)


    /**
     * Starts at -1 and goes up by one on each successful loadConversation. Pull loads pass it as
     * the first value of firstLoadSequences.
     */
    val unreadCount = AtomicLong(-1)


    /**
     * Seeded once from the conversation's redDotEliminatePos and passed as the second value of
     * firstLoadSequences by every load, send and push.
     */
    private val lastAckSeq = AtomicLong(-1L)
    val lastAckSeqValue: AtomicLong get() = lastAckSeq
    /**
     * Takes the conversation's unreadCount on the first load only, while it is still 0, and goes
     * up by one on each conversation push.
     */
    val counter: AtomicInteger = AtomicInteger(0)
    val messageList5 = MutableLiveData<Triple<ChatLoadEvent, Int, List<MessageModel>>>()
    /**
     * Keys of the form msgModelId_entityId that are already subscribed. A key is added only after
     * its subscribe call returns, so a failed one is tried again on the next refresh.
     */
    private val cardMsgToEntityIds = mutableSetOf<String>()
    /**
     * Chat menus from the last loadAppMenus, returned by getMessageList.
     */
    private val messageList2 = mutableListOf<AppMenu>()
    /**
     * Floating menus posted by loadAppMenus.
     */
    val appMenusLiveData = MutableLiveData<List<AppMenu>>()

    /**
     * True when the message was sent at or after the start time stored under the translate key. A
     * missing key, a 0, or a failed read falls back to now minus 604,800,000 ms (7 days), never
     * below 0. With that fallback, a message sent 8 days ago is not eligible.
     */
    fun isAutoTranslateEligible(mm: MessageModel): Boolean {
        val fallbackStartTime = try {
            val sp = RedCityApplication.APP.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE)
            sp.getLong("flutter.autoTranslateVoiceKey", 0L)
        } catch (e: Exception) {
            Logger.logException(TAG, e)
            0L
        }.let {
            if (it == 0L) {
                // 未设置时取7天前
                return@let max(0L, System.currentTimeMillis() - 604800000L)
            }
            it
        }
        // Both timestamps are compared as Long milliseconds.
        return mm.chatMessage.sendTimeMs >= fallbackStartTime
    }

    /**
     * Subscribes the card entities of new card and link-card messages for live updates. Keys have
     * the form msgModelId_entityId, and keys already in cardMsgToEntityIds are skipped. A key
     * without stored KV card data is skipped this time and tried on a later refresh. Each success
     * records the key in both cardMsgToEntityIds and callbackIds, which onGlobalCallbackPush
     * checks.
     */
    private suspend fun updateCardSubscriptions(messages: List<MessageModel>) {
        val subscribeList = mutableSetOf<String>()
        messages.forEach { model ->
            if (model is app.chat.message.MessageModel.CardModel) {
                val entityId = model.cardMessageEntity.meta?.entityId
                if (!entityId.isNullOrEmpty()) {
                    val key = buildCacheKey(model.msgModelId, entityId)
                    if (!cardMsgToEntityIds.contains(key)) {
                        subscribeList.add(key)
                    }
                }
            } else if (model is app.chat.message.MessageModel.RichTextModel) {
                model.linkMap?.values?.forEach {
                    // Each linkMap value must be a MessageCardMeta; the hard cast throws
                    // otherwise, and it sits outside any catch.
                    val entityId = (it as MessageCardMeta).entityId
                    if (entityId != null) {
                        val key = buildCacheKey(model.msgModelId, entityId)
                        if (!cardMsgToEntityIds.contains(key)) {
                            subscribeList.add(key)
                        }
                    }
                }
            }
        }

        val items = mutableSetOf<String>()
        subscribeList.forEach { key ->
            val kvCard = getCardDataFromKV(key)
                ?: return@forEach
            runCatching {
                val info = sdkClient.call(
                    CallMethod.CALL_METHOD_REDCITY_WS_SUBSCRIBE,
                    RouteProto.WsSubscribeRequest.newBuilder()
                        .setSource("redcitycard-entityupdate-${(kvCard.listList.firstOrNull() as CardsProto.KeyValue?)?.key}")
                        .setTitle(key)
                        .build()
                ) { RouteProto.WsSubscribeResponse.parseFrom(it) } as RouteProto.WsSubscribeResponse?
                val subscribeId = info?.subscribeId
                // A response without a subscribe id still marks the key as done.
                if (!subscribeId.isNullOrEmpty()) {
                    cardMessageIds.add(subscribeId)
                }
                items.add(key)
            }.onFailure {
                Logger.logErrorWithCause(TAG, "subscribeCardWS error", it)
            }
        }

        cardMsgToEntityIds.addAll(items)
        callbackIds.addAll(items)

        Logger.logInfo(TAG, "subscribeCardWS success subscribeIds:${cardMessageIds.joinToString()} cardMsgId2EntityId:${cardMsgToEntityIds.joinToString()}")
    }
    /**
     * Every window change ends here. It posts a snapshot of the window with the scene, then
     * subscribes any new card entities. postValue lets it run on any thread.
     */
    private suspend fun refreshMessageList(scene: ChatLoadEvent) {
        Logger.logDebug(TAG, "triggerMessageListViewUpdate scene:$scene")
        val list = repository.getMessages()
        messageList3.postValue(Pair(scene, list))

        updateCardSubscriptions(list)
    }
    /**
     * Loads the app chat's menus for accountId. A non-empty body replaces the menu list, which is
     * cleared even when the new list is empty, and posts the floating menus. An empty body or a
     * failure leaves both as they were.
     */
    private suspend fun loadAppMenus(context: Context, accountId: String) {
        val redcityDomain = ServerEnvConfig.getBaseUrl(context, "redcityOpen")
        val uri = Uri.parse("${redcityDomain}/api/asn/menu/getMenu").buildUpon()
            .appendQueryParameter("accountId", accountId)
            .build()
        Logger.logInfo(TAG, "getAppMenus uri:$uri")
        runCatching {
            val response = sdkClient.call(
                CallMethod.CALL_METHOD_API_REQUEST,
                RouteProto.ApiRequest.newBuilder()
                    .setMethod("get")
                    .setUrl(uri.toString())
                    .build()
            ) { RouteProto.ApiResponse.parseFrom(it) } as RouteProto.ApiResponse?
            val body = response?.body
            if (!body.isNullOrEmpty()) {
                val data = Gson().fromJson(body, AppChatMenusResponse::class.java)
                messageList2.clear()
                if (!data.menuList.isNullOrEmpty()) {
                    messageList2.addAll(data.menuList)
                }
                appMenusLiveData.postValue(data.floatingMenuList)
            }
        }.onFailure {
            Logger.logErrorWithCause(TAG, "loadAppMenus error", it)
        }
    }

    /**
     * 处理表情回应
     * @param mm 消息
     * @param emojiCode 表情编码
     */
    fun applyEmojiReaction(mm: MessageModel, emojiCode: String) {
        // Finds the reaction for this emoji on the message. It is handed to AddReactionJob only if
        // the signed-in account is among its accounts, so the job removes the reaction in that
        // case and adds it otherwise.
        val reaction = mm.chatMessage.extra?.reactions?.reactionsList
            ?.firstOrNull { it.emoji == emojiCode }
        val user = reaction
            ?.accountIdsList
            ?.find { it == accountService.loginAccount?.accountId }

        viewModelScope.launch {
            AddReactionJob(reaction?.takeIf { user != null }, this@ChatViewModel, mm, emojiCode).runInScope(this)
        }
    }
    /**
     * Enters the chat and loads its first window. On failure it posts a null conversation and the
     * error flag, then stops. On success it seeds the sequence counters, refreshes pins, loads
     * menus for application chats and posts the conversation. It then loads around seq when seq
     * parses as a number, or the newest page otherwise.
     */
    suspend fun loadConversation(app: Context, seq: String?) {
        Logger.logDebug(TAG, "loadConversation begin chatId:$chatId seq:$seq")
        val conversation = runCatching {
            sdkClient.call(
                CallMethod.CALL_METHOD_ENTER_CHAT,
                RouteProto.ChatInfo.newBuilder().setChatId(chatId).build()
            ) { Conversation.parseFrom(it) } as Conversation?
        }.onFailure {
            Logger.logWarning(TAG, "loadConversation failed ${it.message}")
        }.getOrNull()
        Logger.logInfo(TAG, "loadConversation success chatId:$chatId lastReadSeq:${conversation?.redDotEliminatePos} lastSeq:${conversation?.lastSeq} redDotCount:${conversation?.unreadCount}")
        if (conversation == null) {
            this.conversation.postValue(null)
            // The screen shows the failed load, with its reload.
            messageListError.postValue(true)
            return
        }
        messageListError.postValue(false)
        // compareAndSet from -1 seeds the values only on the first successful load: a lastSeq of
        // 120 sets both to 120, and a later load keeps them. A value that is not a number leaves
        // them at -1.
        conversation.lastSeq.toLongOrNull()?.let {
            lastMessageId.compareAndSet(-1L, it)
            firstSeqId.compareAndSet(-1L, it)
        }
        conversation.redDotEliminatePos.toLongOrNull()?.let {
            lastAckSeq.compareAndSet(-1L, it)
            lastReadTime.compareAndSet(-1L, it)
        }
        // Taken only while the counter is still 0.
        counter.compareAndSet(0, conversation.unreadCount)
        refreshChatInfo(conversation, true)
        if(conversation.conversationType == ConversationProto.ChatBizType.CHAT_BIZ_TYPE_APPLICATION_SINGLE){
            // 应用会话加载菜单
            val m = conversation.recipientId
            loadAppMenus(app, m)
        }
        this.conversation.postValue(conversation)
        unreadCount.incrementAndGet()
        val destSeq = seq?.toLongOrNull()
        // The local conversation is passed on because the value just posted may not have reached
        // conversation.value yet.
        if (destSeq != null) {
            loadDestSeqAndClear(conversation, destSeq)
        } else {
            loadInitialMessages(conversation)
        }
    }
    /** The entered chat's pins: the two newest of a normal chat go to the pin list, else it is cleared. */
    private fun refreshChatInfo(conv: Conversation, showPins: Boolean) {
        // takeLast(2) keeps the last two entries of the list as received. ProcessMessagesJob then
        // loads their senders and messages and sorts them.
        val pins = conv.pinMessagesList.takeIf { showPins && conv.chatCategory == ConversationProto.ChatCategory.ChatTypeNormal }.orEmpty()
            .map { PinInfo(it.creatorId, it.messageId, it.pinTime, it.personalRemoved) }
        if (pins.isEmpty()) pinMessages.postValue(emptyList())
        else viewModelScope.launch { ProcessMessagesJob(pins.takeLast(2), this@ChatViewModel).runInScope(this) }
    }

    /** A pin this account set is removed for the whole chat; any other only for this account. */
    private fun isGlobalPinMessage(messageId: String): Boolean {
        // A message not in the loaded pins counts as not global.
        val pin = pinMessages.value?.firstOrNull { it.messageId == messageId } ?: return false
        return pin.creatorId == accountService.currentAccount()?.accountId
    }

    // 取消置顶
    fun unpinMessage(context: Context, pinMessageModel: PinInfo) {
        // Uses the global remove call when the current account created the pin, and the personal
        // one otherwise. A failure shows a toast on the main thread.
        viewModelScope.launch {
            val isGlobal = isGlobalPinMessage(pinMessageModel.messageId)
            val request = RouteProto.PinChatRequest.newBuilder()
                .setChatId(conversationId)
                .setMessageId(pinMessageModel.messageId)
                .build()
            runCatching {
                sdkClient.call(
                    if (isGlobal) CallMethod.CALL_METHOD_REMOVE_GLOBAL_CHAT_MESSAGE_PIN else CallMethod.CALL_METHOD_REMOVE_PERSONAL_CHAT_MESSAGE_PIN,
                    request, null
                )
            }.onFailure {
                Logger.logErrorWithCause(TAG, "unpin message failed", it)
                Toast.makeText(context, "取消置顶失败", Toast.LENGTH_SHORT).show()
            }
        }
    }


    // 加载最后一页数据并清空缓存
    suspend fun loadLastAndClear() {
        // Replaces the window with the newest page. The window is cleared only after the fetch
        // succeeds, so a failed fetch keeps what is shown.
        val currentConv = conversation.value ?: run {
            Logger.logInfo(
                "ChatViewModel",
                "loadLastAndClear break because conversation isNull"
            )
            return
        }
        if (isActive) {
            Logger.logDebug("ChatViewModel", "loadLastAndClear break because is loading")
            return
        }
        Logger.logInfo("ChatViewModel", "loadLastAndClear begin")
        val isGroup = currentConv.chatType == ChatType.ChatTypeGroup
        isActive = true
        val messages = runCatching {
            getMessages(
                order = MessageListOrder.MESSAGE_LIST_ORDER_UP, anchorMsgId = null
            )
        }.getOrElse { Logger.logErrorWithCause("ChatViewModel", "loadLastAndClear failed", it); isActive = false; return }
        // Also reset in the failure branch above, so the guard never stays set.
        isActive = false
        Logger.logInfo("ChatViewModel", "loadLastAndClear success size:${messages?.size}")
        repository.clear()
        // All pull loads pass the same markers: lastSeq from firstSeqId, lastReadSeq from
        // lastMessageId, and (unreadCount, lastAckSeq).
        val messageListState = MessageListState(
            messages ?: emptyList(),
            groupChat = isGroup,
            lastSeq = firstSeqId.get(),
            lastReadSeq = lastMessageId.get(),
            firstLoadSequences = Pair(unreadCount.get(), lastAckSeq.get()),
        )
        if(repository.addMessageOnPull(messageListState).not()) return
        refreshMessageList(ChatLoadEvent.OnLoadLastPage)
    }
    // 加载初始消息
    suspend fun loadInitialMessages(conversation: Conversation) {
        val isGroup = conversation.chatType == ChatType.ChatTypeGroup
        Logger.logDebug("ChatViewModel", "loadInitialMessages begin")
        val messages = runCatching { getMessages(MessageListOrder.MESSAGE_LIST_ORDER_UP, null) ?: emptyList() }
            .getOrElse { Logger.logWarning("ChatViewModel", "loadInitialMessages failed ${it.message}"); return }
        Logger.logInfo("ChatViewModel", "loadInitialMessages success size:${messages.size} firstSeq:${messages.firstOrNull()?.seq} lastSeq:${messages.lastOrNull()?.seq}")
        val messageListState = MessageListState(
            messages, groupChat = isGroup, lastSeq = firstSeqId.get(),
            lastReadSeq = lastMessageId.get(),
            firstLoadSequences = Pair(unreadCount.get(), lastAckSeq.get()),
        )
        if(repository.addMessageOnPull(messageListState).not()) return
        refreshMessageList(ChatLoadEvent.OnInitialLoad)
    }
    // 跳转到特定序列号并刷新列表
    suspend fun loadDestSeqAndClear(chatId: Conversation?, seq: Long) {
        Logger.logDebug("ChatViewModel", "loadDestSeqAndClear begin chatId:${chatId?.chatId} seq:$seq")
        chatId ?: return
        val isGroup = chatId.chatType == ChatType.ChatTypeGroup
        val messages = runCatching {
            val incrList = getMessages(MessageListOrder.MESSAGE_LIST_ORDER_UP, "$seq") ?: emptyList()
            val decrList = getMessages(MessageListOrder.MESSAGE_LIST_ORDER_DOWN, "${seq - 1}") ?: emptyList()
            incrList + decrList
        }.getOrElse { Logger.logWarning("ChatViewModel", "loadDestSeqAndClear failed ${it.message}"); return }
        Logger.logInfo("ChatViewModel", "loadDestSeqAndClear success size:${messages.size}")
        repository.clear()
        val state = MessageListState(
            messages, groupChat = isGroup, lastSeq = firstSeqId.get(),
            lastReadSeq = lastMessageId.get(),
            firstLoadSequences = Pair(unreadCount.get(), lastAckSeq.get()),
        )
        if(repository.addMessageOnPull(state).not()) return
        // Set only after the new window is in place.
        pendingSeq.set(seq)
        refreshMessageList(ChatLoadEvent.OnLoadDstSequence)
    }
    // 逐个取消卡片的 WS 订阅，单个失败只记录日志
    fun unsubscribeAllCards() {
        // viewModelScope is cancelled when the ViewModel is cleared, and onCleared calls this, so
        // the calls run in GlobalScope. Each card is tried once; a failure is logged and the loop
        // goes on.
        GlobalScope.launch {
            for (cardId in cardMessageIds) {
                runCatching {
                    sdkClient.call(
                        CallMethod.CALL_METHOD_REDCITY_WS_UNSUBSCRIBE,
                        UnsubscribeRequest.newBuilder().setCardId(cardId).build(),
                        null
                    )
                }.onFailure { Logger.logErrorWithCause("ChatViewModel", "unSubscribeCardWS error $cardId", it) }
            }
        }
    }
    // 解绑 Push 并释放所有注册的订阅
    fun unregisterSdkPush() {
        Logger.logInfo("ChatViewModel", "unregisterSdkPush")
        // Must receive the same listener instances registerSdkPush passed in. onCleared does not
        // call this, so whoever registers must also unregister.
        sdkClient.unregister(PushCommand.NEW_CHAT_MESSAGE, newMessageListener)
        sdkClient.unregister(PushCommand.UPDATE_CHAT_MESSAGE, updateMessageListener)
        sdkClient.unregister(PushCommand.FEED_ITEM, feedItemListener)
        sdkClient.unregister(PushCommand.ACCOUNT_INFO, accountInfoListener)
        sdkClient.unregister(PushCommand.SYNC, syncListener)
        sdkClient.unregister(PushCommand.CARD_SCHEMA, cardSchemaListener)
        sdkClient.unregister(PushCommand.CARD, cardListener)
        sdkClient.unregister(PushCommand.GLOBAL_CALLBACK, globalCallbackListener)
    }
    // 仅在结果非空时推送到会话的数据流
    fun publishMessages(messages: Map<String, Any>) {
        // An empty map posts nothing, so observers keep the last data.
        val publish = HashMap<String, Any>(messages)
        if (publish.isNotEmpty()) {
            chatMessages.postValue(publish)
        }
    }
    // 当 ViewModel 被清除时，取消所有卡片的订阅并清理缓存
    override fun onCleared() {
        // Card unsubscribes are launched before the app caches are cleared and before the base
        // class clears.
        unsubscribeAllCards()
        RedCityApplication.instance.clearCaches()
        super.onCleared()
    }

    // 聊天消息


    // 会话信息






    suspend fun loadMentionRecords(flag: Boolean) {
        // Loads the chat's mention records. With flag true, the records go to mentionsAbove after
        // reordering and their user ids are remembered. With flag false, records from remembered
        // users are dropped and the rest go to mentionsBelow. Failures are logged and leave both
        // lists unchanged.
        Logger.logDebug(TAG, "loadMentionRecord begin chatId:$chatId isInitial:$flag")
        try {
            val req = GetMentionsRequest.newBuilder().setChatId(chatId).build()
            val resp = sdkClient.call(CallMethod.CALL_METHOD_GET_MENTIONS, req) { GetMentionsResponse.parseFrom(it) }
            if (flag) {
                Logger.logDebug(TAG, "loadMentionRecord A success size:${resp?.mentionsList?.size}")
                resp?.mentionsList?.map { it.userId }?.let { mentionedUserIds.addAll(it) }
                var temp: MentionRecord? = null
                var tempList: ArrayList<MentionRecord>? = null
                // A record from the same user as the one before it goes in before the list's last
                // element. Users A, B, B, C as A1, B1, B2, C1 end as A1, B2, B1, C1. An empty or
                // null response posts null.
                resp?.mentionsList?.forEach { next ->
                    if (tempList == null) {
                        tempList = ArrayList()
                    }
                    val index = (tempList?.size ?: 0) - 1
                    // 与上一条提及同一用户时，插入到列表末尾元素之前
                    if (temp != null && next.userId == temp?.userId) {
                        if (index >= 0) {
                            tempList?.add(index, next)
                        }
                    } else {
                        tempList?.add(next)
                    }
                    temp = next
                }
                mentionsAbove.postValue(tempList)
            } else {
                val list = resp?.mentionsList?.filterNotTo(ArrayList()) { record -> mentionedUserIds.contains(record.userId) }
                Logger.logDebug(TAG, "loadMentionRecord V success size:${resp?.mentionsList?.size} filteredSize:${list?.size}")
                mentionsBelow.postValue(list)
            }
        } catch (t: Throwable) {
            Logger.logWarning(TAG, "loadMentionRecord failed ${t.message}")
        }
    }

    /**
     * Replaces the model in the window by msgModelId and refreshes with the given event only if
     * the window changed.
     */
    suspend fun dispatchEvent(model: MessageModel, event: ChatLoadEvent) {
        val updated = model.msgModelId to model
        // 更新消息模型
        val updatedEvents = repository.updateMessageModel(mapOf(updated))
        if (!updatedEvents) return
        refreshMessageList(event)
    }

    /**
     * Extends the window by one page at the older end (loadUp) or the newer end, anchored at the
     * window's first or last seq. A load already running in that direction, or no conversation,
     * returns at once. An empty or null page changes nothing. The direction flag is cleared on
     * every path after it is set.
     */
    suspend fun loadMoreMessages(loadUp: Boolean) {
        if (loadUp) {
            if (isLoadingAtFirst) {
                // 正在小于当前某个点加载消息
                Logger.logDebug(TAG, "loadMoreMessages break because isLoadingAtFirst")
                return
            }
        } else {
            if (isLoadingAtLast) {
                // 正在大于当前某个点加载消息
                Logger.logDebug(TAG, "loadMoreMessages break because isLoadingAtLast")
                return
            }
        }
        val conv = conversation.value
        if (conv == null) {
            Logger.logVerbose(TAG, "loadMoreMessages break conversation null")
            return
        } else {
            val isGroup = conv.chatType == ChatType.ChatTypeGroup
            val order = if (loadUp) ImMemeProto.MessageListOrder.MESSAGE_LIST_ORDER_UP else ImMemeProto.MessageListOrder.MESSAGE_LIST_ORDER_DOWN
            val seqId = if (loadUp) {
                // 获取小于当前seqId的消息
                isLoadingAtFirst = true
                repository.getFirstSeq()
            } else {
                // 获取大于当前seqId的消息
                isLoadingAtLast = true
                repository.getLastSeq()
            }
            Logger.logInfo(TAG, "loadMoreMessages begin seqId:$seqId order:${order.name}")
            val messages = try {
                getMessages(order, seqId.toString())
            } catch (t: Throwable) {
                Logger.logWarning(TAG, "loadMoreMessages failed ${t.message}")
                if (loadUp) {
                    isLoadingAtFirst = false
                } else {
                    isLoadingAtLast = false
                }
                return
            }
            Logger.logInfo(TAG, "loadMoreMessages success size:${messages?.size}")
            if (!messages.isNullOrEmpty()) {
                val messageListState = MessageListState(
                    messages,
                    isGroup,
                    firstSeqId.get(),
                    lastMessageId.get(),
                    Pair(
                        unreadCount.get(),
                        lastAckSeq.get(),
                    ),
                )
                val refresh: Boolean = repository.addMessageOnPull(messageListState)
                if (refresh) {
                    refreshMessageList(ChatLoadEvent.OnLoadMore)
                }
            }
            if (loadUp) {
                isLoadingAtFirst = false
            } else {
                isLoadingAtLast = false
            }
        }
    }

    /**
     * Uploads a local file as an IM temp file under a key made of the current millis and a random
     * UUID, and returns its url. Returns null when the response is null or an Exception is thrown.
     */
    suspend fun uploadFile(filePath: String): String? {
        return try {
            val req = UploadFileRequest.newBuilder()
                .setFilePath(filePath)
                .setBizType(BizType.RED_CITY_BIZ_TYPE_IM)
                .setScene(FileUploadScene.FILE_UPLOAD_SCENE_TEMP_FILE)
                .setFileKey("${System.currentTimeMillis()}_${UUID.randomUUID()}")
                .build()
            sdkClient.call(CallMethod.CALL_METHOD_UPLOAD_FILE, req) { UploadFileResponse.parseFrom(it) }?.url
        } catch (e: Exception) {
            Logger.logErrorWithCause(TAG, "set local_ext failed", e)
            null
        }
    }

    /**
     * Looks up the message in the list last posted and compares its creator's contactId with the
     * signed-in account's id.
     */
    fun isSelfMessage(messageId: String): Boolean {
        return messageList3.value?.second?.firstOrNull {
            it.chatMessage.id == messageId
        }?.chatMessage?.creator?.contactId == accountService.getAccount()?.accountId
    }

    /**
     * Stores the key and value for the message on the server, then in its extras. Only an
     * Exception is caught, which returns false with extras untouched; true means both writes
     * happened.
     */
    suspend fun setMessageLocalExt(key: String, v: String, message: MessageModel): Boolean {
        try {
            val req = SetMessageLocalExtRequest.newBuilder()
                .setChatMessageId(message.chatMessage.id)
                .setKey(key)
                .setLocalExt(v)
                .build()
            sdkClient.call(CallMethod.CALL_METHOD_SET_MESSAGE_LOCAL_EXT, req) { SetMessageLocalExtResponse.parseFrom(it) }
        } catch (e: Exception) {
            Logger.logErrorWithCause(TAG, "set local_ext failed", e)
            return false
        }
        message.extras[key] = v
        return true
    }

    /**
     * Callers pass a message model id and an entity id: m1 and e9 give m1_e9, the form
     * splitCardEntityCallbackId takes apart.
     */
    fun buildCacheKey(chatId: String, modelId: String): String = "${chatId}_$modelId"





    /**
     * Adds a sticker, an image message, or one image or sticker element of a rich-text message,
     * picked by elementId, to the custom stickers. Any other case does nothing, and only an
     * unknown element is logged.
     */
    fun addMemeToChat(context: Context, mm: MessageModel, elementId:String?) {
        if (mm is MessageModel.StickerModel) {
            viewModelScope.launch {
                addMemeFromSticker(context, mm.sticker)
            }
        } else if (mm is MessageModel.ImageModel) {
            // The content is parsed here, on the caller's thread.
            val image = MessageProto.Content.parseFrom(mm.chatMessage.content).image
            viewModelScope.launch {
                addMemeFromImage(context, image)
            }
        } else if (mm is MessageModel.RichTextModel && elementId != null && elementId.isNotEmpty()) {
            val element = mm.richTextWidget.elements[elementId]
            when (element?.contentCase) {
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

    /**
     * Builds a span text of the label in brackets, or a fixed word when the label is empty,
     * covered by one EmojiSpan sized from 19 dp and 2 dp. A single span over the whole text lets
     * sendEditorMessage treat it as one emoji block.
     */
    fun buildEmojiSpan(ctx: Context, emoji: MessageProto.Emoji, callback: AsyncImageCallback?): SpannableString {
        val ssb = SpannableStringBuilder()
        val start = ssb.length
        ssb.append("[${emoji.label.ifEmpty { "表情" }}]")
        val end = ssb.length
        ssb.setSpan(
            EmojiSpan(
                ctx, emoji, ctx.dpToPx(19f).toInt(), ctx.dpToPx(2f).toInt()), start, end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return SpannableString(ssb)
    }

    /**
     * 添加自定义表情
     */
    suspend fun addMemeFromImage(
        context: Context, image: MessageProto.ImageMessage
    ) {
        // Adds the image by key, url and size; the toasts report the outcome.
        try {
            val params = RouteProto.AddCustomStickerFromImageRequest.newBuilder()
                .setKey(image.key)
                .setUrl(image.url)
                .setWidth(image.width)
                .setHeight(image.height)
                .build()
            sdkClient.call(CallMethod.CALL_METHOD_ADD_IM_CUSTOM_STICKER_FROM_IMAGE, params, null)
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

    /**
     * Builds the @ text for a contact. The contactId all gives the mention-all label with mention
     * type all and no key; any other id gives type user with the id as key. The value is
     * contactName in both cases, and sendEditorMessage writes this Mention into its mention block.
     * A mention of the signed-in account also gets a rounded background.
     */
    fun buildContactSpan(ctx: Context, contactId: String, contactName: String): SpannableString {
        val ssb = SpannableStringBuilder()
        val start = ssb.length
        val (targetName, targetId) = if ("all" == contactId) {
            Pair(ctx.getString(StringRes.mentionAll), "all")
        } else {
            Pair(contactName, "user")
        }
        ssb.append(ctx.getString(StringRes.mentionFormat, targetName))
        val end = ssb.length
        val mm = MessageProto.Mention.newBuilder().setType(targetId).setValue(contactName)
        if ("all" != contactId) {
            mm.setKey(contactId)
        }
        ssb.setSpan(MentionSpan(mm.build()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val account = accountService.currentAccount()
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

    /**
     * Adds the sticker by its url only.
     */
    suspend fun addMemeFromSticker(
        context: Context, sticker: MessageProto.StickerMessage
    ) {
        try {
            val params = RouteProto.AddCustomStickerFromStickerRequest.newBuilder()
                .setUrl(sticker.url)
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

    /**
     * Hands the push's data map to publishMessages.
     */
    fun handleDataMap(message: PushProto.PushMessage) {
        val dataMap = message.dataMap
        publishMessages(dataMap)
    }

    /**
     * Opens the task form for the picked messages. The picks are read from the list last posted,
     * limited to chat content and one per id; with none, nothing opens. For one message, the task
     * title is its abbreviated text, or its rendered content when that is empty. For several, the
     * title is a fixed prefix with the chat name.
     */
    fun addToTask(context: Context) {
        var chatName = conversation.value?.name
        // An empty chat name falls back to the contact's display name.
        if (chatName != null && chatName.isEmpty()) {
            chatName = conversation.value?.contactInfo?.displayName
        }
        val messages = messageList3.value?.second?.filter {
            chatIds.contains(it.chatMessage.id) && it.messageUIType.isChatContent
        }?.distinctBy { it.chatMessage.id } ?: listOf()
        Logger.logWarning(TAG, "addToTask chatName:$chatName")
        val title: String
        // Single chats name both sides, with the current account's name first.
        if (conversation.value?.chatType == ConversationProto.ChatType.ChatTypeSingle) {
            val account = accountService.currentAccount()
            val headItemTitle = "${account?.name}和$chatName"
            title = "${headItemTitle}的会话记录"
        } else {
            title = "$chatName" + "的会话记录"
        }
        var taskTitle = ""
        if (messages.size == 1) {
            taskTitle = messages.get(0).chatMessage.abbrevContent
            if (taskTitle.isEmpty()) {
                val message = messages.get(0).chatMessage.toProto()
                val ssb = SpannableStringBuilder()
                MessageTransformer.appendMessageContent(
                    context,
                    ssb,
                    MessageProto.Content.parseFrom(message.content), MTConfig.defaultConfig()
                )
                Logger.logInfo(TAG, "get abbrevContent from ssb:${ssb}")
                taskTitle = ssb.toString()
            }
        } else {
            taskTitle = "来自会话:$chatName"
        }
        if (messages.isNotEmpty()) {
            // The jump link points at the first picked message in list order.
            val startSeq = messages.first().chatMessage.seq
            val baseUri =
                "${ServerEnvConfig.baseUrl(context, "redworkflow")}apps/red-todo-web/workflow"
                    .toUri()
            // The app caches all picked ids under this chat and returns the draft id that the form
            // receives.
            val draftId =
                RedCityApplication.instance.cacheChatMessages(chatId, chatIds.toList())
            // Only the chatId value is encoded, so the jump link keeps its chatId and seq
            // parameters; appending chatUrl below encodes the whole link as one value.
            val chatUrl = "https://chat.example/client/chat/jumpToMessage?chatId=" + URLEncoder.encode(
                chatId,
                "UTF-8"
            ) + "&seq=$startSeq"
            // At most four [sender, text] pairs, so ten picks send the first four. An empty
            // abbreviation is replaced by the rendered content.
            val chatContent = messages.take(4).map {
                listOf(
                    it.chatMessage.creator.displayName,
                    it.chatMessage.abbrevContent.ifEmpty {
                        val ssb = SpannableStringBuilder()
                        MessageTransformer.appendMessageContent(
                            context,
                            ssb,
                            MessageProto.Content.parseFrom(it.chatMessage.toProto().content),
                            MTConfig.defaultConfig()
                        )
                        ssb.toString()
                    })
            }
            val json = Gson().toJson(chatContent.map { it })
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

    /**
     * Reparses the card of each window card message whose schema id is in the push and whose
     * schema text changed, keeping its data, flags and entity. A failed parse stores the model
     * with no card. The list refreshes only if the window changed.
     */
    @Suppress("NOTHING_TO_INLINE", "MemberVisibilityCanBePrivate", "UNUSED_PARAMETER", "PropertyName")
  fun onCardSchemaPush(schemaPush: PushProto.CardSchemaPush) {
    Logger.logInfo("ChatViewModel", "onCardSchemaPush begin " + schemaPush.dataList.size)
    viewModelScope.launch {
      val updateCardModels = repository.getMessages().filterIsInstance<CardModel>()
      // associateBy keeps the last card for each schema id, so when several loaded cards share a
      // schema, a push updates only that one.
      val mCardModels = updateCardModels.associateBy { it.cardMessageEntity.meta?.entitySchemaId }
      val updatedMsgIds = LinkedHashMap<String, CardModel>()
      for (cardSchema in schemaPush.dataList) {
        val cardModel = mCardModels[cardSchema.schemaId] ?: continue
        // If the schema text is the same, there is nothing to reparse.
        if (cardModel.cardInfo?.schemaStr != cardSchema.schemaData) {
          val card =
            CardTransformer(
              cardSchema.schemaData,
              cardModel.cardInfo?.dataStr,
              buildCardMeta(cardModel.cardMessageEntity.meta?.entityId ?: "", cardModel.chatMessage.creator.contactId, null),
            ).parseCard()
          updatedMsgIds[cardModel.msgModelId] =
            CardModel(
              cardModel.msgModelId,
              cardModel.messageUIType,
              cardModel.chatMessage,
              cardModel.cardMessageEntity,
              card,
            ).apply {
              pinned = cardModel.pinned
              revealed = cardModel.revealed
              status = cardModel.status
            }
        }
      }
      Logger.logInfo(
        "ChatViewModel",
        "onCardSchemaPush end updatedMsgIds:${updatedMsgIds.keys}",
      )
      val updateSuccess = repository.updateMessageModel(updatedMsgIds)
      if (updateSuccess) {
        refreshMessageList(ChatLoadEvent.OnMessageCardSchemaPush)
      }
    }
  }

  /**
   * Reparses the card of each window card message whose entity id is in the push and whose data
   * text changed, keeping its schema. A card that was never parsed is skipped. The list refreshes
   * only if the window changed.
   */
  fun onCardDataPush(cardDataPush: PushProto.CardDataPush) {
    Logger.logInfo("ChatViewModel", "onCardDataPush begin " + cardDataPush.dataList.size)
    viewModelScope.launch {
      val updateCardModels = repository.getMessages().filterIsInstance<CardModel>()
      // Keyed by entity id; when several loaded cards share one entity id, only the last stays in
      // the map.
      val mCardModels = updateCardModels.associateBy { it.cardMessageEntity.meta?.entityId }
      val updatedMsgIds = LinkedHashMap<String, CardModel>()
      for (cardData in cardDataPush.dataList) {
        val cardModel = mCardModels[cardData.cardId] ?: continue
        if (cardModel.cardInfo != null && cardModel.cardInfo.dataStr != cardData.cardData) {
          val card =
            CardTransformer(
              cardModel.cardInfo.schemaStr,
              cardData.cardData,
              buildCardMeta(cardModel.cardMessageEntity.meta?.entityId ?: "", cardModel.chatMessage.creator.contactId, null),
            ).parseCard()
          updatedMsgIds[cardModel.msgModelId] =
            CardModel(
              cardModel.msgModelId,
              cardModel.messageUIType,
              cardModel.chatMessage,
              cardModel.cardMessageEntity,
              card,
            ).apply {
              pinned = cardModel.pinned
              revealed = cardModel.revealed
              status = cardModel.status
            }
        }
      }
      Logger.logInfo(
        "ChatViewModel",
        "onCardDataPush end updatedMsgIds:${updatedMsgIds.keys}",
      )
      val updateSuccess = repository.updateMessageModel(updatedMsgIds)
      if (updateSuccess) {
        refreshMessageList(ChatLoadEvent.OnMessageCardDataPush)
      }
    }
  }

  /**
   * Stores the status on the message and shows it; nothing is shown if storing fails.
   */
  suspend fun handleVoiceAsrResult(
    localExtKey: String,
    localExtValue: String,
    messageModel: MessageModel,
  ) {
    if (!setMessageLocalExt(localExtKey, localExtValue, messageModel)) {
      return
    }
    dispatchEvent(messageModel, ChatLoadEvent.OnMessageVoiceAsrResult)
  }

  /**
   * Posts a menu click with the chat's accountId, the menu type and, when they are not empty, the
   * menu and event ids. The response is only logged.
   */
  suspend fun postMenuClick(
    context: Context,
    type: String,
    menuId: String?,
    eventId: String?,
  ) {
    val resp: RouteProto.ApiResponse? =
      try {
        sdkClient
          .call(
            CallMethod.CALL_METHOD_API_REQUEST,
            RouteProto.ApiRequest
              .newBuilder()
              .apply {
                method = "post"
                url =
                  "${ServerEnvConfig.instance.getBaseUrl(context, "redcityOpen")}/api/asn/menu/clickEvent"
              }.apply {
                JsonObject().apply {
                  addProperty("accountId", (chatLiveData.value as ConversationProto.Conversation?)?.accountId)
                  addProperty("menuType", type)
                  if (!menuId.isNullOrEmpty()) {
                    addProperty("menuId", menuId)
                  }
                  if (!eventId.isNullOrEmpty()) {
                    addProperty("eventId", eventId)
                  }
                }.also { putData ->
                  body = putData.toString()
                }
              }.build(),
            { RouteProto.ApiResponse.parseFrom(it) },
          )
      } catch (e: Throwable) {
        Logger.logErrorWithCause("ChatViewModel", "appChatRequest error", e)
        null
      }

    if (resp == null) {
      Logger.logWarning("ChatViewModel", "appChatRequest failed resp null")
    } else {
      Logger.logInfo("ChatViewModel", "appChatRequest succeed")
    }
  }

  /**
   * Takes conversation updates for this chat only. Unlike loadConversation's one-time seeding,
   * each push overwrites the last seq and the read seq, reposts the conversation, rebuilds the
   * pins and bumps counter. An unread mention or reply resets the input state to idle.
   */
  fun onConversationPush(conversationPush: PushProto.ConversationPush) {
    if (conversationPush.changeType == PushProto.ChangeType.UPDATE) {
      (conversationPush.conversationsMap[chatId])?.let {
        Logger.logDebug(
          "ChatViewModel",
          "onConversationPush id:$chatId lastSeq:${it.lastSeq} lastReadSeq:${it.redDotEliminatePos} status:${it.chatType}",
        )
        // A seq that is not a number leaves the old value.
        it.lastSeq.toLongOrNull()?.also(firstSeqId::set)
        it.redDotEliminatePos.toLongOrNull()?.also(readSeq::set)
        conversation.postValue(it)
        // Pins show only for normal chats that have pins; anything else clears the pin list.
        if (it.hasPinMessages && it.chatCategory == ConversationProto.ChatCategory.ChatTypeNormal) {
          val pinList = it.pinMessagesList.map { pin -> PinInfo(pin.creatorId, pin.messageId, pin.pinTime, pin.personalRemoved) }
          if (pinList.isEmpty()) {
            pinMessages.postValue(emptyList<PinInfo>())
          } else {
            viewModelScope.launch { ProcessMessagesJob(pinList.takeLast(2), this@ChatViewModel).runInScope(this) }
          }
        } else {
          pinMessages.postValue(emptyList<PinInfo>())
        }
        counter.incrementAndGet()
        if (it.isUnreadAtMe || it.isUnreadReply) {
          viewModelScope.launch {
            updateInputState(false)
          }
        }
      }
    }
  }

  /**
   * Starts speech-to-text only when the message has no result yet.
   */
  fun handleMessageUpdate(mm: MessageModel.VoiceModel) {
    if (mm.getAsrResult() == null) {
      convertVoiceToText(mm)
    }
  }

  // The input bar goes back to idle, or to the keyboard when it is shown.
  private fun updateInputState(keyboardShown: Boolean) {
    callback = if (keyboardShown) InputState.InputKeyBoardShow else InputState.InputIdle
  }













  lateinit var coroutineContext: CoroutineContext



    val error = MutableLiveData<Boolean>(false)
    /** The chat's last seq (its conversation's): a push joins only a window that reaches it. */
    val lastMessageSeq get() = firstSeqId

    val messageRead = MutableLiveData<Boolean>()
    /**
     * True while select mode is on; setForwardMode writes it.
     */
    val forwardMode = MutableLiveData<Boolean>()
    /** True while the list is in forward-select mode; the screen ignores other clicks then. */
    val loadingState: LiveData<Boolean> get() = forwardMode
    /**
     * Null until set; null and FORWARD_MESSAGE_MODE_SINGLE both forward one by one.
     */
    private var forwardMessageMode: RouteProto.ForwardMode? = null
    /**
     * The keys that updateCardSubscriptions subscribed; global callback pushes with other ids are
     * ignored.
     */
    private val callbackIds: MutableSet<String> = mutableSetOf()


    /**
     * Handles a global callback for a subscribed card key. The matching card message, if it has a
     * schema id, gets its data fetched from the card's data source url and stored. When there is
     * no url or no data, it is refreshed by entity id instead, and then reloads. Every rich-text
     * message with a link card for that entity id reloads its link cards.
     */
    fun onGlobalCallbackPush(push: PushProto.PushMessage) {
        if (!callbackIds.contains(push.id)) {
            return
        }
        val body = push.data.toStringUtf8()
        logInfo("ChatViewModel", "onGlobalCallbackPush id:${push.id} body:$body")

        val info = splitCardEntityCallbackId(push.id) ?: return

        viewModelScope.launch {
            repository.getMessages().forEach { model ->
                when (model) {
                    is MessageModel.CardModel -> {
                        val schemaId = model.cardMessageEntity.meta?.entitySchemaId
                        if (schemaId.isNullOrEmpty()) {
                            return@forEach
                        }
                        // Cards match on msgModelId, while rich-text messages below match on
                        // entity id alone.
                        if (info.first != model.msgModelId) {
                            return@forEach
                        }
                        val io = model.cardInfo?.config?.dataSource?.url
                        val bizDataStr = if (!io.isNullOrEmpty()) {
                            getCardDataFromBizServer(io, info.second)
                        } else {
                            null
                        }
                        logDebug("ChatViewModel", "onGlobalCallbackPush bizDataStr:$bizDataStr")
                        if (!io.isNullOrEmpty() && !bizDataStr.isNullOrEmpty()) {
                            saveCardDataKV(info.second, bizDataStr)
                        } else {
                            updateCardsDataByIds(info.second)
                        }
                        startCardAsyncLoad(model)
                    }
                    is MessageModel.RichTextModel -> {
                        val linkMap = model.linkMap
                        if (linkMap.isNullOrEmpty()) {
                            return@forEach
                        }
                        val entry = linkMap.entries.firstOrNull { (it.value as? MessageCardMeta)?.entityId == info.second }
                        if (entry != null) {
                            tryLinkCardsAsyncLoad(model)
                        }
                    }
                    else -> {
                        // no-op
                    }
                }
            }
        }
    }

    /** The forward mode (one by one or merged) that the forward-select buttons pick. */
    fun setChatConfig(mode: RouteProto.ForwardMode) {
        // Stores the mode that sendForwardMessages reads; it is not reset until
        // setForwardMode(false).
        forwardMessageMode = mode
    }

    /**
     * Leaving select mode empties the picks and resets the mode to single; entering keeps both.
     * setValue needs the main thread.
     */
    fun setForwardMode(z: Boolean) {
        if (!z) {
            chatIds.clear()
            forwardMessageMode = RouteProto.ForwardMode.FORWARD_MESSAGE_MODE_SINGLE
        }
        forwardMode.value = z
    }


    /**
     * Adds a pushed message of this chat to the window. If the window does not take it and the
     * window's last seq is below the chat's last seq, the beyond-window event is posted instead;
     * otherwise nothing happens.
     */
    fun onNewChatMessage(push: MessageItem) {
        val conv = conversation.value
        if (conv == null) {
            logVerbose("ChatViewModel", "on EventType.NEW_CHAT_MESSAGE break due to conversation null")
            return
        }
        val chatId1 = conv.chatId
        val list = listOf(push)
        val modified = ArrayList<MessageItem>()
        for (item in list) {
            if (item.chatId == chatId1) {
                modified.add(item)
            }
        }
        if (modified.isEmpty()) {
            logInfo("ChatViewModel", "on EventType.NEW_CHAT_MESSAGE without $chatId1")
            return
        }
        logDebug("ChatViewModel", "on EventType.NEW_CHAT_MESSAGE size:${modified.size}")
        val isGroup = conv.chatType == ChatType.ChatTypeGroup
        viewModelScope.launch {
            // The markers are read when the coroutine runs, not when the push arrived.
            val param = MessageListState(modified, isGroup, lastMessageSeq.get(), readSeq.get(), Pair(pendingSeq.get(), lastAckSeqValue.get()))
            if (repository.addMessageOnPush(param)) {
                refreshMessageList(ChatLoadEvent.OnMessagePushAdd)
            } else if (repository.getLastSeq() < param.lastSeq) {
                // A window short of the chat's last seq stays as it is (no gap); the screen announces the push.
                refreshMessageList(ChatLoadEvent.OnMessagePushBeyondWindow)
            }
        }
    }

    /**
     * Returns the account, or null on any failure. A null response fails the non-null cast and is
     * caught the same way.
     */
    suspend fun getAccountInfo(accountId: String): ContactProto.Account? {
        return try {
            val requestBuilder = RouteProto.AccountInfoRequest.newBuilder()
            requestBuilder.accountId = accountId

            sdkClient.call(
                CallMethod.CALL_METHOD_GET_ACCOUNT_INFO,
                requestBuilder.build(),
                { bytes: ByteArray -> ContactProto.Account.parseFrom(bytes) }
            ) as ContactProto.Account
        } catch (th: Throwable) {
            logWarning("ChatViewModel", "getAccountInfo error$th")
            null
        }
    }

    /**
     * Applies a pushed update for this chat. Media keys present before the update and gone after
     * it are handed to the emoji store: with keys k1 and k2 before and k1 after, the file for k2
     * is passed. The list refreshes only if the window changed.
     */
    fun onUpdateChatMessage(push: MessageItem) {
        val conv = conversation.value
        if (conv == null) {
            logVerbose("ChatViewModel", "on EventType.CHAT_MESSAGE break due to conversation null")
            return
        }
        val chatId1 = conv.chatId
        val list = mapOf(push.messageId to push)
        val modified = LinkedHashMap<String, MessageItem>()
        for ((key, value) in list.entries) {
            if (value.chatId == chatId1) {
                modified.put(key, value)
            }
        }
        if (modified.isEmpty()) {
            logInfo("ChatViewModel", "on EventType.CHAT_MESSAGE without $chatId1")
            return
        }
        logDebug("ChatViewModel", "on EventType.UPDATE_CHAT_MESSAGE size:${modified.size}")
        val isGroup = conv.chatType == ChatType.ChatTypeGroup
        viewModelScope.launch {
            val map = LinkedHashMap<String, Any>()
            // Snapshot taken before the update, for the comparison below.
            map.putAll(repository.getMessageMediaBeans())
            val state = MessageMapState(modified, isGroup, Pair(pendingSeq.get(), lastAckSeqValue.get()))
            if (repository.updateMessage(state)) {
                val map2 = LinkedHashMap<String, Any>()
                map2.putAll(repository.getMessageMediaBeans())
                val map3 = LinkedHashMap<String, Any>()
                for ((key, value) in map.entries) {
                    if (!map2.containsKey(key)) {
                        map3[key] = value
                    }
                }
                val values = map3.entries.mapNotNull { it.value as? MediaFile }
                if (values.isNotEmpty()) {
                    EmojiStore.instance.updateMediaList(values.toList())
                }
                refreshMessageList(ChatLoadEvent.OnMessagePushUpdate)
            }
        }
    }
    
    fun getMessageList(): List<AppMenu> = messageList2
    
    /**
     * Any successful sync, whatever its type, loads the next newer page.
     */
    fun onSyncPush(push: PushProto.SyncPush) {
        val syncType = push.syncType
        val eventType = push.eventType
        logDebug("ChatViewModel", "onSyncPush syncType:$syncType eventType:$eventType")
        if (push.eventType == PushProto.SyncEventType.SUCCESS) {
            viewModelScope.launch{
               loadMoreMessages(false)
            }
        }
    }

    /**
     * JSON for a card: the chat as source, im_card as resolve type, the message id, whether the
     * viewer sent it, and the sender id.
     */
    public override fun buildCardJson(isSender: Boolean, msgCreatorId: String, msgId: String): JsonObject {
        val cardData = JsonObject().apply {
            addProperty("sourceId", chatId)
            addProperty("linkResolveType", "im_card")
            addProperty("messageId", msgId) // 消息ID
            addProperty("isSender", isSender)
            addProperty("sendAccount", msgCreatorId) // 消息发送方Id
        }
        return cardData
    }

    fun getUnreadLiveData(): LiveData<List<MentionRecord>?> = mentionsBelow

    /** The signed-in account; an ACCOUNT_INFO push reads it again. */
    val accountLiveData = MutableLiveData<Account?>(accountService.getAccount())

    /**
     * The payload is ignored; the account is read again from the service.
     */
    fun onAccountInfoPush(payload: ByteArray) {
        accountLiveData.postValue(accountService.getAccount())
    }

    /** The media files of the messages in the window, by key. */
    val mediaFiles: Map<String, MediaFile>
        get() = repository.getMessageMediaBeans().mapNotNull { (k, v) -> (v as? MediaFile)?.let { k to it } }.toMap()

    /**
     * Joins the chat id, the sender id and the sender flag: c1, u9 and true give c1_u9_true.
     */
    public override fun getCardSource(isSender: Boolean, msgCreatorId: String): String {
        return chatId + '_' + msgCreatorId + '_' + isSender
    }

    /**
     * Pins the message for the chat; a failure shows a toast on the main thread.
     */
    fun pinChatMessage(context: Context, message: ChatMessage) {
        viewModelScope.launch {
            val pinChatReq = RouteProto.PinChatRequest.newBuilder().apply {
                this.chatId = conversationId
                this.messageId = message.id
            }.build()
            runCatching {
                sdkClient.call(CallMethod.CALL_METHOD_PIN_CHAT_MESSAGE, pinChatReq, null)
            }.onFailure {
                Logger.logErrorWithCause("ChatViewModel", "pin message failed", it)
                Toast.makeText(context, "置顶消息失败", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /** Resends a message whose send failed; the window then shows the sent message in its place. */
    fun openMessage(context: Context, mm: MessageModel) {
        viewModelScope.launch {
            val conv = conversation.value ?: return@launch
            val sent = try {
                // The stored message is sent again with its chat id set to this conversation.
                sdkClient.call(CallMethod.CALL_METHOD_SEND_MESSAGE, mm.chatMessage.toProto().toBuilder().setChatId(conv.chatId).build()) { MessageItem.parseFrom(it) }
            } catch (e: Throwable) {
                Logger.logErrorWithCause("ChatViewModel", "resend failed", e)
                null
            } ?: return@launch
            // Keyed by the old id, so the window swaps the failed row for the sent item.
            val state = MessageMapState(mapOf(mm.chatMessage.id to sent), conv.chatType == ChatType.ChatTypeGroup, Pair(pendingSeq.get(), lastAckSeqValue.get()))
            if (repository.updateMessage(state)) {
                refreshMessageList(ChatLoadEvent.OnMessagePushUpdate)
            }
        }
    }


    /**
     * 会话界面 ViewModel。
     *
     * 构造参数：
     * - conversationId: 会话 ID。
     */
    private val anchorSeq = AtomicLong(-1)

    private val lastSentSeq: AtomicLong = AtomicLong(-1)

    private val latestSeq: AtomicLong = AtomicLong(-1)

    private val lastReadSeq: AtomicLong = AtomicLong(-1)

    /**
     * Both resolve on the first use of value.
     */
    private val draftStoreLazy: Lazy<MessageReEditCache> = LazyResolver.resolve()

    private val draftPrefsLazy: Lazy<SessionStorage> = LazyResolver.resolve()

    /**
     * Each listener parses the push bytes into its proto and passes it on. The same instances go
     * to register and unregister, so they must stay fields.
     */
    private val feedItemListener: PushListener = PushListener { onConversationPush(PushProto.ConversationPush.parseFrom(it)) }

    private val newMessageListener: PushListener = PushListener { onNewChatMessage(MessageItem.parseFrom(it)) }

    private val updateMessageListener: PushListener = PushListener { onUpdateChatMessage(MessageItem.parseFrom(it)) }

    private val accountInfoListener: PushListener = PushListener(::onAccountInfoPush)

    private val syncListener: PushListener = PushListener { onSyncPush(PushProto.SyncPush.parseFrom(it)) }

    private val cardSchemaListener: PushListener = PushListener { onCardSchemaPush(PushProto.CardSchemaPush.parseFrom(it)) }

    private val cardListener: PushListener = PushListener { onCardDataPush(PushProto.CardDataPush.parseFrom(it)) }

    private val globalCallbackListener: PushListener = PushListener { onGlobalCallbackPush(PushProto.PushMessage.parseFrom(it)) }

    private val processedIds: MutableSet<String> = LinkedHashSet<String>()

    /**
     * The quote being answered: the quoted message, its preview text, and a mention span for the
     * sender or null. sendMessage takes the reply id from it, and saveDraftMessage takes the reply
     * fields.
     */
    private val quotePreview: MutableLiveData<Triple<ChatMessage, SpannableString, SpannableString?>?> =
        MutableLiveData<Triple<ChatMessage, SpannableString, SpannableString?>?>()

    fun getQuotePreview(): LiveData<Triple<ChatMessage, SpannableString, SpannableString?>?> = quotePreview

    /**
     * Mentions from the first load, shortened by markMentionsRead.
     */
    private val mentionsAbove: MutableLiveData<List<MentionRecord>?> = MutableLiveData<List<MentionRecord>?>()

    /**
     * Mentions from later loads, without users already in the first list; getUnreadLiveData
     * exposes it.
     */
    private val mentionsBelow: MutableLiveData<List<MentionRecord>?> = MutableLiveData<List<MentionRecord>?>()

    private val keyList: MutableList<String?> = mutableListOf<String?>()

    /**
     * Fetches one message by id and returns the first entry of the response map. A failure gives
     * null. A null messageId makes the protobuf setter throw, which is caught the same way.
     */
    suspend fun getMessageDataById(messageId: String?): MessageItem? {
        val chatResponse: ChatResponse? = try {
            val builder = ChatRequest.newBuilder().setChatId(this.conversationId).setMessageId(messageId)
            val chatRequest = builder.build()
            val methodRet = sdkClient.callMethod(CallMethod.CALL_METHOD_GET_MESSAGE_BY_MESSAGE_IDS, chatRequest, ChatResponse::parseFrom)
            methodRet
        } catch (throwable: Throwable) {
            Logger.logWarning("ChatViewModel", "getMessageDataById error$throwable")
            null
        }

        return chatResponse?.messagesMap?.entries?.firstOrNull()?.value
    }

    /**
     * True when two or more pins are loaded; refreshChatInfo and conversation pushes keep at most
     * two.
     */
    fun hasPendingMessages(): kotlin.Boolean {
        val value = this.pinMessages.value
        return (if ((value) != null) value.size else 0) >= 2
    }

    fun getDraftPrefs(): SessionStorage {
        return this.draftPrefsLazy.value
    }

    /**
     * Returns null for a null or empty originalStr, and originalStr when nothing is stored.
     * Otherwise it returns the stored draft rendered for editing. A stored draft that does not
     * decode gives null.
     */
    fun readDraft(context: Context, originalStr: kotlin.String?): CharSequence? {
        if (originalStr == null || originalStr.length == 0) return null
        val string = this.getDraftPrefs().preferences.getString(this.conversationId, null) ?: return originalStr

        try {
            val bytes = Base64.decode(string, Base64.DEFAULT)
            val content = MessageProto.Content.parseFrom(bytes)
            val builder = SpannableStringBuilder()
            MessageTransformer.appendMessageContent(context, builder, content, MTConfig.forDraft())
            return SpannableString(builder)
        } catch (throwable: Throwable) {
            Logger.logWarning("ChatViewModel", "readDraft failed ${throwable.message}")
            return null
        }
    }

    /**
     * JSON meta for a card: the entity id, the device type, and a host context naming this chat,
     * the sender, customCardUrl (a JSON null when null) and whether the signed-in account sent the
     * message.
     */
    override fun buildCardMeta(entityId: String, msgCreatorId: String, customCardUrl: String?): JsonObject {
        val cardData = JsonObject()
        cardData.addProperty("cardId", entityId)
        cardData.addProperty("deviceType", "mobile")
        val hostContext = JsonObject()
        hostContext.addProperty("hostType", "red-im")
        hostContext.addProperty("hostId", conversationId)
        hostContext.addProperty("messageCreatorId", msgCreatorId)
        hostContext.addProperty("customCardUrl", customCardUrl)
        val account = accountService.getAccount()
        hostContext.addProperty("isOriginCreator", account?.accountId == msgCreatorId)
        cardData.add("hostContext", hostContext)
        return cardData
    }

    fun getDraftStore(): MessageReEditCache {
        return this.draftStoreLazy.value
    }

    /**
     * Trims both mention lists after reading up to seq. Above: the run from the end whose seqs are
     * at least the read seq is removed, so seqs 10, 20, 30 read at 15 keep 10, and a run covering
     * the whole list posts null. Below: the run from the start whose seqs are at most the read seq
     * is removed, so 10, 20, 30 read at 25 keep 30. seqText must parse as a Long, or this throws.
     */
    fun markMentionsRead(seq: Long) {
        Logger.logDebug("ChatViewModel", "readMentionRecord seq:$seq")
        val mentionRecord = mentionsAbove.value
        if (mentionRecord != null) {
            // 从末尾向前，找出 seq 均不小于已读位置的连续区间的起点
            val reachedIdx = (mentionRecord.size - 1 downTo 0)
                    .takeWhile { index -> (mentionRecord[index].seqText.toLong() >= seq) }
                    .lastOrNull() ?: -1
            if (reachedIdx != -1) {
                Logger.logDebug(
                    "ChatViewModel",
                    "readMentionRecord A reachedIdx:$reachedIdx"
                )
                if (reachedIdx > 0) {
                    mentionsAbove.postValue(mentionRecord.subList(0, reachedIdx))
                } else {
                    mentionsAbove.postValue(null)
                }
            }
        }
        val list = mentionsBelow.value
        if (list == null) return
        val indexList = list.indices
        // 从头向后，找出 seq 均不大于已读位置的连续区间的终点
        val reachedIdx = indexList.takeWhile { index -> (list[index].seqText.toLong() <= seq) }.lastOrNull() ?: -1
        Logger.logDebug("ChatViewModel", "readMentionRecord V reachedIdx:$reachedIdx")
        if (reachedIdx == -1) return
        if (reachedIdx >= list.size - 1) {
            mentionsBelow.postValue(null)
            return
        }
        mentionsBelow.postValue(list.subList(reachedIdx + 1, list.size))
    }

    fun getChatLiveData(): LiveData<Conversation?> = this.conversation

    /** A message shown to the user: reports it read and moves the read position to its seq. */
    fun markMessageSeen(id: String, seq: Long) {
        // Reports the id as read once and moves the read position forward.
        reportMessageRead(id)
        markMessageRead(seq)
    }

    /**
     * Moves only forward: with 40 stored, 35 returns. The value is stored before the request, so a
     * failed request is not sent again for that seq.
     */
    fun markMessageRead(seq: Long) {
        if (lastReadSeq.get() >= seq) {
            Logger.logDebug("ChatViewModel", "readMessage break $seq ${lastReadSeq.get()}")
            return
        }
        this.lastReadSeq.set(seq)
        viewModelScope.launch {
            try {
                val lastSentReq = this@ChatViewModel.sdkClient
                val seqval = this@ChatViewModel.conversationId
                val seqdt = seq.toString()
                val seqEliminateRequest = ReadRequest.newBuilder().setChatId(seqval).setSeq(seqdt).build()
                lastSentReq.call(
                    CallMethod.CALL_METHOD_UPDATE_RED_DOT_ELIMINATE_POS,
                    seqEliminateRequest,
                    null
                )

                Logger.logDebug("ChatViewModel", "readMessage $seq success")
            } catch (throwable: Throwable) {
                Logger.logWarning("ChatViewModel", "readMessage failed ${throwable.message}")
            }

            return@launch
        }
    }

    /**
     * Builds the quote shown above the input; null clears it. Messages from others get a sender
     * prefix, and a recalled message shows the recalled text instead of its content. In a group,
     * unless withoutMention is set, a mention span is added for a sender other than the current
     * account.
     */
    fun setQuotePreview(ctx: Context, message: ChatMessage?, withoutMention: Boolean) {
        if (message == null) {
            quotePreview.postValue(null)
            return
        }
        val builder = SpannableStringBuilder()
        val account = accountService.getAccount()
        // The sender prefix is left out when the sender's contactId equals the current account's
        // id. The mention check below uses the same comparison.
        if (account?.accountId != message.creator.contactId) {
            builder.append(message.creator.displayName + ":")
        }
        if (message.flagged) {
            builder.append(ctx.getResources().getString(R.string.message_recalled))
        } else {
            val content = MessageProto.Content.parseFrom(message.content)
            MessageTransformer.appendMessageContent(messageData = content, context = ctx, ssb = builder, config = MTConfig.forQuote())
        }
        val snapshot = this.getChatLiveData().value
        var mentionReplacements: SpannableString? = null
        if (!withoutMention && snapshot?.chatType == ChatType.ChatTypeGroup) {
            val targetId = message.creator.contactId
            val account2 = accountService.getAccount()
            if (targetId != account2?.accountId) {
                mentionReplacements = this.buildContactSpan(
                    ctx,
                    message.creator.contactId, message.creator.displayName)
            }
        }
        this.quotePreview.postValue(Triple(message, SpannableString(builder), mentionReplacements))
    }

    fun getLatestSeq(): AtomicLong {
        return this.latestSeq
    }

    /**
     * Registers the eight listeners; unregisterSdkPush must follow with the same ones.
     */
    fun registerSdkPush() {
        Logger.logInfo("ChatViewModel", "registerSdkPush")
        sdkClient.registerListener(PushCommand.NEW_CHAT_MESSAGE, this.newMessageListener)
        sdkClient.registerListener(PushCommand.UPDATE_CHAT_MESSAGE, this.updateMessageListener)
        sdkClient.registerListener(PushCommand.FEED_ITEM, this.feedItemListener)
        sdkClient.registerListener(PushCommand.ACCOUNT_INFO, this.accountInfoListener)
        sdkClient.registerListener(PushCommand.SYNC, this.syncListener)
        sdkClient.registerListener(PushCommand.CARD_SCHEMA, this.cardSchemaListener)
        sdkClient.registerListener(PushCommand.CARD, this.cardListener)
        sdkClient.registerListener(PushCommand.GLOBAL_CALLBACK, this.globalCallbackListener)
    }

    fun getLastSentSeq(): AtomicLong {
        return this.lastSentSeq
    }

    /**
     * Pins the new message if it is loaded.
     */
    fun onMessageUpdated(context: Context, oldMessage: PinInfo, newMessage: PinInfo) {
        val message = newMessage.message
        if (message != null) {
            pinChatMessage(context, message)
        }
    }

    /**
     * Returns the pin with the smallest pinTime. Ties keep the earlier one, and a null or empty
     * list gives null. Times 5, 3, 3 return the first 3.
     */
    fun findEarliestPendingMessage(): PinInfo? {
        val list = this.pinMessages.value
        if (list == null) {
            return null
        }
        val iterator = list.iterator()
        var min: PinInfo? = null
        if (iterator.hasNext()) {
            min = iterator.next()
            if (iterator.hasNext()) {
                var minimum = min.pinTime
                var element: PinInfo
                do {
                    element = iterator.next()
                    val element2 = element.pinTime
                    if (minimum > element2) {
                        min = element
                        minimum = element2
                    }
                } while (iterator.hasNext())
            }
        }
        return min
    }

    /**
     * Reports the emoji as recently used; failures are logged.
     */
    suspend fun reportEmoji(emojiId: String?) {
        try {
            val lastSentReq = sdkClient
            val emRequest = EmojiRequest.newBuilder().setEmojiId(emojiId).build()
            lastSentReq.call(
                CallMethod.CALL_METHOD_REPORT_IM_RECENT_EMOJI,
                emRequest,
                null
            )
            Logger.logDebug("ChatViewModel", "reportEmoji success emojiId:$emojiId")
        } catch (throwable: Throwable) {
            Logger.logErrorWithCause("ChatViewModel", "reportEmoji failed", throwable)
        }
    }

    companion object {
        /**
         * Copies the message as text rendered for the clipboard, together with its raw bytes.
         */
        fun copyMessage(context: Context, messageData: MessageProto.Content) {
            val builder = SpannableStringBuilder()
            MessageTransformer.appendMessageContent(context, builder, messageData, MTConfig.forClipboard())
            copyToClipboard(context, builder, messageData.toByteArray())
        }

        /**
         * The clip holds the text first and, when bytes are given, a second item whose intent
         * carries them under messageClipboard.
         */
        fun copyToClipboard(context: Context, plainTextResult: SpannableStringBuilder, bs: ByteArray?) {
            val manager = context.getApplicationContext().getSystemService("clipboard") as ClipboardManager
            val data = ClipData.newPlainText("label", plainTextResult)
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

    /**
     * Toggles one emoji reaction: removes it when existingReaction is set, otherwise adds it and
     * then reports the emoji as recent. A failed add skips the report.
     */
    class AddReactionJob(
        private val existingReaction: ImMemeProto.ReactionInfo?,
        private val viewModel: ChatViewModel,
        private val message: MessageModel,
        private val emoji: String
    ) {
        suspend fun runInScope(scope: CoroutineScope) {
            if (existingReaction != null) {
                // 被点过 -> 撤消
                try {
                    val request = RouteProto.DeleteMessageReactionRequest
                        .newBuilder()
                        .setConversationId(viewModel.conversationId)
                        .setMessageId(message.chatMessage.id)
                        .setEmoji(emoji)
                        .setReactionType(ImMemeProto.ReactionType.MESSAGE_REACTION_TYPE_EMOJI)
                        .build()
                    viewModel.sdkClient.call(
                        CallMethod.CALL_METHOD_DELETE_CHAT_MESSAGE_REACTION,
                        request,
                        null
                    )
                } catch (t: Throwable) {
                    Logger.logErrorWithCause("ChatViewModel", "addReaction error", t)
                }
            } else {
                // 没被点过 -> 点一下
                try {
                    val request = RouteProto.AddMessageReactionRequest
                        .newBuilder()
                        .setConversationId(viewModel.conversationId)
                        .setMessageId(message.chatMessage.id)
                        .setEmoji(emoji)
                        .setReactionType(ImMemeProto.ReactionType.MESSAGE_REACTION_TYPE_EMOJI)
                        .build()
                    viewModel.sdkClient.call(
                        CallMethod.CALL_METHOD_ADD_CHAT_MESSAGE_REACTION,
                        request,
                        null
                    )
                } catch (t: Throwable) {
                    Logger.logErrorWithCause("ChatViewModel", "addReaction error", t)
                    return
                }

                // 上报表情
                try {
                    viewModel.reportEmoji(emoji)
                } catch (t: Throwable) {
                    Logger.logErrorWithCause("ChatViewModel", "addReaction error", t)
                }
            }
        }

    }

    /**
     * Loads each pin's sender name and message one after another, since each async is awaited at
     * once. It writes them into the PinInfo objects themselves and sets the list sorted newest
     * first. It runs in viewModelScope on the main dispatcher, which setValue needs.
     */
    class ProcessMessagesJob(
        private val messages: List<PinInfo>,
        private val viewModel: ChatViewModel
    ) {
        suspend fun runInScope(scope: CoroutineScope) {
            val result = messages.map {
                val accountEntity =
                    scope.async { viewModel.getAccountInfo(it.creatorId) }.await()
                // A sender that is not found leaves an empty name.
                it.extra = accountEntity?.displayName ?: ""
                val sessionInfoTemp =
                    scope.async { viewModel.getMessageDataById(it.messageId) }.await()
                it.message = sessionInfoTemp?.let { it1 ->
                    it1.toMessageEntity()
                }
                it
            }.sortedWith(MessageOrderComparator())
            viewModel.pinMessages.value = result
        }
    }

    /**
     * Sorts by pinTime, newest first: 200 comes before 100, and a null time goes last.
     */
    class MessageOrderComparator : Comparator<PinInfo> {
        override fun compare(p0: PinInfo?, p1: PinInfo?): Int {
            return compareValues(p1?.pinTime, p0?.pinTime)
        }
    }

    /**
     * Parser objects for calls that take a (ByteArray) -> T function.
     */
    object MessageInfoBytesParser : (ByteArray) -> Conversation {
        override fun invoke(p1: ByteArray): Conversation = Conversation.parseFrom(p1)
    }

    object MessageBytesParser : (ByteArray) -> RouteProto.MessageBody {
        override fun invoke(p1: ByteArray): RouteProto.MessageBody = RouteProto.MessageBody.parseFrom(p1)
    }
}
