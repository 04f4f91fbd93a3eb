// Stand-in for the native IM SDK library "sdk" (libsdk.so, a Rust library behind UniFFI) that JNA
// loads for UniffiLib: no registry serves it. This is the library at the JNA boundary: it takes and
// gives the same buffers and handles as the native one, and does the SDK's work in memory for the
// calls the app makes (conversations, messages, drafts, merged-forward groups, cards, stickers, links, file download, voice play status, API requests to the
// IM host of the init records), and pushes new and changed messages to the registered listeners. What the IM server
// keeps beyond the chats (accounts' and groups' profiles, uploaded files) it asks of, or puts on, that IM host.
package uniffi.sdk

import app.config.AppInfo
import app.config.LoggerConfig
import app.config.RequestConfig
import app.config.StorageConfig
import com.google.protobuf.ByteString
import com.google.protobuf.MessageLite
import com.google.protobuf.UnknownFieldSet
import com.sun.jna.Memory
import com.sun.jna.Pointer
import improto.ImMemeProto.MessageCategoryType
import improto.ImMemeProto.MessageItem
import improto.ImMemeProto.MessageListOrder
import improto.ImMemeProto.MessageReactions
import improto.ImMemeProto.MessageStatus
import improto.ImMemeProto.ReactionInfo
import improto.ImMemeProto.ReactionOperator
import improto.ImMemeProto.ReactionOperatorInfo
import improto.ImMemeProto.ReactionType
import improto.ImMemeProto.StickerInfo
import improto.ImMemeProto.StickerPack
import push.PushProto.DownloadProgress
import push.PushProto.PushCommand
import push.PushProto.PushMessage
import push.PushProto.PushRequest
import route.RouteProto
import conversation.ConversationProto
import rpc.RpcProto.CallMethod
import rpc.RpcProto.CallRequest
import org.json.JSONObject
import java.io.File
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.URI
import java.net.URLEncoder
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.TreeMap
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

object SdkLibrary {
    /** The library that JNA would load under [name]: here always the in-memory SDK. */
    fun load(name: String): UniffiLib = InMemorySdk()
}

class InMemorySdk : UniffiLib {
    /** A call under way on the SDK's worker thread; the poller is woken when it is done. */
    private class Future {
        var done = false
        var result: ByteArray? = null
        var error: String? = null
        var waiter: Pair<UniffiRustFutureContinuationCallback, Long>? = null
    }

    private class Chat(val id: String) {
        val messages = TreeMap<Long, MessageItem>()
        var nextSeq = 1L
        // The seq up to which the user has seen the chat (its red dot is cleared up to here).
        var readPos = 0L
        var draft = ""
    }

    private class Download(val taskId: String, var status: Int, var progress: Float)

    private val futures = ConcurrentHashMap<Long, Future>()
    // The SDK does its work on one thread of its own, in call order.
    private val worker = java.util.concurrent.Executors.newSingleThreadExecutor { r -> Thread(r, "sdk-worker").apply { isDaemon = true } }
    private val nextHandle = AtomicLong(1)
    private val listeners = ConcurrentHashMap<PushCommand, MutableList<Long>>()
    private var vtable: UniffiVTableCallbackInterfaceCallbackTrait? = null

    private var contactId: String? = null
    private var storage: StorageConfig? = null
    private var request: RequestConfig? = null
    private val chats = LinkedHashMap<String, Chat>()
    private val created = HashMap<String, MessageItem>()
    private val packs = LinkedHashMap<String, StickerPack>()
    private val forwardGroups = HashMap<String, List<MessageItem>>()
    private val downloads = HashMap<String, Download>()
    private val files = HashMap<String, String>()
    // Emoji ids the user sent, most recent first.
    private val recentEmojis = ArrayList<String>()

    // --- buffers ---
    private fun buffer(bytes: ByteArray, capacity: Int = bytes.size): RustBuffer.ByValue {
        val mem = Memory(maxOf(capacity, 1).toLong())
        if (bytes.isNotEmpty()) mem.write(0, bytes, 0, bytes.size)
        return RustBuffer.ByValue().also { it.capacity = capacity.toLong(); it.len = bytes.size.toLong(); it.data = mem }
    }

    private fun bytesOf(buf: RustBuffer.ByValue): ByteArray = buf.data?.getByteArray(0, buf.len.toInt()) ?: ByteArray(0)

    private fun reader(buf: RustBuffer.ByValue): ByteBuffer = ByteBuffer.wrap(bytesOf(buf)).order(ByteOrder.BIG_ENDIAN)

    private fun vec(bytes: ByteArray): ByteArray = ByteBuffer.allocate(4 + bytes.size).putInt(bytes.size).put(bytes).array()

    private fun errorBuffer(message: String): RustBuffer.ByValue {
        val text = message.toByteArray()
        return buffer(ByteBuffer.allocate(8 + text.size).putInt(1).putInt(text.size).put(text).array())
    }

    /** A failure with the SDK's error code (the codes of app.chat.error.ErrorCode). */
    private class SdkError(val code: Int, message: String) : Exception(message)

    private fun future(block: () -> ByteArray?): Long {
        val handle = nextHandle.getAndIncrement()
        val f = Future()
        futures[handle] = f
        worker.execute {
            var result: ByteArray? = null
            var error: String? = null
            try {
                result = block()
            } catch (e: Exception) {
                error = errorJson(e)
            }
            val waiter = synchronized(f) {
                f.result = result
                f.error = error
                f.done = true
                f.waiter
            }
            waiter?.let { (callback, data) -> callback.callback(data, 0) }
        }
        return handle
    }

    private fun errorJson(e: Exception): String {
            // The SDK's error message is JSON with the error code.
            val code = when (e) {
                is SdkError -> e.code
                is IllegalArgumentException -> BAD_REQUEST
                is java.io.IOException -> NETWORK_ERROR
                else -> INTERNAL_ERROR
            }
        return JSONObject().put("errorCode", code).put("errorMsg", e.message ?: e.toString()).toString()
    }

    private fun complete(handle: Long, status: UniffiRustCallStatus): ByteArray? {
        val f = futures[handle] ?: throw IllegalStateException("unknown future $handle")
        synchronized(f) {
            f.error?.let {
                status.code = 1
                status.error_buf = errorBuffer(it)
            }
            return f.result
        }
    }

