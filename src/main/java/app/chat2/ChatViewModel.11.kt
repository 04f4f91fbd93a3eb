package app.chat2

import android.app.Application
import android.content.Context
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.y_2
import app.card.template.CardTransformer
import app.chat.message.MessageModel
import app.chat.message.MessageModel.CardModel
import app.chat.message.PinInfo
import app.util.Logger
import app.util.ServerEnvConfig
import conversation.ConversationProto
import d6.m_2
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import kb.g_2
import kotlinx.coroutines.launch
import push.PushProto
import route.RouteProto
import rpc.CallProto

@Suppress("NOTHING_TO_INLINE", "MemberVisibilityCanBePrivate", "UNUSED_PARAMETER", "PropertyName")
class ChatViewModel(application: Application) : BaseMessageListVM(application) {
  fun onCardSchemaPush(schemaPush: PushProto.CardSchemaPush) {
    Logger.logInfo("ChatViewModel", "onCardSchemaPush begin " + schemaPush.dataList.size)
    viewModelScope.launch {
      val updateCardModels = getMessageCardRepository().getMessages().filterIsInstance<CardModel>()
      // associateBy keeps only the last model per schema id, so when several card messages share a
      // schema id, only the last one in repository order is rebuilt.
      val mCardModels = updateCardModels.associateBy { it.cardEntity.meta?.entitySchemaId }
      // Keyed by model id, so a push that names the same card twice keeps only the last rebuilt
      // card.
      val updatedMsgIds = LinkedHashMap<String, CardModel>()
      for (cardSchema in schemaPush.dataList) {
        val cardModel = mCardModels[cardSchema.schemaId] ?: continue
        // Rebuilds only when the schema changed and keeps the current card data; a model with no
        // cardInfo always differs here and is rebuilt with null data.
        if (cardModel.cardInfo?.schema != cardSchema.schemaData) {
          val card =
            CardTransformer(
              cardSchema.schemaData,
              cardModel.cardInfo?.cardData,
              buildCardMeta(cardModel.cardEntity.meta?.entityId ?: "", cardModel.chatMessage.creator.contactId, null),
            ).parseCard()
          updatedMsgIds[cardModel.modelId] =
            CardModel(
              cardModel.modelId,
              cardModel.uiType,
              cardModel.chatMessage,
              cardModel.cardEntity,
              card,
            )
        }
      }
      Logger.logInfo(
        "ChatViewModel",
        "onCardSchemaPush end updatedMsgIds:${updatedMsgIds.keys}",
      )
      // Also called when nothing changed; listeners are notified only if the repository reports
      // success.
      val updateSuccess = getMessageCardRepository().updateMessageModel(updatedMsgIds)
      if (updateSuccess) {
        notifyCardLoad(ChatLoadEvent.OnMessageCardSchemaPush)
      }
    }
  }

  fun onCardDataPush(cardDataPush: PushProto.CardDataPush) {
    Logger.logInfo("ChatViewModel", "onCardDataPush begin " + cardDataPush.dataList.size)
    viewModelScope.launch {
      val updateCardModels = getMessageCardRepository().getMessages().filterIsInstance<CardModel>()
      // Keyed by entity id; for duplicate ids the last model wins, as in the schema map.
      val mCardModels = updateCardModels.associateBy { it.cardEntity.meta?.entityId }
      val updatedMsgIds = LinkedHashMap<String, CardModel>()
      for (cardData in cardDataPush.dataList) {
        val cardModel = mCardModels[cardData.cardId] ?: continue
        // Skipped when cardInfo is null, since there is no schema to render the new data with.
        if (cardModel.cardInfo != null && cardModel.cardInfo?.cardData != cardData.cardData) {
          val card =
            CardTransformer(
              cardModel.cardInfo?.schema,
              cardData.cardData,
              buildCardMeta(cardModel.cardEntity.meta?.entityId ?: "", cardModel.chatMessage.creator.contactId, null),
            ).parseCard()
          updatedMsgIds[cardModel.modelId] =
            CardModel(
              cardModel.modelId,
              cardModel.uiType,
              cardModel.chatMessage,
              cardModel.cardEntity,
              card,
            )
        }
      }
      Logger.logInfo(
        "ChatViewModel",
        "onCardDataPush end updatedMsgIds:${updatedMsgIds.keys}",
      )
      val updateSuccess = getMessageCardRepository().updateMessageModel(updatedMsgIds)
      if (updateSuccess) {
        notifyCardLoad(ChatLoadEvent.OnMessageCardDataPush)
      }
    }
  }

