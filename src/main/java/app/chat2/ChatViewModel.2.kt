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
import app.registry.AccountService
import storage.MessageReEditCache
import storage.SessionStorage

class ChatViewModel(
    accountService: AccountService,
    sdkClient: SdkClient,
    val conversationId: String
) : BaseMessageListVM(sdkClient, accountService) {

    var isLoading = false

    @Volatile
    private var isLoadingAtFirst: Boolean = false

    @Volatile
    private var isLoadingAtLast: Boolean = false

    @Volatile
    var isActive = false

    private val firstSeqId = AtomicLong(-1)
    private val lastMessageId = AtomicLong(-1L)
    private val repository = MessageWindowList(conversationId)
    private val anchorSeqId = AtomicLong(-1L)
    private val lastReadTime = AtomicLong(0)
    private val chatMessages = MutableLiveData<List<MM>?>()
    private val readSeqId = AtomicLong(-1L)
    val jumpSeqId = AtomicLong(-1L)
    private val newMessageCount = AtomicInteger(0)
    private val conversationList = MutableLiveData<List<GroupMember>>()
    private val conversation = MutableLiveData<Conversation?>(null)
    private val messageListState = MutableLiveData<Int>(-1)
    private val highlightSeqId = AtomicLong(-1L)
    private val highlightMessageId = MutableLiveData<String>()
    private val pinMessages = MutableLiveData<List<PinInfo>>()
    private val imCoroutineContext: Hook<MessageReEditCache> = LazyResolver.resolve()
    private val imConversationRepository: Hook<SessionStorage> = LazyResolver.resolve()
    private var callback: ChatFooterBinding = ChatFooterBinding.InputIdle

    private val feedItemHandler = object : PushListener {
        override fun onPush(req: ByteArray) {
            val msg = EventProto.NewMessagePush.parse(req)
            dispatchNewMessage(msg)
        }
    }

    private val cardUpdateHandler = object : PushListener {
        override fun onPush(req: ByteArray) {
            val evt = EventProto.RevokePush.parse(req)
            dispatchRevoke(evt)
        }
    }

    private val messageStatusHandler = object : PushListener {
        override fun onPush(req: ByteArray) {
            val evt = EventProto.ReadStatusPush.parse(req)
            dispatchReadStatus(evt)
        }
    }

    private val accountInfoHandler = object : PushListener {
        override fun onPush(req: ByteArray) {
            val evt = EventProto.DataMapPush.parse(req)
            handleDataMap(evt)
        }
    }

    private val imageCache = object : PushListener {
        override fun onPush(req: ByteArray) {
            val msg = EventProto.CardUpdatePush.parse(req)
            dispatchCardUpdate(msg)
        }
    }

    private val cardSchemaHandler = object : PushListener {
        override fun onPush(req: ByteArray) {
            val msg = EventProto.CardDataPush.parse(req)
            dispatchStatusUpdate(msg)
        }
    }

    private val cardHandler = object : PushListener {
        override fun onPush(req: ByteArray) {
            val msg = EventProto.ConversationPush.parse(req)
            dispatchRecallMessage(msg)
        }
    }

    private val cardLoadHandler = object : PushListener {
        override fun onPush(req: ByteArray) {
            val msg = EventProto.SyncPush.parse(req)
            dispatchReactionMessage(msg)
        }
    }

    // Ids of messages whose read state has already been reported
    private val loadingIds = Collections.synchronizedSet(LinkedHashSet<String>())
    private val messageList = MutableLiveData<List<MM>>()
    private val mentionedUserIds = Collections.synchronizedSet(HashSet<String>())
    private val forwardResult = MutableLiveData<Pair<Boolean, String?>>()
    private val filteredMentionRecords = MutableLiveData<List<Pair<String, MessageModel>>?>()
    private val messageListError = MutableLiveData<Boolean>(false)
    private val selectedMessageIds = LinkedHashSet<String>()
    private var chatConfig = ForwardMode.FORWARD_MESSAGE_MODE_SINGLE
    private val cardMessageIds = mutableSetOf<String>()
    private val messageIdSet = mutableSetOf<String>()
    private val messageList2 = mutableListOf<MM>()
    private val selectedMessages = MutableLiveData<List<MM>>()

    fun getMessageListError(): LiveData<Boolean> {
        return messageListError
    }

    /**
     * Every failure path returns a null card with the unchanged update, so callers can tell
     * "nothing new to show" from a freshly parsed card.
     */
    override suspend fun buildLinkCard(
        update: MessageModel.CardModel,
        text: String?,
        traceId: String?,
        tag: String
    ): Pair<Card?, MessageModel.CardModel?> {
        Logger.logDebug("ChatViewModel", "updateCardUI begin msgId:${update.modelId} when scene:$tag")
        if (text.isNullOrEmpty()) {
            Logger.logInfo(
                "ChatViewModel",
                "updateCardUI failed schemaStr isNullOrEmpty when scene:$tag"
            )
            return Pair(null, update)
        }
        // When the model already holds this exact schema and data pair, parsing is skipped to
        // avoid re-rendering an identical card.
        if (update.cardInfo?.schema == text && update.cardInfo?.data == traceId) {
            Logger.logInfo(
                "ChatViewModel",
                "updateCardUI failed schemaAndData same when scene:$tag"
            )
            return Pair(null, update)
        }
        val cardMeta = update.cardEntity.let {
            // A missing meta yields an empty entity id rather than aborting the card build.
            val id = it.meta?.entityId ?: ""
            val pid = update.chatMessage.creator.contactId
            buildCardMeta(id, pid, null)
        }
        val card = CardTransformer(text, traceId, cardMeta).parseCard()
        if (card == null) {
            Logger.logDebug("ChatViewModel", "updateCardUI failed cardIsNull when scene:$tag")
            return Pair(null, update)
        }
        // The lookup goes through the repository, so a card that has since left the message window
        // is not written back.
        val currMm = repository.findMessageById(update) as? MessageModel.CardModel
        if (currMm == null) {
            Logger.logWarning("ChatViewModel", "updateCardUI failed currMm null")
            // The parsed card is still returned so the caller can display it, but the stored list
            // is left untouched.
            return Pair(card, update)
        }
        // Rebuild the stored model so it carries the freshly parsed card
        val updateMm = MessageModel.CardModel(
            modelId = currMm.modelId,
            uiType = currMm.uiType,
            chatMessage = currMm.chatMessage,
            cardEntity = currMm.cardEntity,
            card = card
        ).apply {
            // The rebuilt model starts with default flags, so pinned, revealed and status are
            // copied over; without this a card refresh would unpin or hide the message.
            isPinned(currMm.isPinned())
            isRevealed(currMm.isRevealed())
            updateStatus(currMm.status)
        }

        // Listeners are notified only when the repository accepted the replacement. The rebuilt
        // model is returned either way.
        val result = repository.updateMessageModel(mapOf(update.modelId to updateMm))
        if (result) {
            Logger.logDebug("ChatViewModel", "updateCardUI success msgId:${update.modelId} when scene:$tag")
            notifyLoadEvent(ChatLoadEvent.OnMessageCardAsyncLoad)
        }
        return Pair(card, updateMm)
    }

    suspend fun reportForwardMessages(
        context: Context,
        sourcePlatform: String,
        newChatId: List<String>,
        messageId: String?
    ) {
        try {
            // Failures are only logged, so a failed report never reaches the forward flow that
            // called it.
            val client = sdkClient
            val response = client.call(
                CallMethod.CALL_METHOD_API_REQUEST,
                RouteProto.ReportRequest.newBuilder().setMethod("post").setUrl(
                    ServerEnvConfig.getBaseUrl(
                        context,
                        "im"
                    ) + "/redimgateway/web/api/share/version/v1/record/report"
                )
                    .setBody(ElementSchema().apply {
                        // One entry is sent per target chat, each carrying the same source
                        // platform.
                        newChatId.forEach { nci ->
                            add(CardData().apply {
                                put("sourcePlatform", sourcePlatform)
                                put("chatId", nci)
                                // The message id is omitted entirely rather than sent empty when
                                // it is null.
                                messageId?.let { mi ->
                                    put("messageId", mi)
                                }
                            })
                        }
                    }.toString()).build(), RouteProto.ReportResponse::parse
            )
            Logger.logDebug("ChatViewModel", "reportForward success $response")
        } catch (th: Throwable) {
            Logger.logErrorWithCause("ChatViewModel", "reportForward failed", th)
        }
    }

    /**
     * Only pinned messages are searched. Returns null when no pin list has been loaded yet.
     */
    fun findMessageById(messageId: String): PinInfo? {
        return pinMessages.value?.find {
            it.messageId == messageId
        }
    }

    fun reportMessageRead(id: String) {
        // The guard is checked before launching, so an id already recorded costs no call.
        if (loadingIds.contains(id)) return

        viewModelScope.launch {
            try {
                sdkClient.call(
                    CallMethod.CALL_METHOD_REPORT_CHAT_MESSAGE_READ,
                    ReadMessageRequest.newBuilder()
                        .setConversationId(conversationId)
                        .setMessageId(id).build(),
                    null
                )
                // The id is recorded only after the call returns, so a failed report is retried
                // the next time this method is called for that id.
                loadingIds.add(id)
                Logger.logDebug("ChatViewModel", "reportMessageRead $id success")
            } catch (th: Throwable) {
                Logger.logWarning("ChatViewModel", "reportMessageRead $id failed ${th.message}")
            }
        }
    }
}