    // --- the SDK functions ---
    override fun uniffi_sdk_fn_func_init_sdk(contactId: RustBuffer.ByValue, storageConfig: RustBuffer.ByValue, appInfo: RustBuffer.ByValue,
                                             loggerConfig: RustBuffer.ByValue, requestConfig: RustBuffer.ByValue): Long = future {
        synchronized(this) {
            this.contactId = String(bytesOf(contactId))
            storage = FfiConverterRecordThreeAlt.read(reader(storageConfig))
            FfiConverterOptionalRecordMixed.read(reader(appInfo)) as AppInfo?
            val logger: LoggerConfig = FfiConverterRecordFour.read(reader(loggerConfig))
            File(logger.logDir).mkdirs()
            request = FfiConverterRecordThree.read(reader(requestConfig))
            File(storage!!.databaseDir).mkdirs()
        }
        null
    }

    override fun uniffi_sdk_fn_func_invoke(command: RustBuffer.ByValue, params: RustBuffer.ByValue, context: RustBuffer.ByValue): Long {
        val cmd = reader(command).let { b -> ByteArray(b.getInt()).also { b.get(it) } }
        val body = reader(params).let { b -> if (b.get().toInt() == 0) ByteArray(0) else ByteArray(b.getInt()).also { b.get(it) } }
        return future {
            val answer = signedIn { pushes -> call(CallRequest.parseFrom(cmd).method, body, pushes) }
            // Tag 1 + Vec<u8>: Some(bytes); a call without an answer gives None.
            answer?.let { byteArrayOf(1) + vec(it.toByteArray()) } ?: byteArrayOf(0)
        }
    }

    override fun uniffi_sdk_fn_func_listen(eventType: RustBuffer.ByValue, callback: Long, uniffi_out_err: UniffiRustCallStatus) {
        val req = reader(eventType).let { b -> ByteArray(b.getInt()).also { b.get(it) } }
        listeners.getOrPut(PushRequest.parseFrom(req).cmd) { java.util.concurrent.CopyOnWriteArrayList() }.add(callback)
    }

    override fun uniffi_sdk_fn_init_callback_vtable_callbacktrait(vtable: UniffiVTableCallbackInterfaceCallbackTrait) {
        this.vtable = vtable
    }

    private fun push(cmd: PushCommand, payload: ByteArray) {
        val trigger = vtable?.trigger ?: return
        listeners[cmd]?.forEach { handle ->
            // As over UniFFI, a listener's failure stays in its call status and doesn't fail the SDK call that pushed.
            runCatching { trigger.callback(handle, buffer(vec(payload)), null, UniffiRustCallStatus()) }
        }
    }

    private fun chat(id: String): Chat = chats.getOrPut(id) { Chat(id) }

    private fun find(chatId: String, messageId: String): MessageItem =
        chats[chatId]?.messages?.values?.firstOrNull { it.messageId == messageId } ?: throw IllegalArgumentException("no message $messageId in $chatId")

    private fun update(item: MessageItem, pushes: MutableList<Pair<PushCommand, ByteArray>>): MessageItem {
        chat(item.chatId).messages[item.seq] = item
        pushes += PushCommand.UPDATE_CHAT_MESSAGE to item.toByteArray()
        return item
    }

