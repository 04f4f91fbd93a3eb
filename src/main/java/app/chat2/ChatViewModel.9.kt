package app.chat2

import androidx.lifecycle.y_2
import app.chat.message.MessageItem
import app.chat.message.MessageModel
import app.proto.ImMemeProto
import app.proto.api.ImApiProto.BizType
import app.proto.api.ImApiProto.GetMentionsRequest
import app.proto.api.ImApiProto.GetMentionsResponse
import app.proto.api.ImApiProto.SetMessageLocalExtRequest
import app.proto.api.ImApiProto.SetMessageLocalExtResponse
import app.proto.api.ImApiProto.UploadFileRequest
import app.proto.api.ImApiProto.UploadFileResponse
import app.proto.conversation.ConversationProto.ChatType
import app.proto.conversation.ConversationProto.Conversation
import app.proto.file.FileProto.FileUploadScene
import app.proto.route.RouteProto.CallMethod
import app.util.Logger
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

class ChatViewModel : BaseMessageListVM() {

    companion object {
        private const val TAG = "ChatViewModel"
    }

    private val chatMessages = y_2<List<MessageModel>>()
    // 聊天消息
    private val messageList4 = y_2<List<MessageItem>>()
    private lateinit var chatId: String

    private val firstSeqId = AtomicLong(0)
    private val lastMessageId = AtomicLong(0)
    private val lastReadTime = AtomicLong(0)
    private val unreadCount = AtomicLong(0)
    private val lastAckSeq = AtomicLong(0)

    // 会话信息
    val conversation = y_2<Conversation?>()

    @Volatile
    private var isLoadingAtFirst = false

    @Volatile
    private var isLoadingAtLast = false

    private val pendingSeq = AtomicLong(0L)

    lateinit var repository: MessageWindowList

    private val mentionedUserIds = mutableSetOf<String>()

    private val forwardResult = y_2<ArrayList<ImMemeProto.Mention>?>()

    private val filteredMentionRecords = y_2<ArrayList<ImMemeProto.Mention>?>()

    suspend fun loadMentionRecords(flag: Boolean) {
        Logger.logDebug(TAG, "loadMentionRecord begin chatId:$chatId isInitial:$flag")
        try {
            val req = GetMentionsRequest.newBuilder().setChatId(chatId).build()
            val resp = sdkClient.call(CallMethod.CALL_METHOD_GET_MENTIONS, req) { GetMentionsResponse.parseFrom(it) }
            if (flag) {
                Logger.logDebug(TAG, "loadMentionRecord A success size:${resp?.mentionsList?.size}")
                // Only the initial load records user ids. A later load with flag false drops
                // mentions from these users.
                resp?.mentionsList?.map { it.userId }?.let { mentionedUserIds.addAll(it) }
                var temp: ImMemeProto.Mention? = null
                var tempList: ArrayList<ImMemeProto.Mention>? = null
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
                // Posts null when the response or its mention list is empty or null.
                forwardResult.l(tempList)
            } else {
                // Keeps only mentions whose user was not recorded by an initial load. Before any
                // initial load, nothing is filtered.
                val list = resp?.mentionsList?.filterNotTo(ArrayList()) { record -> mentionedUserIds.contains(record.userId) }
                Logger.logDebug(TAG, "loadMentionRecord V success size:${resp?.mentionsList?.size} filteredSize:${list?.size}")
                filteredMentionRecords.l(list)
            }
        } catch (t: Throwable) {
            Logger.logWarning(TAG, "loadMentionRecord failed ${t.message}")
        }
    }

    suspend fun dispatchEvent(model: MessageModel, event: ChatLoadEvent) {
        val updated = model.modelId to model
        // 更新消息模型
        val updatedEvents = repository.updateMessageModel(mapOf(updated))
        // Refreshes only when the repository reports a change.
        if (!updatedEvents) return
        refreshMessageList(event)
    }

    suspend fun loadMoreMessages(loadUp: Boolean) {
        if (loadUp) {
            // Each direction has its own flag. A load up and a load down may run together, but not
            // two in the same direction.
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
        val conv = conversation.e()
        // Returns before either flag is set, so no reset is needed here.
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
                fetchMessages(order, seqId.toString())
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
            // An empty or null page leaves the repository unchanged and triggers no refresh.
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
                // Refreshes only when the repository reports that the pulled page changed the
                // window.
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

    suspend fun uploadFile(filePath: String): String? {
        return try {
            val req = UploadFileRequest.newBuilder()
                .setFilePath(filePath)
                .setBizType(BizType.RED_CITY_BIZ_TYPE_IM)
                .setScene(FileUploadScene.FILE_UPLOAD_SCENE_TEMP_FILE)
                .setFileKey("${System.currentTimeMillis()}_${UUID.randomUUID()}")
                .build()
            // Returns null when the call yields no response.
            sdkClient.call(CallMethod.CALL_METHOD_UPLOAD_FILE, req) { UploadFileResponse.parseFrom(it) }?.url
        } catch (e: Exception) {
            Logger.logErrorWithCause(TAG, "set local_ext failed", e)
            null
        }
    }

    fun isSelfMessage(messageId: String): Boolean {
        return messageList4.e()?.firstOrNull {
            it.messageId == messageId
        }?.senderId == accountProvider.getAccount()?.accountId
    }

    suspend fun setMessageLocalExt(key: String, v: String, message: MessageModel): Boolean {
        try {
            val req = SetMessageLocalExtRequest.newBuilder()
                .setChatMessageId(message.chatMessage.getMessageId())
                .setKey(key)
                .setLocalExt(v)
                .build()
            sdkClient.call(CallMethod.CALL_METHOD_SET_MESSAGE_LOCAL_EXT, req) { SetMessageLocalExtResponse.parseFrom(it) }
        } catch (e: Exception) {
            Logger.logErrorWithCause(TAG, "set local_ext failed", e)
            return false
        }
        // The local copy is updated only after the call returns without throwing, so a failed call
        // leaves extras unchanged.
        message.extras[key] = v
        return true
    }

    /**
     * For example, chatId "c1" and modelId "m9" give "c1_m9".
     */
    fun buildCacheKey(chatId: String, modelId: String): String = "${chatId}_$modelId"

    private lateinit var counter: AtomicInteger

    val appMenusLiveData = y_2<ImMemeProto.MessageAction?>()

}
