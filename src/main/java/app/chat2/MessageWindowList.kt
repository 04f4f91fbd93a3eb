/*
 * Keeps an in-memory, seq-bounded window of one conversation's parsed message models and updates
 * it from pulled pages, pushed batches, locally sent messages, edits and removals. Each adding
 * path holds the shared Mutex and drops messages whose ids are already in messageIds. It converts
 * the rest to entities and has MessageParser build models next to the adjacent existing model. It
 * then updates messages, messageIds, referMessageIds and the firstSeq/lastSeq bounds, and ends by
 * rebuilding the media-bean map. A window with both bounds at -1 is empty and takes any page; once
 * filled, a pull must abut it and a push must follow on from its tail.
 */
package app.chat2

import android.text.TextUtils
import app.chat.message.toMessageEntity
import improto.ImMemeProto.MessageItem
import app.chat.message.MessageModel
import app.chat.parser.MessageListParseParams
import app.chat.parser.MessageParser
import app.chat.parser.ModelMessageParams
import app.util.Logger
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.Collections

/**
 * Holds the window for the one conversationId it was built with; the state below is read and
 * changed by the suspend methods under mutex, except the media map, which has its own lock.
 */
class MessageWindowList(
    val conversationId: String
) {
    private val TAG = "MessageWindowList"

    /**
     * Ids already in the window, used to drop duplicates; it can hold chat message ids as well as
     * model ids (updateMessageModel adds the key it was given), which is why removeMessages
     * removes both kinds.
     */
    val messageIds = mutableSetOf<String>()
    /**
     * A var because removeMessages assigns a new list; every other path changes this list in
     * place.
     */
    var messages = mutableListOf<MessageModel>()
    /**
     * Maps a quoted message's id to the ids of window messages that quote it, so updateMessage can
     * re-parse the quoting messages when the quoted one changes.
     */
    val referMessageIds = mutableMapOf<String, MutableSet<String>>()
    /**
     * firstSeq and lastSeq bound the seqs held in the window; -1 in both means the window is
     * empty.
     */
    var firstSeq: Long = -1
    var lastSeq: Long = -1

    /**
     * Media beans from image, video and rich-text models under their own string keys, filled only
     * by rebuildMediaBeans.
     */
    private val messageMediaBeans = Collections.synchronizedMap(mutableMapOf<String, Any>())

    private val mutex = Mutex()

    /**
     * Adds a pulled page at the head or tail of the window, or as the first fill of an empty
     * window; returns false when the page cannot join the window.
     */
    internal suspend fun addMessageOnPull(params: MessageListState): Boolean {
        return mutex.withLock {
            val _messageListCache = messages
            val _messageListIdCache = messageIds
            // Known ids are dropped before the bounds are read: with a window of 10..20 and a page
            // 20..30 whose 20 is already held, the filtered page is 21..30 and is appended.
            val messagesFiltered = params.messages.filter { !_messageListIdCache.contains(it.messageId) }
            Logger.logInfo(TAG, "addMessageOnPull begin params:$params messagesFilteredSize:${messagesFiltered.size}")
            // An empty window takes an empty page as it is (an empty chat shows as empty); any other window is unchanged.
            if (messagesFiltered.isEmpty()) return this@MessageWindowList.firstSeq == -1L && this@MessageWindowList.lastSeq == -1L

            // The bounds come from the first and last filtered items, not a min/max scan, so a
            // page whose first seq exceeds its last is rejected below. These locals shadow the
            // fields, which are reached through this@MessageWindowList.
            var firstSeq = messagesFiltered.first().seq
            var lastSeq = messagesFiltered.last().seq
            if (firstSeq == null || lastSeq == null || firstSeq > lastSeq) {
                Logger.logWarning(TAG, "addMessageOnPull invalid seq firstSeq:$firstSeq lastSeq:$lastSeq")
                // Returning inside withLock leaves the whole function; withLock releases the mutex
                // in its finally block.
                return false
            }
            val currFirstSeq = this@MessageWindowList.firstSeq
            val currLastSeq = this@MessageWindowList.lastSeq
            Logger.logInfo(
                TAG,
                "addMessageOnPull firstSeq:$firstSeq lastSeq:$lastSeq currFirstSeq:$currFirstSeq currLastSeq:$currLastSeq"
            )

            var preMessageModel: MessageModel? = null
            var nextMessageModel: MessageModel? = null
            // Only a non-empty window checks adjacency: window 10..20 takes page 21..30 at the
            // tail or 5..9 at the head, and rejects 15..25 or 25..30. The edge model on the
            // joining side goes to the parser as the neighbour.
            if (currFirstSeq != -1L || currLastSeq != -1L) {
                // 消息序列和当前列表保持连续
                if (firstSeq == currLastSeq + 1) {
                    // 加载 currLastSeq 左边的下一条消息，插入到列表尾部
                    preMessageModel = _messageListCache.lastOrNull()
                } else if (lastSeq == currFirstSeq - 1) {
                    // 加载 currFirstSeq 右边的为一条消息，插入到列表头部
                    nextMessageModel = _messageListCache.firstOrNull()
                } else {
                    // 消息序列不连续，直接丢弃
                    Logger.logWarning(
                        TAG,
                        "addMessageOnPull invalid seq firstSeq:$firstSeq lastSeq:$lastSeq currFirstSeq:$currFirstSeq currLastSeq:$currLastSeq"
                    )
                    return false
                }
            }

            val messageEntityList = messagesFiltered.map { it.toMessageEntity() }
            val listParseParams = MessageListParseParams(
                isGroupChat = params.groupChat,
                chatMessageList = messageEntityList,
                currLastMessage = preMessageModel,
                currFirstMessage = nextMessageModel,
                firstLoadSequences = params.firstLoadSequences
            )
            // Null results from the parser are dropped, so there can be fewer models than filtered
            // messages.
            val parsedMessageModels = MessageParser.buildMessageList(listParseParams).filterNotNull()
            // The branch taken here repeats the adjacency decision above; a first fill sets both
            // bounds from the page, a join moves only the bound on its side.
            if (currFirstSeq == -1L && currLastSeq == -1L) {
                _messageListCache.addAll(parsedMessageModels)
                this@MessageWindowList.firstSeq = firstSeq
                this@MessageWindowList.lastSeq = lastSeq
            } else if (firstSeq == currLastSeq + 1) {
                // 加载 currLastSeq 左边的下一条消息，插入到列表尾部
                _messageListCache.addAll(parsedMessageModels)
                this@MessageWindowList.lastSeq = lastSeq
            } else if (lastSeq == currFirstSeq - 1) {
                // 加载 currFirstSeq 右边的为一条消息，插入到列表头部
                _messageListCache.addAll(0, parsedMessageModels)
                this@MessageWindowList.firstSeq = firstSeq
            }

            // 更新引用消息的id列表，供刷新引用消息使用
            val messageIds = mutableListOf<String>()
            // The ids recorded are the parsed models' chatMessage ids, while the filter above
            // matched the incoming messageId.
            parsedMessageModels.forEach taking@{ mm ->
                val chatMessage = mm.chatMessage
                val refMessage = chatMessage.refMessage
                if (refMessage != null) {
                    addReferMessageId(referMessageId = refMessage.id, messageId = chatMessage.id)
                }
                messageIds.add(chatMessage.id)
            }
            _messageListIdCache.addAll(messageIds)

            // The media map is rebuilt from the whole list after each change.
            rebuildMediaBeans()

            Logger.logInfo(
                TAG,
                "addMessageOnPull end firstSeq:$firstSeq lastSeq:$lastSeq currFirstSeq:${this@MessageWindowList.firstSeq} currLastSeq:${this@MessageWindowList.lastSeq}"
            )
            return true
        }
    }

    /**
     * Adds a pushed batch at the tail and widens the bounds to cover it; returns false for an
     * empty, seq-less or out-of-step batch.
     */
    internal suspend fun addMessageOnPush(params: MessageListState): Boolean {
        return mutex.withLock {
            val getMessagesLastSeq = params.lastSeq
            val _messageListCache = messages
            val _messageListIdCache = messageIds
            val messagesFiltered = params.messages.filter { !_messageListIdCache.contains(it.messageId) }
            Logger.logInfo(TAG, "addMessageOnPush begin params:$params messagesFilteredSize:${messagesFiltered.size}")
            // Unlike a pull, an empty filtered batch returns false even when the window is empty.
            if (messagesFiltered.isEmpty()) return false

            var firstSeq = messagesFiltered.first().seq
            var lastSeq = messagesFiltered.last().seq

            if (firstSeq == null || lastSeq == null) {
                Logger.logWarning(TAG, "addMessageOnPush firstSeq:$firstSeq lastSeq:$lastSeq")
                return false
            }

            // 校验类型、更新firstSeq、lastSeq
            messagesFiltered.forEach { m ->
                val seq = m.seq
                // One null seq rejects the whole batch. The bounds are the min and max over all
                // items, so seqs 42, 41 give firstSeq 41 and lastSeq 42.
                if (seq == null) {
                    Logger.logWarning(TAG, "addMessageOnPush invalid seq messageId:${m.messageId}")
                    return false
                }
                if (firstSeq!! > seq) firstSeq = seq
                if (lastSeq!! < seq) lastSeq = seq
            }

            val _messageListFirstSeq = this@MessageWindowList.firstSeq
            val _messageListLastSeq = this@MessageWindowList.lastSeq
            Logger.logInfo(
                TAG,
                "addMessageOnPush _messageListFirstSeq:$_messageListFirstSeq _messageListLastSeq:$_messageListLastSeq firstSeq:$firstSeq lastSeq:$lastSeq"
            )
            // The window must already reach the caller's last known seq. With a window ending at
            // 40 and params.lastSeq 45, appending would leave a gap, so nothing is added. An empty
            // window (-1, an empty chat) takes the batch (see the -1 checks below).
            if (_messageListLastSeq != -1L && _messageListLastSeq < getMessagesLastSeq) return false

            val messageEntityList = messagesFiltered.map { it.toMessageEntity() }
            val listParseParams = MessageListParseParams(
                isGroupChat = params.groupChat,
                chatMessageList = messageEntityList,
                currLastMessage = _messageListCache.lastOrNull(),
                currFirstMessage = null,
                firstLoadSequences = params.firstLoadSequences
            )
            val parsedMessageModels = MessageParser.buildMessageList(listParseParams).filterNotNull()
            // Models are always appended at the tail whatever their seqs; only the bounds reflect
            // where those seqs fall.
            _messageListCache.addAll(parsedMessageModels)

            // Bounds only widen: window 10..40 with batch 41..42 keeps firstSeq 10 and moves
            // lastSeq to 42, while an empty window takes both bounds from the batch.
            if (firstSeq!! < _messageListFirstSeq || _messageListFirstSeq == -1L) {
                // 刷新 messageListFirstSeq
                Logger.logInfo(TAG, "addMessageOnPush refresh firstSeq:$firstSeq")
                this@MessageWindowList.firstSeq = firstSeq!!
            }
            if (lastSeq!! > _messageListLastSeq || _messageListLastSeq == -1L) {
                // 刷新 messageListLastSeq
                Logger.logInfo(TAG, "addMessageOnPush refresh lastSeq:$lastSeq")
                this@MessageWindowList.lastSeq = lastSeq!!
            }

            // 更新引用消息的id列表，供刷新引用消息使用
            val messageIds = mutableListOf<String>()
            parsedMessageModels.forEach { mm ->
                val chatMessage = mm.chatMessage
                val refMessage = chatMessage.refMessage
                if (refMessage != null) {
                    addReferMessageId(referMessageId = refMessage.id, messageId = chatMessage.id)
                }
                messageIds.add(chatMessage.id)
            }
            _messageListIdCache.addAll(messageIds)

            rebuildMediaBeans()

            Logger.logInfo(
                TAG,
                "addMessageOnPush end firstSeq:$firstSeq lastSeq:$lastSeq currFirstSeq:${this@MessageWindowList.firstSeq} currLastSeq:${this@MessageWindowList.lastSeq}"
            )
            return true
        }
    }

    /**
     * Appends one locally sent message at the tail and leaves firstSeq/lastSeq as they are, so a
     * send does not shift the seq checks of later pulls and pushes.
     */
    internal suspend fun addMessageOnSend(snapshot: MessageSnapshot): Boolean {
        val message = snapshot.messages
        val groupChat = snapshot.groupChat
        val firstLoadSequences = snapshot.firstLoadSequences

        return mutex.withLock {
            val _messageListCache = messages
            val _messageListIdCache = messageIds

            Logger.logInfo(TAG, "addMessageOnSend begin params:$snapshot")
            // The duplicate check uses the incoming messageId, while the ids stored below are the
            // parsed chatMessage ids.
            if (_messageListIdCache.contains(message.messageId)) {
                Logger.logInfo(TAG, "addMessageOnSend break")
                return false
            }
            val messageEntity = message.toMessageEntity()
            val listParseParams = MessageListParseParams(
                isGroupChat = groupChat,
                chatMessageList = listOf(messageEntity),
                currLastMessage = _messageListCache.lastOrNull(),
                currFirstMessage = null,
                firstLoadSequences = firstLoadSequences
            )
            val parsedMessageModels = MessageParser.buildMessageList(listParseParams).filterNotNull()

            val messageIds = mutableListOf<String>()
            parsedMessageModels.forEach { mm ->
                val chatMessage = mm.chatMessage
                val refMessage = chatMessage.refMessage
                if (refMessage != null) {
                    addReferMessageId(referMessageId = refMessage.id, messageId = chatMessage.id)
                }
                messageIds.add(chatMessage.id)
            }
            _messageListIdCache.addAll(messageIds)

            _messageListCache.addAll(parsedMessageModels)

            rebuildMediaBeans()
            return true
        }
    }

    /**
     * Returns the window to its empty state; with both bounds at -1 the next pull or push is taken
     * as a first fill.
     */
    suspend fun clear() {
        mutex.withLock {
            messages.clear()
            referMessageIds.clear()
            messageIds.clear()
            firstSeq = -1L
            lastSeq = -1L
            messageMediaBeans.clear()
        }
    }

    /**
     * Takes no mutex itself, so it is meant to be called while mutex is held. The map is refilled
     * under its own lock, so a reader never sees it half-filled. On a key clash, a later message's
     * bean replaces an earlier one. Other model types add nothing.
     */
    fun rebuildMediaBeans() {
        // Builds into a local map first so the shared map's lock is held only for the swap below.
        val rebuilt = mutableMapOf<String, Any>()
        messages.forEach { model ->
            when (model) {
                is MessageModel.ImageModel -> {
                    val updatedMedias = model.imageBeans
                    rebuilt.putAll(updatedMedias)
                }
                is MessageModel.VideoModel -> {
                    val updatedMedias = model.videoBeans
                    rebuilt.putAll(updatedMedias)
                }
                is MessageModel.RichTextModel -> {
                    val updatedMedias = model.imageBeans
                    rebuilt.putAll(updatedMedias)
                }
                else -> {}
            }
        }
        synchronized(messageMediaBeans) {
            messageMediaBeans.clear()
            messageMediaBeans.putAll(rebuilt)
        }
    }

    /**
     * Creates the set on the first quote of referMessageId; a repeated pair is absorbed by the
     * set. It takes no lock, and the callers here hold mutex when they call it.
     */
    fun addReferMessageId(referMessageId: String, messageId: String) {
        val ids = referMessageIds.getOrPut(referMessageId) { mutableSetOf() }
        ids.add(messageId)
    }

    /**
     * removeModelIds are matched against msgModelId. The removed models' chat ids are gathered
     * before the list is replaced, and both kinds are taken out of messageIds, so a later pull,
     * push or send can add those messages again. A list got earlier from getMessages keeps its
     * contents, since a new list is assigned.
     */
    suspend fun removeMessages(removeModelIds: Set<String>) {
        mutex.withLock {
            val removedChatIds = messages.filter { removeModelIds.contains(it.msgModelId) }.map { it.chatMessage.id }.toSet()
            messages = messages.filter { !removeModelIds.contains(it.msgModelId) }.toMutableList()
            messageIds.removeAll(removeModelIds)
            messageIds.removeAll(removedChatIds)
            rebuildMediaBeans()
        }
    }

    /**
     * Matches on both msgModelId and messageUIType; when zero or several models match, a warning
     * is logged and the first match, or null, is returned.
     */
    suspend fun findMessageById(target: MessageModel): MessageModel? {
        return mutex.withLock {
            val targetUiType = target.messageUIType
            val targetModelId = target.msgModelId
            val models = messages.filter {
                it.msgModelId == targetModelId && it.messageUIType == targetUiType
            }.toMutableList()
            if (models.size != 1) {
                Logger.logWarning(TAG, "findMessageById error ${models.joinToString(",")}")
            }
            return models.firstOrNull()
        }
    }

    suspend fun getFirstSeq(): Long {
        return mutex.withLock { firstSeq }
    }

    suspend fun getLastSeq(): Long {
        return mutex.withLock { lastSeq }
    }

    /**
     * Returns the synchronized map itself, not a copy, and takes no mutex; as with any
     * Collections.synchronizedMap, iterating it is done while synchronized on it.
     */
    fun getMessageMediaBeans(): Map<String, Any> {
        return messageMediaBeans
    }

    /**
     * The mutex is held only while reading the reference; the caller gets the live list, so later
     * in-place additions show through it until removeMessages assigns a new one.
     */
    suspend fun getMessages(): List<MessageModel> {
        return mutex.withLock { messages }
    }

    /**
     * state.messages maps a previous id to its new message item. Each entry is found by index,
     * re-parsed under the old msgModelId, written back in place, then the bounds widen and quoting
     * messages are re-parsed. Returns true when at least one model was replaced.
     */
    internal suspend fun updateMessage(state: MessageMapState): Boolean {
        val preMessages = state.messages
        val groupChat = state.groupChat
        val firstLoadSequences = state.firstLoadSequences

        return mutex.withLock {
            val _messageListCache = messages
            val _messageListIdCache = messageIds

            // key: modelId, value: index in _messageListCache
            @Suppress("USELESS_CAST")
            val messageIdIdxMap = _messageListCache.mapIndexed { msgIdx, mm -> mm.msgModelId to msgIdx }.toMap()
            // Lets a previous id be a chat id: for a model with msgModelId "m1" and chat id "c9",
            // preId "c9" misses messageIdIdxMap, maps to "m1" here, then to its index. Only models
            // whose two ids differ are listed.
            val idMap = _messageListCache
                .filter { !TextUtils.equals(it.msgModelId, it.chatMessage.id) }
                .associate { it.chatMessage.id to it.msgModelId }
            Logger.logDebug(TAG, "updateMessage idMap:$idMap")

            var modified = false
            preMessages.forEach { (preId, m) ->
                val preMsgIdx = messageIdIdxMap[preId] ?: run {
                    val messageModelId = idMap[preId]
                    if (messageModelId != null) messageIdIdxMap[messageModelId] else null
                }
                if (preMsgIdx == null) {
                    Logger.logDebug(TAG, "updateMessage failed preMessageId:$preId messageId:${m.messageId}")
                    return@forEach
                }
                Logger.logDebug(
                    TAG,
                    "updateMessage preMessageId:$preId messageId:${m.messageId} msgIdx:$preMsgIdx currVersion:${_messageListCache[preMsgIdx]
                        .chatMessage.rank} newVersion:${m.rank}"
                )

                val oldMessageModel = _messageListCache[preMsgIdx]
                val oldChatMessage = oldMessageModel.chatMessage
                val newChatMessage = m.toMessageEntity()

                Logger.logDebug(TAG, "is reaction info null:${newChatMessage.extra == null}")

                // An entity equal to the held one skips the entry, so nothing is re-parsed and
                // modified is not set by it.
                if (newChatMessage == oldChatMessage) {
                    return@forEach
                }

                // Keeping the old msgModelId keeps the model's key in the index maps;
                // firstLoadSequences is copied for each parse.
                var parsedModel = MessageParser.parseMessage(
                    ModelMessageParams(
                        oldMessageModel.msgModelId,
                        isGroupChat = groupChat,
                        chatMessage = newChatMessage,
                        firstLoadSequences.copy()
                    )
                )

                Logger.logDebug(TAG, "is mm.reactionWidget info null:${parsedModel.status == null}")

                // The card keeps its previous cardInfo, while revealed, pinned and status come
                // from the new parse.
                if (oldMessageModel is MessageModel.CardModel && parsedModel is MessageModel.CardModel) {
                    parsedModel = MessageModel.CardModel(
                        parsedModel.msgModelId,
                        parsedModel.messageUIType,
                        parsedModel.chatMessage,
                        parsedModel.cardMessageEntity,
                        oldMessageModel.cardInfo
                    ).apply {
                        revealed = parsedModel.revealed
                        pinned = parsedModel.pinned
                        status = parsedModel.status
                    }
                }

                // When either style map has entries, the old linkMap and styleMap are kept; every
                // other field comes from the new parse.
                if (oldMessageModel is MessageModel.RichTextModel && parsedModel is MessageModel.RichTextModel) {
                    val styleMap = oldMessageModel.styleMap
                    val newStyleMap = parsedModel.styleMap
                    if (styleMap.isNullOrEmpty() && newStyleMap.isNullOrEmpty()) {
                        // do nothing
                    } else {
                        parsedModel = MessageModel.RichTextModel(
                            parsedModel.msgModelId,
                            parsedModel.messageUIType,
                            parsedModel.chatMessage,
                            parsedModel.widget,
                            parsedModel.richTextWidget,
                            parsedModel.imageBeans,
                            parsedModel.elements,
                            oldMessageModel.linkMap,
                            oldMessageModel.styleMap
                        ).apply {
                            revealed = parsedModel.revealed
                            pinned = parsedModel.pinned
                            status = parsedModel.status
                        }
                    }
                }
                _messageListCache[preMsgIdx] = parsedModel

                // 修正 messageListFirstSeq、messageListLastSeq
                val seq = m.seq
                if (seq != null) {
                    if (firstSeq > seq) firstSeq = seq
                    if (lastSeq < seq) lastSeq = seq
                }

                // Rebuilt for each replaced entry, before the quoting messages below are
                // re-parsed.
                rebuildMediaBeans()

                // 更新的id放到idCache列表
                _messageListIdCache.add(m.messageId)

                // Messages quoting the old id come from referMessageIds and are located by the
                // same two-step lookup; each is re-parsed with withRef(newChatMessage) so its
                // quoted copy matches the update, and quoters outside the window are skipped.
                // These re-parses get no card or rich-text carry-over.
                val preMessageIds = referMessageIds[preId]
                preMessageIds?.forEach { referMessageId ->
                    val referMsgIdx = messageIdIdxMap[referMessageId]?: run {
                        val messageModelId = idMap[referMessageId]
                        if (messageModelId != null) messageIdIdxMap[messageModelId] else null
                    }
                    Logger.logDebug(TAG, "updateMessage referMessageId:$referMessageId referMsgIdx:$referMsgIdx")
                    if (referMsgIdx != null) {
                        val referModel = _messageListCache[referMsgIdx]
                        val referMessage = referModel.chatMessage
                        val updatedMessage = referMessage.withRef(newChatMessage)
                        _messageListCache[referMsgIdx] = MessageParser.parseMessage(
                            ModelMessageParams(
                                referModel.msgModelId, isGroupChat = groupChat, chatMessage = updatedMessage, firstLoadSequences.copy()
                            )
                        )
                    }
                }
                modified = true
            }
            return modified
        }
    }

    /**
     * Puts the supplied models in directly, keyed by previous id and resolved the same two ways as
     * in updateMessage. There is no parsing, bounds change or quoter refresh, and an empty map
     * returns false without taking the lock.
     */
    suspend fun updateMessageModel(modelMap: Map<String, MessageModel>): Boolean {
        if (modelMap.isEmpty()) return false

        return mutex.withLock {
            val _messageListCache = messages
            val _messageListIdCache = messageIds

            // key: modelId, value: index in _messageListCache
            @Suppress("USELESS_CAST")
            val messageIdIdxMap = _messageListCache.mapIndexed { msgIdx, mm -> mm.msgModelId to msgIdx }.toMap()
            val idMap = _messageListCache
                .filter { !TextUtils.equals(it.msgModelId, it.chatMessage.id) }
                .associate { it.chatMessage.id to it.msgModelId }
            Logger.logDebug(TAG, "updateMessageModel idMap:$idMap")

            var modified = false
            modelMap.forEach { (preId, model) ->
                val preMsgIdx = messageIdIdxMap[preId] ?: run {
                    val messageModelId = idMap[preId]
                    if (messageModelId != null) messageIdIdxMap[messageModelId] else null
                }
                if (preMsgIdx == null) {
                    Logger.logDebug(TAG, "updateMessageModel failed messageId:$preId")
                } else {
                    _messageListCache[preMsgIdx] = model

                    // 更新的id放到idCache列表
                    _messageListIdCache.add(preId)
                    modified = true
                }
            }
            // Rebuilt once after all replacements, even when no key matched.
            rebuildMediaBeans()
            return modified
        }
    }

}