    private fun call(method: CallMethod, body: ByteArray, pushes: MutableList<Pair<PushCommand, ByteArray>>): MessageLite? = when (method) {
        CallMethod.CALL_METHOD_INIT_IM_SERVICE -> contactInfo(contactId!!)
        CallMethod.CALL_METHOD_TRY_CREATE_SINGLE_CHAT -> {
            val peer = RouteProto.SingleChatRequest.parseFrom(body).accountId
            val id = "single_" + listOf(contactId!!, peer).sorted().joinToString("_")
            val exist = chats.containsKey(id)
            chat(id)
            RouteProto.SingleChatResponse.newBuilder().setConversation(RouteProto.ChatInfo.newBuilder().setChatId(id)).setExist(exist).build()
        }
        CallMethod.CALL_METHOD_CHECK_CHAT_GROUP_INVITE_TOKEN -> {
            // The SDK issues a group's id as its invite token; a token of a group it doesn't hold is refused.
            val token = RouteProto.CheckInviteRequest.parseFrom(body).inviteToken
            val c = chats[token] ?: throw SdkError(CHAT_GROUP_NOT_FOUND, "invite token $token is not valid")
            RouteProto.CheckInviteResponse.newBuilder().setIsMember(contactId in members(c)).setChatId(token).setInviteTokenId(token)
                .setGroupMemberCount(members(c).size).apply { group(token)?.let { setGroupName(it.optString("displayName")).setGroupAvatar(it.optString("avatar")) } }.build()
        }
        CallMethod.CALL_METHOD_CREATE_MESSAGE -> {
            val req = RouteProto.CreateMessageRequest.parseFrom(body)
            // A merged forward keeps its messages in a forward group, named in the message's content.
            val content = if (req.forwardMessageIdsCount == 0) req.content else UUID.randomUUID().toString().let { group ->
                forwardGroups[group] = req.forwardMessageIdsList.map { find(req.sourceChatId, it) }
                app.proto.MessageProto.Content.parseFrom(req.content).let { it.toBuilder().setForward(it.forward.toBuilder().setForwardId(group)).build().toByteString() }
            }
            MessageItem.newBuilder().setMessageId(UUID.randomUUID().toString()).setChatId(req.chatId).setSenderId(contactId)
                .setMsgType(req.msgType).setContent(content).setDigest(req.digest).setDataParseType(req.dataParseType)
                .setCategory(MessageCategoryType.MESSAGE_CATEGORY_TYPE_CHAT_MESSAGE).setCreator(contactInfo(contactId!!).toByteString())
                .setStatus(MessageStatus.MESSAGE_STATUS_DRAFT).setCreateTime(System.currentTimeMillis())
                .apply { if (req.replyId.isNotEmpty()) setRefMessage(find(req.chatId, req.replyId)) }.build()
                .also { created[it.messageId] = it }
        }
        CallMethod.CALL_METHOD_SEND_MESSAGE -> {
            val item = uploaded(MessageItem.parseFrom(body))
            created.remove(item.messageId) ?: throw IllegalArgumentException("message ${item.messageId} was not created")
            // Without a network the send fails: the message is marked failed (pushed) and kept, to be sent again.
            if (!online()) item.toBuilder().setStatus(MessageStatus.MESSAGE_STATUS_FAIL).build().let {
                created[it.messageId] = it
                pushes += PushCommand.UPDATE_CHAT_MESSAGE to it.toByteArray()
                throw SdkError(NETWORK_ERROR, "no network: message ${item.messageId} not sent")
            }
            val c = chat(item.chatId)
            val sent = item.toBuilder().setSeq(c.nextSeq++).setStatus(MessageStatus.MESSAGE_STATUS_SUCCESS)
                // Another's voice message is unplayed (its receipt false) until this account reports it played.
                .apply { if (item.msgType == improto.ImMemeProto.MessageType.MESSAGE_TYPE_VOICE && item.senderId != contactId) receipt = false }.build()
            c.messages[sent.seq] = sent
            pushes += PushCommand.NEW_CHAT_MESSAGE to sent.toByteArray()
            sent
        }
        CallMethod.CALL_METHOD_ENTER_CHAT -> {
            val id = RouteProto.ChatInfo.parseFrom(body).chatId
            // A single chat of this account exists as soon as either side opens it (as TRY_CREATE_SINGLE_CHAT makes it).
            // The stand-in's convention: "app_<appAccountId>_<contactId>" is this account's application single chat with <appAccountId>.
            val app = id.startsWith("app_") && id.endsWith("_$contactId")
            val own = app || id.startsWith("single_") && contactId in id.removePrefix("single_").split("_")
            val c = chats[id] ?: if (own) chat(id) else throw IllegalArgumentException("no chat $id")
            // The read position is the newest message this account has read; what others sent after it is unread.
            val readPos = c.messages.values.filter { it.readByList.contains(contactId) }.maxOfOrNull { it.seq } ?: 0L
            val single = id.startsWith("single_")
            ConversationProto.Conversation.newBuilder().setChatId(id)
                .setChatType(if (single) ConversationProto.ChatType.ChatTypeSingle else ConversationProto.ChatType.ChatTypeGroup)
                .setLastSeq((c.nextSeq - 1).toString()).setRedDotEliminatePos(readPos.toString())
                .setUnreadCount(c.messages.tailMap(readPos, false).values.count { it.senderId != contactId })
                .setChatCategory(ConversationProto.ChatCategory.ChatTypeNormal).setDraft(c.draft)
                .addAllPinMessages(c.messages.values.filter { it.pinned }.map { ConversationProto.PinMessage.newBuilder().setCreatorId(pins[it.messageId]?.first ?: it.senderId).setMessageId(it.messageId).setPinTime(pins[it.messageId]?.second ?: it.createTime).build() })
                .apply { hasPinMessages = pinMessagesCount > 0 }
                .apply {
                    val peer = id.removePrefix("single_").split("_").firstOrNull { it != contactId } ?: contactId
                    if (single) setOwner(ConversationProto.ChatContact.newBuilder().setAccountId(peer)).setRecipientId(peer)
                    // The other side of a single chat, with its profile as the IM host gives it, else named as its newest message names its creator (contacts.ContactInfo: display_name = 4).
                    if (single) setContactInfo(ConversationProto.ChatContact.newBuilder().setContactId(peer).setAccountId(peer)
                        .setDisplayName(c.messages.values.lastOrNull { it.senderId == peer }?.let { text(UnknownFieldSet.parseFrom(it.creator), 4) } ?: "")
                        .apply { runCatching { account(peer!!) }.getOrNull()?.let { setDisplayName(it.optString("displayName")).setAvatar(it.optString("avatar")) } })
                    if (!single && !app) group(id)?.let { setName(it.optString("displayName")) }
                    if (app) setChatType(ConversationProto.ChatType.ChatTypeSingle).setConversationType(ConversationProto.ChatBizType.CHAT_BIZ_TYPE_APPLICATION_SINGLE).setRecipientId(id.removePrefix("app_").removeSuffix("_$contactId"))
                }
                .build()
        }
        CallMethod.CALL_METHOD_GET_MESSAGES -> {
            val req = RouteProto.GetMessagesRequest.parseFrom(body)
            val c = chats[req.chatId] ?: throw IllegalArgumentException("no chat ${req.chatId}")
            val end = if (req.endSeq == 0L) Long.MAX_VALUE else req.endSeq
            // A page next to an anchor: a seq, or a message's id.
            val anchor = req.anchorMsgId.toLongOrNull() ?: c.messages.values.firstOrNull { it.messageId == req.anchorMsgId }?.seq
            var items = when (req.order) {
                MessageListOrder.MESSAGE_LIST_ORDER_UP -> c.messages.headMap(anchor ?: Long.MAX_VALUE, false)
                MessageListOrder.MESSAGE_LIST_ORDER_DOWN -> c.messages.tailMap(anchor ?: 0L, false)
                else -> c.messages.subMap(req.startSeq, true, end, true)
            }.values.toList()
            if (req.limit > 0) items = if (req.order == MessageListOrder.MESSAGE_LIST_ORDER_DOWN) items.take(req.limit) else items.takeLast(req.limit)
            RouteProto.GetMessagesResponse.newBuilder().addAllItems(items).setLastSeq(c.nextSeq - 1).build()
        }
        CallMethod.CALL_METHOD_REPORT_CHAT_MESSAGE_READ -> {
            val req = RouteProto.ReportChatMessageReadRequest.parseFrom(body)
            // The app names the message it read; all up to its seq count as read.
            val upTo = if (req.messageId.isEmpty()) req.seq else find(req.chatId, req.messageId).seq
            chats[req.chatId]?.messages?.headMap(upTo, true)?.values?.toList()
                ?.filter { !it.readByList.contains(contactId) }
                ?.forEach { update(it.toBuilder().addReadBy(contactId).build(), pushes) }
            null
        }
        CallMethod.CALL_METHOD_RECALL_MESSAGE -> RouteProto.RecallMessageRequest.parseFrom(body).let {
            update(find(it.chatId, it.messageId).toBuilder().setFlagged(true).build(), pushes)
        }
        CallMethod.CALL_METHOD_PIN_CHAT_MESSAGE, CallMethod.CALL_METHOD_REMOVE_GLOBAL_CHAT_MESSAGE_PIN,
        CallMethod.CALL_METHOD_REMOVE_PERSONAL_CHAT_MESSAGE_PIN -> RouteProto.PinChatRequest.parseFrom(body).let {
            // A pin's sponsor is the account that pinned it.
            if (method == CallMethod.CALL_METHOD_PIN_CHAT_MESSAGE) pins[it.messageId] = contactId!! to System.currentTimeMillis() else pins.remove(it.messageId)
            update(find(it.chatId, it.messageId).toBuilder().setPinned(method == CallMethod.CALL_METHOD_PIN_CHAT_MESSAGE).build(), pushes)
                .also { _ -> // the chat's pins changed: its conversation is pushed again
                    val conv = call(CallMethod.CALL_METHOD_ENTER_CHAT, RouteProto.ChatInfo.newBuilder().setChatId(it.chatId).build().toByteArray(), pushes) as ConversationProto.Conversation
                    pushes += PushCommand.FEED_ITEM to push.PushProto.ConversationPush.newBuilder().setChangeType(push.PushProto.ChangeType.UPDATE).putConversations(it.chatId, conv).build().toByteArray()
                }
        }
        CallMethod.CALL_METHOD_ADD_CHAT_MESSAGE_REACTION, CallMethod.CALL_METHOD_DELETE_CHAT_MESSAGE_REACTION -> {
            val add = method == CallMethod.CALL_METHOD_ADD_CHAT_MESSAGE_REACTION
            val (chatId, messageId, emoji) = if (add) RouteProto.AddMessageReactionRequest.parseFrom(body).let { Triple(it.conversationId, it.messageId, it.emoji) }
                else RouteProto.DeleteMessageReactionRequest.parseFrom(body).let { Triple(it.conversationId, it.messageId, it.emoji) }
            val item = find(chatId, messageId)
            // A message's reactions are kept in its extra: who reacted with each emoji and when, and those accounts' profiles.
            val users = LinkedHashMap<String, MutableList<ReactionOperatorInfo>>()
            item.extra.reactions.reactionsList.forEach { users[it.emoji] = it.operatorInfosList.toMutableList() }
            val who = users.getOrPut(emoji) { mutableListOf() }
            if (add) { if (who.none { it.contactId == contactId }) who += ReactionOperatorInfo.newBuilder().setContactId(contactId).setOperatorTime(System.currentTimeMillis()).build() }
            else who.removeAll { it.contactId == contactId }
            val reactions = users.filterValues { it.isNotEmpty() }.map { (k, v) ->
                ReactionInfo.newBuilder().setEmoji(k).setReactionType(ReactionType.MESSAGE_REACTION_TYPE_EMOJI).addAllAccountIds(v.map { it.contactId }).addAllOperatorInfos(v).build()
            }
            val operators = reactions.flatMap { it.accountIdsList }.distinct().map { id ->
                ReactionOperator.newBuilder().setContactId(id).apply { runCatching { account(id) }.getOrNull()?.let { setDisplayName(it.optString("displayName")).setAvatar(it.optString("avatar")) } }.build()
            }
            update(item.toBuilder().setExtra(item.extra.toBuilder().setReactions(MessageReactions.newBuilder().addAllOperators(operators).addAllReactions(reactions))).build(), pushes)
        }
        CallMethod.CALL_METHOD_GET_IM_STICKERS -> RouteProto.StickersRequest.parseFrom(body).packId.let { id ->
            packs[id] ?: StickerPack.newBuilder().setPackId(id).build()
        }
        CallMethod.CALL_METHOD_GET_IM_MEME_PACK_GROUP ->
            RouteProto.StickersResponse.newBuilder().addAllPacks(packs.values).build()
        CallMethod.CALL_METHOD_ADD_IM_CUSTOM_STICKER_FROM_IMAGE, CallMethod.CALL_METHOD_ADD_IM_CUSTOM_STICKER_FROM_STICKER -> {
            val url = if (method == CallMethod.CALL_METHOD_ADD_IM_CUSTOM_STICKER_FROM_IMAGE) RouteProto.AddCustomStickerFromImageRequest.parseFrom(body).url
                else RouteProto.AddCustomStickerFromStickerRequest.parseFrom(body).url
            val sticker = StickerInfo.newBuilder().setStickerId(UUID.randomUUID().toString()).setUrl(url).setPackId(CUSTOM).build()
            packs[CUSTOM] = (packs[CUSTOM]?.toBuilder() ?: StickerPack.newBuilder().setPackId(CUSTOM).setName(CUSTOM).setType(improto.ImMemeProto.MemePackType.IM_MEME_PACK_TYPE_CUSTOM)).addStickers(sticker).build()
            sticker
        }
        CallMethod.CALL_METHOD_REMOVE_IM_CUSTOM_STICKER -> {
            val req = RouteProto.RemoveImCustomStickerReq.parseFrom(body)
            packs[CUSTOM]?.let { p -> packs[CUSTOM] = p.toBuilder().clearStickers().addAllStickers(p.stickersList.filter { it.stickerId != req.stickerId }).build() }
            null
        }
        CallMethod.CALL_METHOD_RESOLVE_LINKS -> {
            val req = RouteProto.ResolveLinksRequest.parseFrom(body)
            RouteProto.ResolveLinksResponse.newBuilder().putAllResolved(req.urlsList.associateWith { resolveLink(it, req.timeoutMs) }).build()
        }
        CallMethod.CALL_METHOD_TRY_RESOLVE_LINKS -> {
            val req = RouteProto.TryResolveLinksRequest.parseFrom(body)
            RouteProto.TryResolveLinksResponse.newBuilder().putAllResolved(req.urlsList.associateWith { resolveLink(it, 0) }).build()
        }
        CallMethod.CALL_METHOD_DOWNLOAD_FILE -> download(RouteProto.DownloadFileRequest.parseFrom(body))
        CallMethod.CALL_METHOD_CHECK_FILE_EXIST -> {
            val path = files[RouteProto.CheckFileExistRequest.parseFrom(body).uri]?.takeIf { File(it).exists() }
            RouteProto.CheckFileExistResponse.newBuilder().setExist(path != null).setLocalPath(path ?: "").build()
        }
        CallMethod.CALL_METHOD_GET_FILE_DOWNLOAD_STATUS -> {
            val taskId = RouteProto.GetFileDownloadStatusRequest.parseFrom(body).taskId
            // An unknown task answers without a download status.
            RouteProto.GetFileDownloadStatusResponse.newBuilder().apply {
                downloads[taskId]?.let { d -> setDownloadStatus(RouteProto.DownloadStatus.newBuilder().setId(d.taskId).setStatus(d.status).setProgress(d.progress)) }
            }.build()
        }
        CallMethod.CALL_METHOD_LOAD_FORWARD_GROUP_MESSAGE -> RouteProto.LoadForwardGroupMessageResponse.newBuilder()
            .addAllMsgWrap(forwardGroups[RouteProto.LoadForwardGroupMessageRequest.parseFrom(body).forwardGroupId].orEmpty()).build()
        CallMethod.CALL_METHOD_SAVE_DRAFT_MESSAGE -> RouteProto.SaveDraftRequest.parseFrom(body).let {
            chat(it.conversationId).draft = it.draft.text
            null
        }
        CallMethod.CALL_METHOD_API_REQUEST -> apiRequest(RouteProto.ApiRequest.parseFrom(body))
        CallMethod.CALL_METHOD_REPORT_VOICE_MESSAGE_PLAY_STATUS -> RouteProto.ReportVoicePlayStatusRequest.parseFrom(body).msgId.let { id ->
            // Played once is played: only the first report changes (and pushes) the message.
            chats.values.flatMap { it.messages.values }.first { it.messageId == id }.takeIf { !it.receipt }?.let { update(it.toBuilder().setReceipt(true).build(), pushes) }
            RouteProto.ReportVoicePlayStatusResponse.getDefaultInstance()
        }
        // The app's local extras of a message (e.g. its speech-to-text result): kept with it on this device, not pushed.
        CallMethod.CALL_METHOD_SET_MESSAGE_LOCAL_EXT -> RouteProto.SetMessageLocalExtRequest.parseFrom(body).let { req ->
            chats.values.flatMap { it.messages.values }.first { it.messageId == req.chatMessageId }
                .let { chat(it.chatId).messages[it.seq] = it.toBuilder().putLocalExt(req.key, req.localExt).build() }
            RouteProto.SetMessageLocalExtResponse.getDefaultInstance()
        }
        CallMethod.CALL_METHOD_GET_MESSAGE_BY_MESSAGE_IDS -> RouteProto.ChatRequest.parseFrom(body).let {
            RouteProto.ChatResponse.newBuilder().putMessages(it.messageId, find(it.chatId, it.messageId)).build()
        }
        CallMethod.CALL_METHOD_UPDATE_RED_DOT_ELIMINATE_POS -> RouteProto.ReadRequest.parseFrom(body).let { chat(it.chatId).readPos = it.seq.toLong(); null }
        CallMethod.CALL_METHOD_REPORT_IM_RECENT_EMOJI -> RouteProto.EmojiRequest.parseFrom(body).emojiId.let { recentEmojis.remove(it); recentEmojis.add(0, it); null }
        CallMethod.CALL_METHOD_GET_IM_RECENT_EMOJIS -> RouteProto.RecentEmojisResponse.newBuilder().addAllEmojiIds(recentEmojis).build()
        // Card schemas, card data and card key-values share one local store, filled through SAVE_CARD_KVS.
        CallMethod.CALL_METHOD_SAVE_CARD_KVS -> UnknownFieldSet.parseFrom(body).getField(1).lengthDelimitedList
            .forEach { kv -> UnknownFieldSet.parseFrom(kv).let { cardStore[text(it, 1)] = text(it, 2) } }.let { null }
        CallMethod.CALL_METHOD_REMOVE_CARD_KVS -> strings(body, 1).forEach { cardStore.remove(it) }.let { null }
        CallMethod.CALL_METHOD_GET_CARD_KVS -> entries(body) { k, v -> fields(1 to k, 2 to v) }
        CallMethod.CALL_METHOD_GET_CARD_SCHEMAS_BY_IDS, CallMethod.CALL_METHOD_BATCH_UPDATE_CARD_SCHEMAS_BY_IDS,
        CallMethod.CALL_METHOD_GET_CARDS_BY_IDS, CallMethod.CALL_METHOD_BATCH_UPDATE_CARDS_BY_IDS ->
            entries(body) { k, v -> fields(1 to k, 2 to fields(1 to k, 2 to v)) }
        // An account's profile, as the IM host has it.
        CallMethod.CALL_METHOD_GET_ACCOUNT_INFO -> RouteProto.AccountInfoRequest.parseFrom(body).accountId.let { id ->
            account(id).let { fields(1 to id, 2 to it.optString("displayName"), 3 to it.optString("avatar")) }
        }
        // The mentions of this account (or of all) in messages of others after its read position, oldest first.
        CallMethod.CALL_METHOD_GET_MENTIONS -> RouteProto.GetMentionsRequest.parseFrom(body).chatId.let { id ->
            val c = chats[id] ?: throw IllegalArgumentException("no chat $id")
            val readPos = c.messages.values.filter { it.readByList.contains(contactId) }.maxOfOrNull { it.seq } ?: 0L
            RouteProto.GetMentionsResponse.newBuilder().addAllMentions(c.messages.tailMap(readPos, false).values
                .filter { it.senderId != contactId && !it.flagged && mentioned(it).any { k -> k == contactId || k == "all" } }
                .map { RouteProto.MentionRecord.newBuilder().setUserId(it.senderId).setSeqText(it.seq.toString()).setMessageId(it.messageId).build() }).build()
        }
        // A file put on the IM host under its key; its url there is the answer.
        CallMethod.CALL_METHOD_UPLOAD_FILE -> RouteProto.UploadFileRequest.parseFrom(body).let { req ->
            RouteProto.UploadFileResponse.newBuilder().setUrl(upload(req.filePath, req.fileKey)).build()
        }
        else -> throw UnsupportedOperationException("call ${method.name} is not supported by this SDK")
    }

