/*
 * Shows a read-only preview of a forwarded message group. loadForwardGroupMessages fetches the
 * group over the SDK RPC, parses it into MessageModel entries and posts a snapshot to
 * messageListLiveData. Link cards and rich-text link data from the overridden hooks are kept only
 * in memory, by swapping the matching entry through updateMessageInList, which matches nothing
 * until a load has filled the list. Each multi-step read or write of the shared list runs under
 * the list's own lock, and each post sends a copy. The card JSON, card source key and card meta
 * all use forwardGroupId as the host identifier.
 */
package app.forward

import androidx.lifecycle.MutableLiveData
import app.account.AccountService
import app.card3.Card
import app.card.template.CardTransformer
import app.chat.message.toSimpleMessageEntity
import app.chat.message.MessageModel
import app.chat.parser.MessageListParseParams
import app.chat.parser.MessageParser
import app.chat2.BaseMessageListVM
import route.RouteProto
import app.sdk.SdkClient
import rpc.RpcProto.CallMethod
import app.util.Logger
import com.google.gson.JsonObject
import java.util.Collections

class ForwardPreviewViewModel(
    accountService: AccountService,
    sdkClient: SdkClient,
    private val forwardGroupId: String
) : BaseMessageListVM(sdkClient, accountService) {

    /**
     * The synchronized wrapper guards only single calls, so iteration and the clear-then-fill and
     * find-then-replace sequences also lock on this list.
     */
    private val _messageModelList = Collections.synchronizedList(mutableListOf<MessageModel>())

    val messageListLiveData = MutableLiveData<List<MessageModel>>()

    override suspend fun buildLinkCard(
        baseCard: MessageModel.CardModel,
        schemaStr: String?,
        dataStr: String?,
        scene: String?
    ): Pair<Card?, MessageModel.CardModel?> {
        Logger.logDebug(TAG, "updateCardUI begin msgId:${baseCard.msgModelId} when scene:${scene}")
        // An unchanged result is returned as Pair(null, baseCard) in three cases: empty schema,
        // schema and data equal to the current card, or a card that fails to parse.
        if (schemaStr.isNullOrEmpty()) {
            Logger.logInfo(TAG, "updateCardUI failed schemaStr isNullOrEmpty when scene:${scene}")
            return Pair(null, baseCard)
        }
        // When cardInfo is null the left side is null, and schemaStr is non-null here, so the
        // check fails and parsing goes ahead.
        if (baseCard.cardInfo?.schemaStr == schemaStr && baseCard.cardInfo?.dataStr == dataStr) {
            Logger.logInfo(TAG, "updateCardUI failed schemaAndData same when scene:${scene}")
            return Pair(null, baseCard)
        }
        val cardEntity = baseCard.cardMessageEntity
        // The meta uses the card entity's id, or an empty id when the entity has no meta, plus the
        // message creator's contact id.
        val card = CardTransformer(
            schemaStr, dataStr, buildCardMeta(cardEntity.meta?.entityId ?: "", baseCard.chatMessage.creator.contactId, null)
        ).parseCard()
        if (card != null) {
            // The new model copies the reveal, pin and status flags so that replacing the entry
            // does not reset what the user already sees.
            return Pair(card, MessageModel.CardModel(baseCard.msgModelId, baseCard.messageUIType, baseCard.chatMessage, baseCard.cardMessageEntity, card).apply {
                revealed = baseCard.revealed
                pinned = baseCard.pinned
                status = baseCard.status
                // This runs on the new model before it is returned; it replaces the list entry
                // only if one with the same id and UI type exists.
                updateMessageInList(this)
            })
        }
        Logger.logDebug(TAG, "updateCardUI failed cardIsNull when scene:${scene}")
        return Pair(null, baseCard)
    }

    /**
     * 预览模式下链接信息只做内存保存
     */
    override suspend fun saveLinkCards(msg: MessageModel.RichTextModel, dataContent: LinkedHashMap<String, Any>, styleData: LinkedHashMap<String, Any>) {
        // Every field but the two link maps is copied from msg, and the result only replaces the
        // list entry; nothing is written to storage.
        val newMsg = MessageModel.RichTextModel(
            msg.msgModelId,
            msg.messageUIType,
            msg.chatMessage,
            msg.widget,
            msg.richTextWidget,
            msg.imageBeans,
            msg.elements,
            dataContent,
            styleData
        )
        updateMessageInList(newMsg)
    }

    /**
     * Merges the image and video bean maps of all messages into one map; when two messages share a
     * key, the later message's value wins.
     */
    fun collectMessageExtras(): Map<String, Any> {
        if (_messageModelList.isEmpty()) {
            return emptyMap()
        }
        val map = linkedMapOf<String, Any>()
        synchronized(_messageModelList) {
            _messageModelList.forEach { msg ->
                when (msg) {
                    is MessageModel.ImageModel -> map.putAll(msg.imageBeans)
                    is MessageModel.RichTextModel -> map.putAll(msg.imageBeans)
                    is MessageModel.VideoModel -> map.putAll(msg.videoBeans)
                    else -> {}
                }
            }
        }
        return map
    }

    suspend fun loadForwardGroupMessages() {
        Logger.logInfo(TAG, "loadForwardGroupMessages begin forwardGroupId:$forwardGroupId")
        // Only the RPC call sits inside the try; on any throwable the method returns early and the
        // current list and LiveData stay as they were.
        val msgWrapList = try {
            val response = sdkClient.call<RouteProto.LoadForwardGroupMessageRequest, RouteProto.LoadForwardGroupMessageResponse>(
                CallMethod.CALL_METHOD_LOAD_FORWARD_GROUP_MESSAGE,
                RouteProto.LoadForwardGroupMessageRequest.newBuilder()
                    .setForwardGroupId(forwardGroupId)
                    .build()
            ) { bytes: ByteArray -> RouteProto.LoadForwardGroupMessageResponse.parseFrom(bytes) }
            // A null response gives a null list, which later becomes an empty entity list, so the
            // shown list is cleared and an empty snapshot is posted.
            response?.msgWrapList
        } catch (error: Throwable) {
            Logger.logWarning(TAG, "loadForwardGroupMessages failed ${error.message}")
            return
        }
        Logger.logInfo(TAG, "loadForwardGroupMessages success size:${msgWrapList?.size}")
        val entityList = msgWrapList?.map { msgWrap ->
            msgWrap.toSimpleMessageEntity()
        }
        val parseParams = MessageListParseParams(true, entityList ?: emptyList(), null, null, Pair(0L, 0L))
        val models = MessageParser.buildMessageList(parseParams)
        // Clearing, refilling and posting under one lock keeps a concurrent updateMessageInList
        // from seeing a half-filled list.
        synchronized(_messageModelList) {
            _messageModelList.clear()
            _messageModelList.addAll(models.filterNotNull())
            messageListLiveData.postValue(_messageModelList.toList())
        }
    }

    fun updateMessageInList(message: MessageModel) {
        synchronized(_messageModelList) {
            // An entry matches only if both id and UI type are equal; only the first match is
            // replaced.
            val index = _messageModelList.indexOfFirst { it.msgModelId == message.msgModelId && it.messageUIType == message.messageUIType }
            if (index != -1) {
                _messageModelList[index] = message
                messageListLiveData.postValue(_messageModelList.toList())
                Logger.logDebug(TAG, "updateMessageInList success msgId:${message.msgModelId}")
            } else {
                Logger.logVerbose(TAG, "updateMessageInList failed, message not found msgId:${message.msgModelId}")
            }
        }
    }

    override fun buildCardJson(isSender: Boolean, msgCreatorId: String, msgId: String): JsonObject {
        return JsonObject().apply {
            addProperty("sourceId", forwardGroupId)
            addProperty("linkResolveType", "im_card")
            addProperty("isSender", isSender)
            addProperty("sendAccount", msgCreatorId)
            addProperty("messageId", msgId)
        }
    }

    override fun getCardSource(isSender: Boolean, msgCreatorId: String): String {
        // For group g1, creator u2 and a sender view this gives g1_u2_true.
        return "${forwardGroupId}_${msgCreatorId}_${isSender}"
    }

    override fun buildCardMeta(entityId: String, msgCreatorId: String, customCardUrl: String?): JsonObject {
        return JsonObject().apply {
            addProperty("cardId", entityId)
            addProperty("deviceType", "mobile")
            add("hostContext", JsonObject().apply {
                addProperty("hostType", "red-im")
                addProperty("hostId", forwardGroupId)
                addProperty("messageCreatorId", msgCreatorId)
                addProperty("customCardUrl", customCardUrl)
                // True only when the signed-in account id equals the creator; with no account the
                // null id never matches.
                addProperty("isOriginCreator", accountService.getAccount()?.accountId == msgCreatorId)
            })
        }
    }

    companion object {
        private const val TAG = "ForwardPreviewViewModel"
    }
}
