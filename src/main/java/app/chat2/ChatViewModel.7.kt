package app.chat2

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.y_2
import app.chat.message.AppChatMenusResponse
import app.chat.message.MessageModel
import app.chat.message.PinInfo
import app.proto.MessageProto
import base.AppContext
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import json.JsonConverter
import kotlin.math.max
import kotlinx.coroutines.launch
import sdk.SdkMethods.SdkAction
import sdkproto.SdkProto
import util.DomainConfig
import app.util.Logger

private const val TAG = "ChatViewModel"

class ChatViewModel : BaseMessageListVM() {

    private val chatId: String = ""
    private val firstSeqId = AtomicLong(-1L)
    private val lastMessageId = AtomicLong(-1L)
    val repository = MessageWindowList()
    val pendingSeq = AtomicLong(-1L)
    val lastReadTime = AtomicLong(-1L)

    val conversation: y_2<MessageProto.Conversation> = y_2()

    val unreadCount = AtomicLong(-1)


    private val lastAckSeq = AtomicLong(-1L)
    val counter: AtomicInteger = AtomicInteger(0)
    val messageList3 = y_2<Pair<ChatLoadEvent, List<MessageModel>>>()
    val messageList5 = y_2<Triple<ChatLoadEvent, Int, List<MessageModel>>>()
    private val cardMsgToEntityIds = mutableSetOf<String>()
    private val cardMessageIds = mutableSetOf<CharSequence>()
    private val messageList2 = mutableListOf<MessageModel>()
    val appMenusLiveData = y_2<List<app.cityhotspots.mpstoreTypeC.openApi.bean.MenuInfo>>()