    // Who pinned each pinned message, and when.
    private val pins = HashMap<String, Pair<String, Long>>()
    // Accounts' and groups' profiles (displayName, avatar) as the IM host gave them, by kind and id.
    private val profiles = HashMap<String, JSONObject>()

    private fun account(id: String): JSONObject = profile("account", id)

    /** A group's profile (its id is its chat's), none when the IM host doesn't give it. */
    private fun group(id: String): JSONObject? = runCatching { profile("group", id) }.getOrNull()

    /** The profile of the IM host's [kind] ("account", "group") [id], asked of it once; fails when the host doesn't give it. */
    private fun profile(kind: String, id: String): JSONObject = profiles["$kind $id"] ?: (apiRequest(RouteProto.ApiRequest.newBuilder()
        .setUrl("/api/$kind/info?${kind}Id=" + URLEncoder.encode(id, "UTF-8")).build()) as RouteProto.ApiResponse).let {
        if (it.code != 200) throw SdkError(BAD_REQUEST, "no $kind $id: ${it.body}")
        JSONObject(it.body).also { profile -> profiles["$kind $id"] = profile }
    }

    /** A chat's members: a single chat's two accounts; a group's, those who sent messages into it (the stand-in's groups begin with a message). */
    private fun members(c: Chat): Set<String> =
        if (c.id.startsWith("single_")) c.id.removePrefix("single_").split("_").toSet() else c.messages.values.map { it.senderId }.toSet()

