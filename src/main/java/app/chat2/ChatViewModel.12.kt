package app.chat2

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.card3.CardData
import app.chat.adapter.EmojiStore
import app.chat.message.ChatMessage
import app.chat.message.MessageModel
import app.chat.proto.ConversationProto.Conversation
import app.chat.proto.ConversationProto.ChatType
import app.chat.proto.EventProto
import app.chat.proto.ImMemeProto.MessageItem
import app.chat.proto.RouteProto
import app.contacts.ContactProto
import app.media.model.MediaFile
import app.sdk.CallMethod
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.launch

// Handles incoming pushes (callbacks, new and updated chat messages, sync),
// account lookup, card link handling and pinning a message.
// Members used here and declared elsewhere:
//   fun getLastAckSeqValue(): AtomicLong
//   fun splitCardEntityCallbackId(callbackId: String): Pair<String, String>?
//   suspend fun notifyCardLoad(event: ChatLoadEvent)
//   suspend fun loadMoreMessages(isGroup: Boolean)
//   suspend fun getCardDataFromBizServer(bizKey: String, bizId: String): String?
//   suspend fun saveCardDataKV(bizId: String, data: String)
//   suspend fun updateCardsDataByIds(bizId: String)
//   fun startCardAsyncLoad(model: MessageModel.CardModel)
//   fun tryLinkCardsAsyncLoad(model: MessageModel.RichTextModel)
//   fun getSdkClient(): SdkClient
//   val conversationId: String
class ChatViewModel(val chatId: String) : BaseMessageListVM() {

    val conversation = MutableLiveData<Conversation>()
    val error = MutableLiveData<Boolean>(false)
    val counter = AtomicInteger(0)
    /**
     * pendingSeq and firstSeqId start at Long.MAX_VALUE, not zero.
     */
    val pendingSeq = AtomicLong(Long.MAX_VALUE)
    val lastMessageId = AtomicLong()
    val readSeq = AtomicLong()
    val firstSeqId = AtomicLong(Long.MAX_VALUE)
    val lastMessageSeq = AtomicLong()

    private val messageCardRepository = MessageWindowList(chatId)

    val messageRead = MutableLiveData<Boolean>()
    private val chatIds = LinkedHashSet<String>()
    val forwardMode = MutableLiveData<Boolean>()
    private var forwardMessageMode: RouteProto.ForwardMode? = null
    private val callbackIds: MutableSet<String> = mutableSetOf()
    private val filteredMentionRecords = MutableLiveData<Long>()
    private val messageList2 = ArrayList<MessageItem>()