  suspend fun handleVoiceAsrResult(
    localExtKey: String,
    localExtValue: String,
    messageModel: MessageModel,
  ) {
    // No event is dispatched when the local ext was not stored.
    if (!setMessageLocalExt(localExtKey, localExtValue, messageModel)) {
      return
    }
    dispatchEvent(messageModel, ChatLoadEvent.OnMessageVoiceAsrResult)
  }

  suspend fun postMenuClick(
    context: Context,
    type: String,
    menuId: String?,
    eventId: String?,
  ) {
    val resp: RouteProto.Response? =
      try {
        sdkClient
          .execute(
            CallProto.CallMethod.CALL_METHOD_API_REQUEST,
            RouteProto.Request
              .newBuilder()
              .apply {
                method = "post"
                url =
                  "${ServerEnvConfig.instance.getBaseUrl(context, "redcityOpen")}/api/asn/menu/clickEvent"
              }.apply {
                m_2().apply {
                  x("accountId", (chatLiveData.value as ConversationProto.Conversation?)?.accountId)
                  x("menuType", type)
                  // Optional ids are left out of the body when null or empty.
                  if (!menuId.isNullOrEmpty()) {
                    x("menuId", menuId)
                  }
                  if (!eventId.isNullOrEmpty()) {
                    x("eventId", eventId)
                  }
                }.also { putData ->
                  body = putData.toString()
                }
              }.build(),
            { RouteProto.Response.parseFrom(it) },
          )
      } catch (e: Throwable) {
        // Failures are logged and turned into null; the caller never sees an exception.
        Logger.logErrorWithCause("ChatViewModel", "appChatRequest error", e)
        null
      }

    if (resp == null) {
      Logger.logWarning("ChatViewModel", "appChatRequest failed resp null")
    } else {
      Logger.logInfo("ChatViewModel", "appChatRequest succeed")
    }
  }

  fun onConversationPush(conversationPush: PushProto.ConversationPush) {
    // Only UPDATE pushes that contain the currently open chatId are applied; all others are
    // ignored.
    if (conversationPush.changeType == PushProto.ChangeType.UPDATE) {
      (conversationPush.conversationsMap[chatId])?.let {
        Logger.logDebug(
          "ChatViewModel",
          "onConversationPush id:$chatId lastSeq:${it.lastSeq} lastReadSeq:${it.redDotEliminatePos} status:${it.chatType}",
        )
        // A value that does not parse as a number leaves the counter unchanged.
        it.lastSeq.toLongOrNull()?.also(firstSeqId::set)
        it.redDotEliminatePos.toLongOrNull()?.also(readSeq::set)
        conversation.l(it)
        // Pins are shown only for normal chats; any other chat type, or no pins, clears the pin
        // list.
        if (it.hasPinMessages && it.chatType == ConversationProto.ChatType.ChatTypeNormal) {
          val pinList = it.pinMessagesList.map { pin -> PinInfo(pin.creatorId, pin.messageId, pin.pinTime, pin.personalRemoved) }
          if (pinList.isEmpty()) {
            messageList4.l(emptyList<PinInfo>())
          } else {
            // Only the two most recent entries of the pin list are passed on.
            pinList.takeLast(2).let(::launchSendMedia)
          }
        } else {
          messageList4.l(emptyList<PinInfo>())
        }
        lastReadTime.incrementAndGet()
        // Unread mentions or replies reset the input state.
        if (it.isUnreadAtMe || it.isUnreadReply) {
          viewModelScope.launch {
            updateInputState(false)
          }
        }
      }
    }
  }

  fun handleMessageUpdate(mm: MessageModel.VoiceModel) {
    // Conversion runs only while no ASR result exists, so an already converted voice message is
    // not converted again.
    if (mm.asrResult == null) {
      convertVoiceToText(mm)
    }
  }

  /**
   * All lateinit fields must be set before any push handler runs, or access throws.
   */
  lateinit var chatId: String

  lateinit var conversation: y_2<Any?>

  lateinit var firstSeqId: AtomicLong

  lateinit var lastMessageId: AtomicLong

  lateinit var lastReadTime: AtomicLong

  lateinit var repository: MessageWindowList

  lateinit var pendingSeq: AtomicLong

  lateinit var unreadCount: AtomicLong

  lateinit var counter: AtomicInteger

  lateinit var chatMessages: y_2<Any?>

  lateinit var readSeq: AtomicLong

  lateinit var messageList4: y_2<Any?>

  lateinit var coroutineContext: g_2

  lateinit var chatIds: LinkedHashSet<String>

  lateinit var appMenusLiveData: y_2<Any?>
}