    /** The accounts a message mentions: its at list and the mention blocks of its rich text. */
    private fun mentioned(item: MessageItem): List<String> = item.atListList + runCatching {
        app.proto.MessageProto.Content.parseFrom(item.content).richText.elementsList.filter { it.hasMention() }.map { it.mention.key }
    }.getOrDefault(emptyList())

    /** A file put on the IM host under [key]; its url there. */
    private fun upload(path: String, key: String): String {
        val url = request!!.endpoint.im.trimEnd('/') + "/api/file/" + URLEncoder.encode(key, "UTF-8")
        val conn = open(url, 10000) as HttpURLConnection
        conn.requestMethod = "PUT"
        conn.doOutput = true
        conn.outputStream.use { out -> File(path).inputStream().use { it.copyTo(out) } }
        if (conn.responseCode !in 200..299) throw java.io.IOException("upload of $path refused: ${conn.responseCode}")
        return url
    }

    /** A picture of the device in a sent message goes to the IM host, and the message carries its url there (the rows ask
     *  it for thumbnails, url?w=&h=); where that host can't be reached, the message keeps the device's path. */
    private fun uploaded(item: MessageItem): MessageItem {
        val content = runCatching { app.proto.MessageProto.Content.parseFrom(item.content) }.getOrNull()?.takeIf { it.hasImage() } ?: return item
        if (!File(content.image.url).isFile) return item
        val url = runCatching { upload(content.image.url, "${item.messageId}.${content.image.ext}") }.getOrNull() ?: return item
        return item.toBuilder().setContent(content.toBuilder().setImage(content.image.toBuilder().setUrl(url)).build().toByteString()).build()
    }

