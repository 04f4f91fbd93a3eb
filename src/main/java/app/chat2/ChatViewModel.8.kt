package app.chat2

import androidx.lifecycle.y_2
import app.sdk.PushListener
import app.util.Logger
import com.briravio.REDcity.redcity.RedCityApplication
import chat.ChatProto.ChatType
import chat.ChatProto.Conversation
import message.ImMemeProto.MessageListOrder
import push.PushProto.PushCommand
import route.RouteProto.UnsubscribeRequest
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import rpc.RpcProto.CallMethod

class ChatViewModel : BaseMessageListVM() {
    val conversation = y_2<Conversation?>()
    val unreadCount = AtomicLong()
    val lastAckSeq = AtomicLong()
    val lastMessageId = AtomicLong(0L)
    val firstSeqId = AtomicLong(0L)
    val lastReadTime = AtomicLong(0L)
    val counter = AtomicInteger(0)
    val chatMessages = y_2<Map<String, Any>>()
    val chatId: String
    val pendingSeq = AtomicLong(0)
    val messageList2 = mutableListOf<Any>()
    val repository: MessageListRepository
    val feedItemHandler: PushListener
    val cardUpdateHandler: PushListener
    val messageStatusHandler: PushListener
    val accountInfoHandler: PushListener
    val imageCache: PushListener
    val cardSchemaHandler: PushListener
    val cardHandler: PushListener
    val cardLoadHandler: PushListener