    fun isAutoTranslateEligible(mm: MessageModel): Boolean {
        val fallbackStartTime = try {
            val sp = AppContext.getApplication().getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE)
            sp.getFloat("flutter.autoTranslateVoiceKey", 0f)
        } catch (e: Exception) {
            Logger.exception(TAG, e)
            0f
        }.let {
            // A stored 0 counts as unset, and a failed read also yields 0, so both fall back to a
            // window of the last 604,800,000 ms (7 days). max keeps the start at 0 or above.
            if (it == 0f) {
                // 未设置时取7天前
                return@let max(0f, System.currentTimeMillis() - 6.048E8f)
            }
            it
        }
        // The Long timestamp is widened to Float for this comparison.
        return mm.chatMessage.timestamp >= fallbackStartTime
    }

    private suspend fun updateCardSubscriptions(messages: List<MessageModel>) {
        val subscribeList = mutableSetOf<String>()
        messages.forEach { model ->
            if (model is app.chat.message.MessageModel.CardModel) {
                val entityId = model.cardMessage.cardInfo?.entityId
                if (!entityId.isNullOrEmpty()) {
                    val key = buildCacheKey(model.modelId, entityId)
                    // Keys already in cardMsgToEntityIds are skipped, so each message and entity
                    // pair is subscribed at most once across refreshes.
                    if (!cardMsgToEntityIds.contains(key)) {
                        subscribeList.add(key)
                    }
                }
            } else if (model is app.chat.message.MessageModel.RichTextModel) {
                model.linkMap?.values?.forEach {
                    val entityId = it.entityId
                    // Unlike cards, an empty entityId is not filtered out here; only null is
                    // skipped.
                    if (entityId != null) {
                        val key = buildCacheKey(model.modelId, entityId)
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
                    SdkAction.CALL_METHOD_REDCITY_WS_SUBSCRIBE,
                    SdkProto.Info.newBuilder()
                        .setSource("redcitycard-entityupdate-${kvCard.d()}")
                        .setTitle(key)
                        .build()
                ) { SdkProto.SubscribeResult.parseFrom(it) } as SdkProto.SubscribeResult?
                val subscribeId = info?.subscribeId
                if (!subscribeId.isNullOrEmpty()) {
                    cardMessageIds.add(subscribeId)
                }
                // The key counts as handled even when no subscribeId comes back. A thrown call
                // skips this line, so that key is retried later.
                items.add(key)
            }.onFailure {
                Logger.error(TAG, "subscribeCardWS error", it)
            }
        }

        // Keys are committed only after the loop, so a key counts as subscribed only after its
        // call has returned.
        cardMsgToEntityIds.addAll(items)

        Logger.info(TAG, "subscribeCardWS success subscribeIds:${cardMessageIds.joinToString()} cardMsgId2EntityId:${cardMsgToEntityIds.joinToString()}")
    }
    private suspend fun refreshMessageList(scene: ChatLoadEvent) {
        Logger.debug(TAG, "triggerMessageListViewUpdate scene:$scene")
        val list = repository.messages()
        // The list is posted before subscribing, so the UI does not wait on subscription calls.
        messageList3.l(Pair(scene, list))

        updateCardSubscriptions(list)
    }
    private suspend fun loadAppMenus(context: Context?, accountId: String) {
        val redcityDomain = DomainConfig.getDomain(context, "redcityOpen")
        val uri = Uri.parse("${redcityDomain}/api/asn/menu/getMenu").buildUpon()
            .appendQueryParameter("accountId", accountId)
            .build()
        Logger.info(TAG, "getAppMenus uri:$uri")
        runCatching {
            val response = sdkClient.call(
                SdkAction.CALL_METHOD_API_REQUEST,
                SdkProto.ApiRequest.newBuilder()
                    .setMethod("get")
                    .setUrl(uri.toString())
                    .build()
            ) { SdkProto.ApiResponse.parseFrom(it) } as SdkProto.ApiResponse?
            val body = response?.body
            if (!body.isNullOrEmpty()) {
                val data = JsonConverter().parse(body, AppChatMenusResponse::class.java)
                // The old menus are cleared only when a non-empty body arrives. A failed or empty
                // response keeps the previous list.
                messageList2.clear()
                if (!data.menuList.isNullOrEmpty()) {
                    messageList2.addAll(data.menuList)
                }
                appMenusLiveData.l(data.floatingMenuList)
            }
        }.onFailure {
            Logger.error(TAG, "loadAppMenus error", it)
        }
    }

    /**
     * 处理表情回应
     * @param mm 消息
     * @param emojiCode 表情编码
     */
    fun applyEmojiReaction(mm: MessageModel, emojiCode: String) {
        val reaction = mm.chatMessage.reactionInfo?.reactionsList
            ?.firstOrNull { it.code == emojiCode }
        // This is non-null only when the logged-in account already reacted with this emoji code.
        val user = reaction
            ?.usersList
            ?.find { it.accountId == accountService.loginAccount?.accountId }

        viewModelScope.launch {
            applyEmojiReactionRequest(user, this@ChatViewModel, mm, emojiCode)
        }
    }
    suspend fun loadConversation(app: Context?, seq: String?) {
        Logger.debug(TAG, "loadConversation begin chatId:$chatId seq:$seq")
        val conversation = runCatching {
            sdkClient.call(
                SdkAction.CALL_METHOD_ENTER_CHAT,
                SdkProto.EnterChatRequest.newBuilder().setChatId(chatId).build()
            ) { MessageProto.Conversation.parseFrom(it) } as MessageProto.Conversation?
        }.onFailure {
            Logger.warn(TAG, "loadConversation failed ${it.message}")
        }.getOrNull()
        Logger.info(TAG, "loadConversation success chatId:$chatId lastReadSeq:${conversation?.redDotEliminatePos} lastSeq:${conversation?.lastSeq} redDotCount:${conversation?.unreadCount}")
        // Observers get null when entering the chat fails, and no messages are loaded.
        if (conversation == null) {
            this.conversation.l(null)
            return
        }
        conversation.lastSeq.toLongOrNull()?.let {
            // compareAndSet from -1 means only the first successful load seeds these values. Later
            // reloads leave them unchanged.
            lastMessageId.compareAndSet(-1L, it)
            firstSeqId.compareAndSet(-1L, it)
        }
        conversation.redDotEliminatePos.toLongOrNull()?.let {
            lastAckSeq.compareAndSet(-1L, it)
            lastReadTime.compareAndSet(-1L, it)
        }
        // Seeded only while the counter is still 0.
        counter.compareAndSet(0, conversation.unreadCount)
        refreshChatInfo(true)
        if(conversation.conversationType == MessageProto.ChatBizType.CHAT_BIZ_TYPE_APPLICATION_SINGLE){
            // 应用会话加载菜单
            val m = conversation.recipientId
            // Awaited before the conversation is posted, so the menus are in place when observers
            // react to it.
            loadAppMenus(app, m)
        }
        this.conversation.l(conversation)
        // This starts at -1, so the first successful load takes it to 0.
        unreadCount.incrementAndGet()
        // A seq that is missing or not numeric falls back to the initial load.
        val destSeq = seq?.toLongOrNull()
        if (destSeq != null) {
            loadDestSeqAndClear(conversation, destSeq)
        } else {
            loadInitialMessages(conversation)
        }
    }
    // 取消置顶
    fun unpinMessage(context: Context, pinMessageModel: PinInfo) {
        viewModelScope.launch {
            val isGlobal = isGlobalPinMessage(pinMessageModel.messageId)
            val request = SdkProto.RemovePinRequest.newBuilder()
                .setChatId(conversationId)
                .setMessageId(pinMessageModel.messageId)
                .build()
            runCatching {
                sdkClient.call(
                    if (isGlobal) SdkAction.CALL_METHOD_REMOVE_GLOBAL_CHAT_MESSAGE_PIN else SdkAction.CALL_METHOD_REMOVE_PERSONAL_CHAT_MESSAGE_PIN,
                    request, null
                )
            }.onFailure {
                Logger.error(TAG, "unpin message failed", it)
                // viewModelScope runs on the main thread, so the toast can be shown from here.
                Toast.makeText(context, "取消置顶失败", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