    /** Whether the device has a network, as its connectivity service tells; without one the SDK reaches no server. */
    private fun online(): Boolean = runCatching {
        val app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as android.content.Context
        app.getSystemService(android.net.ConnectivityManager::class.java).activeNetworkInfo?.isConnected == true
    }.getOrDefault(true)

    private val cardStore = LinkedHashMap<String, String>()

    private fun strings(body: ByteArray, field: Int): List<String> = UnknownFieldSet.parseFrom(body).getField(field).lengthDelimitedList.map { it.toStringUtf8() }

    private fun text(f: UnknownFieldSet, field: Int): String = f.getField(field).lengthDelimitedList.firstOrNull()?.toStringUtf8() ?: ""

    /** A message of the given length-delimited fields: strings, or nested messages. */
    private fun fields(vararg values: Pair<Int, Any>): UnknownFieldSet = UnknownFieldSet.newBuilder().apply {
        values.forEach { (n, v) -> addField(n, UnknownFieldSet.Field.newBuilder().addLengthDelimited(if (v is UnknownFieldSet) v.toByteString() else ByteString.copyFromUtf8(v.toString())).build()) }
    }.build()

    /** For the ids at field 1 of [body] that the card store holds, field 1 entries made by [entry]. */
    private fun entries(body: ByteArray, entry: (String, String) -> UnknownFieldSet): MessageLite = UnknownFieldSet.newBuilder().apply {
        val found = UnknownFieldSet.Field.newBuilder()
        strings(body, 1).forEach { id -> cardStore[id]?.let { found.addLengthDelimited(entry(id, it).toByteString()) } }
        addField(1, found.build())
    }.build()

    /** Contact [id] (ContactInfo: contact_id = 1, avatar = 3, display_name = 4) with its profile where the IM host gives one, encoded as the SDK sends it. */
    private fun contactInfo(id: String): MessageLite = runCatching { account(id) }.getOrNull()
        ?.let { fields(1 to id, 3 to it.optString("avatar"), 4 to it.optString("displayName")) } ?: fields(1 to id)

    /** Only hosts on this machine are reached; any other host is refused. */
    private fun open(url: String, timeoutMs: Int): java.net.URLConnection {
        val uri = URI(url)
        if (uri.scheme != "file" && !online()) throw java.io.IOException("no network")
        if (uri.scheme != "file" && !InetAddress.getByName(uri.host).isLoopbackAddress) {
            throw java.io.IOException("host ${uri.host} is not reachable")
        }
        return uri.toURL().openConnection().apply { if (timeoutMs > 0) { connectTimeout = timeoutMs; readTimeout = timeoutMs } }
    }

    private fun resolveLink(url: String, timeoutMs: Int): RouteProto.LinkInfo {
        val uri = URI(url)
        val page = runCatching { open(url, timeoutMs).getInputStream().use { String(it.readBytes()) } }.getOrNull()
        val title = page?.let { Regex("<title>(.*?)</title>", RegexOption.IGNORE_CASE).find(it)?.groupValues?.get(1) } ?: ""
        return RouteProto.LinkInfo.newBuilder().setUrl(url).setHost(uri.host ?: "").setTitle(title)
            .apply { if (page != null) cardEntity = linkCard(url, title, uri.host ?: "") }.build()
    }

    /** The card of a resolved page: its facts (title, host) are the card's data in the card store, shown by the link-card schema; gives the card's meta. */
    private fun linkCard(url: String, title: String, host: String): String {
        cardStore[LINK_CARD_SCHEMA] = """{"header":{"title":"${'$'}{title}"},"body":{"elements":[{"tag":"text","content":"${'$'}{host}"}]}}"""
        val entity = "link:$url"
        cardStore[entity] = JSONObject().put("title", title.ifEmpty { url }).put("host", host).toString()
        return JSONObject().put("entityId", entity).put("entitySchemaId", LINK_CARD_SCHEMA).toString()
    }