    @Volatile
    var isActive: Boolean = false
    // 加载最后一页数据并清空缓存
    suspend fun loadLastAndClear() {
        val currentConv = conversation.e() ?: run {
            Logger.logInfo(
                "ChatViewModel",
                "loadLastAndClear break because conversation isNull"
            )
            return
        }
        // Keeps calls from overlapping. In this class isActive is set only by this method.
        if (isActive) {
            Logger.logDebug("ChatViewModel", "loadLastAndClear break because is loading")
            return
        }
        Logger.logInfo("ChatViewModel", "loadLastAndClear begin")
        val isGroup = currentConv.chatType == ChatType.ChatTypeGroup
        isActive = true
        // isActive is reset in the failure branch as well as after success; otherwise one failed
        // fetch would leave it true and every later call would return early.
        val messages = runCatching {
            fetchMessages(
                order = MessageListOrder.MESSAGE_LIST_ORDER_UP, seq = null
            )
        }.getOrElse { Logger.logErrorWithCause("ChatViewModel", "loadLastAndClear failed", it); isActive = false; return }
        isActive = false
        Logger.logInfo("ChatViewModel", "loadLastAndClear success size:${messages?.size}")
        // The repository is cleared only after a successful fetch, so a failed fetch leaves the
        // current list in place.
        repository.clear()
        val messageListState = MessageListState(
            messages ?: emptyList(),
            isGroup = isGroup,
            firstSeqId = firstSeqId.get(),
            lastMessageId = lastMessageId.get(),
            firstLoadSeqs = Pair(unreadCount.get(), lastAckSeq.get()),
        )
        // If the repository rejects the pulled state, no load event is emitted.
        if(repository.addMessageOnPull(messageListState).not()) return
        refreshMessageList(ChatLoadEvent.OnLoadLastPage)
    }
    // 加载初始消息
    suspend fun loadInitialMessages(conversation: Conversation) {
        val isGroup = conversation.chatType == ChatType.ChatTypeGroup
        Logger.logDebug("ChatViewModel", "loadInitialMessages begin")
        // Unlike loadLastAndClear, this neither clears the repository nor checks or sets isActive.
        // A null result becomes an empty list, so an empty state is still passed on.
        val messages = runCatching { fetchMessages(MessageListOrder.MESSAGE_LIST_ORDER_UP, null) ?: emptyList() }
            .getOrElse { Logger.logWarning("ChatViewModel", "loadInitialMessages failed ${it.message}"); return }
        Logger.logInfo("ChatViewModel", "loadInitialMessages success size:${messages.size} firstSeq:${messages.firstOrNull()?.seq} lastSeq:${messages.lastOrNull()?.seq}")
        val messageListState = MessageListState(
            messages, isGroup = isGroup, firstSeqId = firstSeqId.get(),
            lastMessageId = lastMessageId.get(),
            firstLoadSeqs = Pair(unreadCount.get(), lastAckSeq.get()),
        )
        if(repository.addMessageOnPull(messageListState).not()) return
        refreshMessageList(ChatLoadEvent.OnInitialLoad)
    }
    // 跳转到特定序列号并刷新列表
    suspend fun loadDestSeqAndClear(chatId: Conversation?, seq: Long) {
        Logger.logDebug("ChatViewModel", "loadDestSeqAndClear begin chatId:${chatId?.chatId} seq:$seq")
        // A null conversation returns before any fetch; the log above still records the call.
        chatId ?: return
        val isGroup = chatId.chatType == ChatType.ChatTypeGroup
        val messages = runCatching {
            val incrList = fetchMessages(MessageListOrder.MESSAGE_LIST_ORDER_UP, "$seq") ?: emptyList()
            // The downward fetch starts one below the target so the target seq, already covered by
            // the upward fetch, is not asked for twice. For seq 100 the calls use "100" and "99".
            // Upward results come first in the joined list.
            val decrList = fetchMessages(MessageListOrder.MESSAGE_LIST_ORDER_DOWN, "${seq - 1}") ?: emptyList()
            incrList + decrList
        }.getOrElse { Logger.logWarning("ChatViewModel", "loadDestSeqAndClear failed ${it.message}"); return }
        Logger.logInfo("ChatViewModel", "loadDestSeqAndClear success size:${messages.size}")
        repository.clear()
        val state = MessageListState(
            messages, isGroup = isGroup, firstSeqId = firstSeqId.get(),
            lastMessageId = lastMessageId.get(),
            firstLoadSeqs = Pair(unreadCount.get(), lastAckSeq.get()),
        )
        if(repository.addMessageOnPull(state).not()) return
        // pendingSeq is set only when the pull was accepted, and before the refresh is requested.
        pendingSeq.set(seq)
        refreshMessageList(ChatLoadEvent.OnLoadDstSequence)
    }
    // 逐个取消卡片的 WS 订阅，单个失败只记录日志
    fun unsubscribeAllCards() {
        // Runs in GlobalScope rather than a scope tied to this ViewModel, so the requests are not
        // cancelled when the ViewModel is cleared.
        GlobalScope.launch {
            for (cardId in subscribedCardIds) {
                runCatching {
                    sdkClient.request(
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
        sdkClient.unregister(PushCommand.NEW_CHAT_MESSAGE, cardUpdateHandler)
        sdkClient.unregister(PushCommand.UPDATE_CHAT_MESSAGE, messageStatusHandler)
        sdkClient.unregister(PushCommand.FEED_ITEM, feedItemHandler)
        sdkClient.unregister(PushCommand.ACCOUNT_INFO, accountInfoHandler)
        sdkClient.unregister(PushCommand.SYNC, imageCache)
        sdkClient.unregister(PushCommand.CARD_SCHEMA, cardSchemaHandler)
        sdkClient.unregister(PushCommand.CARD, cardHandler)
        sdkClient.unregister(PushCommand.GLOBAL_CALLBACK, cardLoadHandler)
    }
    // 仅在结果非空时推送到会话的数据流
    fun publishMessages(messages: Map<String, Any>) {
        val publish = HashMap<String, Any>()
        if (publish.isNotEmpty()) {
            chatMessages.l(publish)
        }
    }
    // 当 ViewModel 被清除时，取消所有卡片的订阅并清理缓存
    override fun onCleared() {
        // This only launches the unsubscribe work and returns at once; requests may still be in
        // flight after super.onCleared().
        unsubscribeAllCards()
        RedCityApplication.getInstance().clearCaches()
        super.onCleared()
    }
}