    fun onGlobalCallbackPush(push: CallbackPush) {
        // Pushes for callback ids not registered in callbackIds are dropped before the body is
        // parsed.
        if (!callbackIds.contains(push.callbackId)) {
            return
        }
        val body: CallbackBody = CallbackBody.parse(push.bizBody)
        logInfo("ChatViewModel", "onGlobalCallbackPush id:${push.callbackId} body:${body.data}")

        // The first part of the split id is matched against a card's modelId and the second is
        // used as the bizId or entityId. An id that cannot be split ends handling here.
        val info = splitCardEntityCallbackId(push.callbackId) ?: return

        viewModelScope.launch {
            messageCardRepository.getMessages().forEach { model ->
                when (model) {
                    is MessageModel.CardModel -> {
                        val schemaId = model.cardEntity.meta?.entitySchemaId
                        if (schemaId.isNullOrEmpty()) {
                            return@forEach
                        }
                        // Only the card whose modelId equals the first part is refreshed. Other
                        // cards in the window are skipped.
                        if (info.first != model.modelId) {
                            return@forEach
                        }
                        val io = model.cardInfo?.config?.dataSource?.bizKey
                        val bizDataStr = if (!io.isNullOrEmpty()) {
                            getCardDataFromBizServer(io, info.second)
                        } else {
                            null
                        }
                        logDebug("ChatViewModel", "onGlobalCallbackPush bizDataStr:$bizDataStr")
                        // Server data is stored only when a bizKey exists and the reply is
                        // non-empty. Otherwise the cards are refreshed by bizId. Either way the
                        // card reloads.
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
                        // A rich-text message reloads its link cards if any link's entityId equals
                        // the second part of the callback id.
                        val entry = linkMap.entries.firstOrNull { it.value.entityId == info.second }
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

    fun setForwardMode(z: Boolean) {
        // Turning forward mode off clears the chosen chat ids and resets the mode to single.
        // Turning it on keeps both.
        if (!z) {
            chatIds.clear()
            forwardMessageMode = RouteProto.ForwardMode.FORWARD_MESSAGE_MODE_SINGLE
        }
        forwardMode.value = z
    }


    fun onNewChatMessage(push: ChatMessagePush) {
        // A push that arrives before the conversation is set is dropped, not queued.
        val conv = conversation.value
        if (conv == null) {
            logVerbose("ChatViewModel", "on EventType.NEW_CHAT_MESSAGE break due to conversation null")
            return
        }
        val chatId1 = conv.id
        val list = push.dataList
        val modified = ArrayList<MessageItem>()
        // A push can carry items for other conversations, so only this conversation's items are
        // kept.
        for (item in list) {
            if (item.conversationId == chatId1) {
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
            // The sequence values are read when the coroutine runs, not when the push arrives.
            val param = MessageListState(modified, isGroup, lastMessageSeq.get(), readSeq.get(), Pair(pendingSeq.get(), getLastAckSeqValue().get()))
            // The card load is notified only when the repository reports that messages were added.
            if (messageCardRepository.addMessageOnPush(param)) {
                notifyCardLoad(ChatLoadEvent.OnMessagePushAdd)
            }
        }
    }

    suspend fun getAccountInfo(accountId: String): ContactProto.Account? {
        return try {
            val requestBuilder = RouteProto.AccountInfoRequest.newBuilder()
            requestBuilder.accountId = accountId

            // A null or non-Account result makes the cast throw. The catch below turns this, like
            // any call failure, into a null return.
            getSdkClient().call(
                CallMethod.CALL_METHOD_GET_ACCOUNT_INFO,
                requestBuilder.build(),
                { bytes: ByteArray -> ContactProto.Account.parseFrom(bytes) }
            ) as ContactProto.Account
        } catch (th: Throwable) {
            logWarning("ChatViewModel", "getAccountInfo error$th")
            null
        }
    }

    fun onUpdateChatMessage(push: ChatUpdatePush) {
        val conv = conversation.value
        if (conv == null) {
            logVerbose("ChatViewModel", "on EventType.CHAT_MESSAGE break due to conversation null")
            return
        }
        val chatId1 = conv.id
        val list = push.dataMap
        val modified = LinkedHashMap<String, MessageItem>()
        for ((key, value) in list.entries) {
            if (value.conversationId == chatId1) {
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
            // The media map is copied before the update so removed files can be found afterwards.
            // For example, before {a, b} and after {b} gives [a's file] to EmojiStore.
            val map = LinkedHashMap<String, MediaFile>()
            map.putAll(messageCardRepository.getMessageMediaBeans())
            val state = MessageMapState(modified, isGroup, Pair(pendingSeq.get(), getLastAckSeqValue().get()))
            if (messageCardRepository.updateMessage(state)) {
                val map2 = LinkedHashMap<String, MediaFile>()
                map2.putAll(messageCardRepository.getMessageMediaBeans())
                val map3 = LinkedHashMap<String, MediaFile>()
                for ((key, value) in map.entries) {
                    if (!map2.containsKey(key)) {
                        map3[key] = value
                    }
                }
                val values = map3.entries.map { it.value }
                // EmojiStore is not called when no media key was removed.
                if (values.isNotEmpty()) {
                    EmojiStore.getInstance().updateMediaList(values.toList())
                }
                notifyCardLoad(ChatLoadEvent.OnMessagePushUpdate)
            }
        }
    }
    
    /**
     * This returns the backing list itself, so later changes to messageList2 show through.
     */
    fun getMessageList(): List<MessageItem> = messageList2
    
    fun onSyncPush(push: SyncPush) {
        val syncType = push.syncType
        val eventType = push.eventType
        logDebug("ChatViewModel", "onSyncPush syncType:$syncType eventType:$eventType")
        // Only a SUCCESS sync event triggers a reload. Other event types are only logged.
        if (push.eventType == EventProto.SyncEventType.SUCCESS) {
            viewModelScope.launch{
               loadMoreMessages(false)
            }
        }
    }

    public override fun buildCardJson(isSender: Boolean, msgCreatorId: String, msgId: String): CardData {
        val cardData = CardData().apply {
            put("sourceId", chatId)
            put("linkResolveType", "im_card")
            put("messageId", msgId) // 消息ID
            put("isSender", isSender)
            put("sendAccount", msgCreatorId) // 消息发送方Id
        }
        return cardData
    }

    fun getUnreadLiveData(): LiveData<Long> = filteredMentionRecords

    public override fun getCardSource(isSender: Boolean, msgCreatorId: String): String {
        // For example, chatId "c1", creator "u9" and isSender true give "c1_u9_true".
        return chatId + '_' + msgCreatorId + '_' + isSender
    }

    fun pinChatMessage(context: Context, message: ChatMessage) {
        viewModelScope.launch {
            val pinChatReq = RouteProto.PinChatRequest.newBuilder().apply {
                this.chatId = conversationId
                this.messageId = message.id
            }.build()
            runCatching {
                getSdkClient().call(CallMethod.CALL_METHOD_PIN_CHAT_MESSAGE, pinChatReq, null)
            }.onFailure {
                logErrorWithCause("ChatViewModel", "pin message failed", it)
                // The toast runs in viewModelScope, which uses the main dispatcher, so it is shown
                // on the main thread.
                Toast.makeText(context, "置顶消息失败", Toast.LENGTH_SHORT).show()
            }
        }
    }

}