    private fun download(req: RouteProto.DownloadFileRequest): MessageLite {
        val d = Download(req.taskId, 1, 0f).also { downloads[req.taskId] = it }
        try {
            val conn = open(req.uri, 0)
            val total = conn.contentLengthLong
            val dst = File(req.dstFilePath).apply { parentFile?.mkdirs() }
            var done = 0L
            conn.getInputStream().use { input ->
                dst.outputStream().use { out ->
                    val buf = ByteArray(64 * 1024)
                    while (true) {
                        val n = input.read(buf)
                        if (n < 0) break
                        out.write(buf, 0, n)
                        done += n
                        d.progress = if (total > 0) done.toFloat() / total else 0f
                        val progress = DownloadProgress.newBuilder().setTaskId(req.taskId).setProgress(d.progress)
                            .setDownloadedBytes(done).setTotalBytes(total).build()
                        // Progress goes out while the download runs, not with the call's other pushes once it is done.
                        push(PushCommand.GLOBAL_CALLBACK, PushMessage.newBuilder().setId(req.onProgressId).setData(progress.toByteString()).build().toByteArray())
                    }
                }
            }
            d.status = 2
            d.progress = 1f
            files[req.uri] = dst.absolutePath
            return RouteProto.DownloadFileResponse.newBuilder().setTaskId(req.taskId).setLocalPath(dst.absolutePath).setSize(done).build()
        } catch (e: Exception) {
            d.status = 3
            throw e
        }
    }

    private fun apiRequest(req: RouteProto.ApiRequest): MessageLite {
        val url = if (req.url.startsWith("/")) request!!.endpoint.im.trimEnd('/') + req.url else req.url
        val conn = open(url, 10000) as HttpURLConnection
        conn.requestMethod = req.method.ifEmpty { "GET" }.uppercase()
        conn.setRequestProperty("Cookie", request!!.cookie)
        req.headersMap.forEach { (k, v) -> conn.setRequestProperty(k, v) }
        if (req.body.isNotEmpty()) {
            conn.doOutput = true
            conn.setRequestProperty("Content-Type", "application/json")
            conn.outputStream.use { it.write(req.body.toByteArray()) }
        }
        val code = conn.responseCode
        val body = (if (code >= 400) conn.errorStream else conn.inputStream)?.use { String(it.readBytes()) } ?: ""
        return RouteProto.ApiResponse.newBuilder().setCode(code).setBody(body).build()
    }

    // --- futures ---
    /** Wakes the poller now if the call is done, else when it is. */
    private fun poll(handle: Long, callback: UniffiRustFutureContinuationCallback, data: Long) {
        val f = futures[handle] ?: throw IllegalStateException("unknown future $handle")
        val done = synchronized(f) {
            if (!f.done) f.waiter = callback to data
            f.done
        }
        if (done) callback.callback(data, 0)
    }

    override fun ffi_sdk_rust_future_poll_rust_buffer(handle: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long) = poll(handle, callback, callbackData)
    override fun ffi_sdk_rust_future_complete_rust_buffer(handle: Long, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue =
        buffer(complete(handle, uniffi_out_err) ?: ByteArray(0))
    override fun ffi_sdk_rust_future_free_rust_buffer(handle: Long) { futures.remove(handle) }
    override fun ffi_sdk_rust_future_cancel_rust_buffer(handle: Long) {}
    override fun ffi_sdk_rust_future_poll_void(handle: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long) = poll(handle, callback, callbackData)
    override fun ffi_sdk_rust_future_complete_void(handle: Long, uniffi_out_err: UniffiRustCallStatus) { complete(handle, uniffi_out_err) }
    override fun ffi_sdk_rust_future_free_void(handle: Long) { futures.remove(handle) }
    override fun ffi_sdk_rust_future_cancel_void(handle: Long) {}

    // The SDK's functions return only buffers and nothing: the futures of other result types are never made.
    private fun none(): Nothing = throw UnsupportedOperationException("no SDK function returns this type")
    override fun ffi_sdk_rust_future_poll_u8(handle: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long) = none()
    override fun ffi_sdk_rust_future_cancel_u8(handle: Long) = none()
    override fun ffi_sdk_rust_future_free_u8(handle: Long) = none()
    override fun ffi_sdk_rust_future_complete_u8(handle: Long, uniffi_out_err: UniffiRustCallStatus): Byte = none()
    override fun ffi_sdk_rust_future_poll_i8(handle: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long) = none()
    override fun ffi_sdk_rust_future_cancel_i8(handle: Long) = none()
    override fun ffi_sdk_rust_future_free_i8(handle: Long) = none()
    override fun ffi_sdk_rust_future_complete_i8(handle: Long, uniffi_out_err: UniffiRustCallStatus): Byte = none()
    override fun ffi_sdk_rust_future_poll_u16(handle: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long) = none()
    override fun ffi_sdk_rust_future_cancel_u16(handle: Long) = none()
    override fun ffi_sdk_rust_future_free_u16(handle: Long) = none()
    override fun ffi_sdk_rust_future_complete_u16(handle: Long, uniffi_out_err: UniffiRustCallStatus): Short = none()
    override fun ffi_sdk_rust_future_poll_i16(handle: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long) = none()
    override fun ffi_sdk_rust_future_cancel_i16(handle: Long) = none()
    override fun ffi_sdk_rust_future_free_i16(handle: Long) = none()
    override fun ffi_sdk_rust_future_complete_i16(handle: Long, uniffi_out_err: UniffiRustCallStatus): Short = none()
    override fun ffi_sdk_rust_future_poll_u32(handle: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long) = none()
    override fun ffi_sdk_rust_future_cancel_u32(handle: Long) = none()
    override fun ffi_sdk_rust_future_free_u32(handle: Long) = none()
    override fun ffi_sdk_rust_future_complete_u32(handle: Long, uniffi_out_err: UniffiRustCallStatus): Int = none()
    override fun ffi_sdk_rust_future_poll_i32(handle: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long) = none()
    override fun ffi_sdk_rust_future_cancel_i32(handle: Long) = none()
    override fun ffi_sdk_rust_future_free_i32(handle: Long) = none()
    override fun ffi_sdk_rust_future_complete_i32(handle: Long, uniffi_out_err: UniffiRustCallStatus): Int = none()
    override fun ffi_sdk_rust_future_poll_u64(handle: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long) = none()
    override fun ffi_sdk_rust_future_cancel_u64(handle: Long) = none()
    override fun ffi_sdk_rust_future_free_u64(handle: Long) = none()
    override fun ffi_sdk_rust_future_complete_u64(handle: Long, uniffi_out_err: UniffiRustCallStatus): Long = none()
    override fun ffi_sdk_rust_future_poll_i64(handle: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long) = none()
    override fun ffi_sdk_rust_future_cancel_i64(handle: Long) = none()
    override fun ffi_sdk_rust_future_free_i64(handle: Long) = none()
    override fun ffi_sdk_rust_future_complete_i64(handle: Long, uniffi_out_err: UniffiRustCallStatus): Long = none()
    override fun ffi_sdk_rust_future_poll_f32(handle: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long) = none()
    override fun ffi_sdk_rust_future_cancel_f32(handle: Long) = none()
    override fun ffi_sdk_rust_future_free_f32(handle: Long) = none()
    override fun ffi_sdk_rust_future_complete_f32(handle: Long, uniffi_out_err: UniffiRustCallStatus): Float = none()
    override fun ffi_sdk_rust_future_poll_f64(handle: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long) = none()
    override fun ffi_sdk_rust_future_cancel_f64(handle: Long) = none()
    override fun ffi_sdk_rust_future_free_f64(handle: Long) = none()
    override fun ffi_sdk_rust_future_complete_f64(handle: Long, uniffi_out_err: UniffiRustCallStatus): Double = none()
    override fun ffi_sdk_rust_future_poll_pointer(handle: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long) = none()
    override fun ffi_sdk_rust_future_cancel_pointer(handle: Long) = none()
    override fun ffi_sdk_rust_future_free_pointer(handle: Long) = none()
    override fun ffi_sdk_rust_future_complete_pointer(handle: Long, uniffi_out_err: UniffiRustCallStatus): Pointer? = none()

    // --- buffers owned by this library ---
    override fun ffi_sdk_rustbuffer_alloc(size: Long, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue =
        buffer(ByteArray(size.toInt()))
    override fun ffi_sdk_rustbuffer_from_bytes(bytes: ForeignBytes.ByValue, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue =
        buffer(bytes.data?.getByteArray(0, bytes.len) ?: ByteArray(0))
    override fun ffi_sdk_rustbuffer_free(buf: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus) {
        buf.data = null
    }
    override fun ffi_sdk_rustbuffer_reserve(buf: RustBuffer.ByValue, additional: Long, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue =
        buffer(bytesOf(buf), (buf.len + additional).toInt())

    // The checksums and contract version of the SDK build that the bindings were made for.
    override fun uniffi_sdk_checksum_func_init_sdk(): Short = 31803.toShort()
    override fun uniffi_sdk_checksum_func_invoke(): Short = 47129.toShort()
    override fun uniffi_sdk_checksum_func_listen(): Short = 50239.toShort()
    override fun uniffi_sdk_checksum_method_callbacktrait_trigger(): Short = 53587.toShort()
    override fun ffi_sdk_uniffi_contract_version(): Int = 26

    private companion object {
        const val CUSTOM = "custom"
        const val LINK_CARD_SCHEMA = "link-card"
        const val INTERNAL_ERROR = 1001001
        const val NETWORK_ERROR = 1002001
        const val BAD_REQUEST = 1002004
        const val CHAT_GROUP_NOT_FOUND = 1204001
    }

    // --- the IM server's side: what other accounts do, delivered to this device as the server delivers it ---
    /**
     * [peer]'s message of [type] with [content] in [chatId], sent through this SDK's own create and send
     * and pushed as new; [cards] (card store keys and values) arrive with it. A [synced] one comes in by a
     * sync instead: stored without its own push, then the sync's end is pushed.
     */
    fun fromPeer(chatId: String, peer: String, type: improto.ImMemeProto.MessageType, content: ByteString, digest: String,
                 cards: Map<String, String> = emptyMap(), synced: Boolean = false) = serve { pushes ->
        cardStore.putAll(cards)
        val req = RouteProto.CreateMessageRequest.newBuilder().setChatId(chatId).setContent(content).setMsgType(type).setDigest(digest).build()
        val created = call(CallMethod.CALL_METHOD_CREATE_MESSAGE, req.toByteArray(), pushes) as MessageItem
        call(CallMethod.CALL_METHOD_SEND_MESSAGE, created.toBuilder().setSenderId(peer).setCreator(contactInfo(peer).toByteString()).build().toByteArray(), pushes)
        if (synced) {
            pushes.clear()
            pushes += PushCommand.SYNC to push.PushProto.SyncPush.newBuilder().setSyncType("message").setEventType(push.PushProto.SyncEventType.SUCCESS).build().toByteArray()
        }
    }

    /** [peer] recalls its newest message in [chatId]. */
    fun recallByPeer(chatId: String, peer: String) = serve { pushes ->
        val last = chats[chatId]?.messages?.values?.lastOrNull { it.senderId == peer } ?: throw IllegalArgumentException("$peer sent nothing in $chatId")
        call(CallMethod.CALL_METHOD_RECALL_MESSAGE, RouteProto.RecallMessageRequest.newBuilder().setChatId(chatId).setMessageId(last.messageId).build().toByteArray(), pushes)
    }

    /** An inbox control message (e.g. a meeting invite) whose data is [data]. */
    fun inboxControl(data: String) = serve { pushes ->
        pushes += PushCommand.GLOBAL_INBOX_CONTROL_MESSAGE to PushMessage.newBuilder().setId(UUID.randomUUID().toString()).setData(ByteString.copyFromUtf8(data)).build().toByteArray()
    }

    /** Runs [work] on the SDK's worker, in order with the app's calls, then pushes what it made; returns once pushed. */
    private fun serve(work: (MutableList<Pair<PushCommand, ByteArray>>) -> Unit) {
        worker.submit { signedIn(work) }.get()
    }

    /** Runs [work] for the signed-in account, one at a time, then pushes what it changed, even when it then failed (e.g. a send marked failed). */
    private fun <T> signedIn(work: (MutableList<Pair<PushCommand, ByteArray>>) -> T): T {
        val pushes = ArrayList<Pair<PushCommand, ByteArray>>()
        try {
            return synchronized(this) {
                if (contactId == null) throw IllegalStateException("sdk not initialized")
                work(pushes)
            }
        } finally {
            pushes.forEach { (c, p) -> push(c, p) }
        }
    }
}
