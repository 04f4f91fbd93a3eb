package app.chat2

import android.content.Context
import android.text.Spannable
import android.util.Base64
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.chat.message.ChatMessage
import app.chat.message.MessageModel
import app.chat.message.isForwardableType
import app.message.transform.MessageTransformer
import app.proto.CommonProto.DraftContent
import app.proto.MessageProto.ConversationInfo
import app.proto.MessageProto.GetMessagesRequest
import app.proto.MessageProto.GetMessagesResponse
import app.proto.MessageProto.RecallMessageRequest
import app.proto.MessageProto.ReportVoicePlayStatusRequest
import app.proto.MessageProto.ReportVoicePlayStatusResponse
import app.proto.MessageProto.SaveDraftRequest
import app.proto.QueryProto.MessageListOrder
import app.proto.SdkProto.CallMethod
import app.res.StringRes
import app.sdk.PushListener
import app.util.Logger
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

class ChatViewModel : BaseMessageListVM() {
    val conversationId: String = ""
    val firstSeq = AtomicLong()
    val lastSeq = AtomicLong()
    val messageWindowList = MessageWindowList()
    val readSeq = AtomicLong()
    val unreadSeq = AtomicLong()
    val firstLoadState = MutableLiveData<Any?>()
    val anchorSeq = AtomicLong()
    val pendingCount = AtomicInteger()
    val messagesData = MutableLiveData<Pair<Any?, List<MessageModel>?>>()
    val conversationState = MutableLiveData<Any?>()
    val scrollPosition = MutableLiveData<Int>()
    val syncSeq = AtomicLong()
    val inputContent = MutableLiveData<CharSequence>()
    val hook = Hook()
    var footer: ChatFooterBinding? = null
    val pushListener = PushListener { }
    val headerState = MutableLiveData<Any?>()
    private val _bottomState = MutableLiveData<Any?>()
    val bottomState: LiveData<Any?>
        get() = _bottomState
    val panelState = MutableLiveData<Any?>()
    val selectedMessageIds = LinkedHashSet<String>()
    var conversationInfo: ConversationInfo? = null
    private val _settingState = MutableLiveData<Any?>()
    val settingState: LiveData<Any?>
        get() = _settingState

    suspend fun reportVoiceMessagePlayed(voice: MessageModel.Voice) {
        // A failed request falls through with Unit, so only a null response counts as failure here
        val resp = try {
            sdkClient().call(
                CallMethod.CALL_METHOD_REPORT_VOICE_MESSAGE_PLAY_STATUS,
                ReportVoicePlayStatusRequest.newBuilder().setMsgId(voice.message.msgId).build(),
                { bytes: ByteArray -> ReportVoicePlayStatusResponse.parseFrom(bytes) }
            )
        } catch (e: Throwable) {
            Logger.i("ChatViewModel", "voiceMsgStatus request failed, $e")
            Unit
        }
        if (resp == null) {
            Logger.e("ChatViewModel", "voiceMsgStatus failed resp null")
            return
        }
        Logger.i("ChatViewModel", "voiceMsgStatus succeed")
    }

    fun robRedPacket(ctx: Context, message: MessageModel) {
        viewModelScope.launch {
            Logger.i("ChatViewModel", "redPacketRobCallback onSuccess: $message")
        }
    }

    override suspend fun updateLinkCardUI(linkCard: MessageModel.LinkCard, previewMap: LinkedHashMap<*, *>, metaMap: LinkedHashMap<*, *>) {
        val found = messageWindowList.find(linkCard)
        if (found == null || found !is MessageModel.LinkCard) {
            Logger.e("ChatViewModel", "updateLinkCardUI failed $linkCard")
            return
        }
        // Fields come from the window's copy, and only the two maps are new. Statuses and extra
        // are taken from the passed-in card.
        val updated = MessageModel.LinkCard(found.localId, found.type, found.message, found.text, found.url, found.title, found.coverUrl, previewMap, metaMap)
        updated.sendStatus = linkCard.sendStatus
        updated.readStatus = linkCard.readStatus
        updated.extra = linkCard.extra
        val changes = mapOf(linkCard.localId to updated)
        // The UI event fires only when the window reports that the update applied.
        if (!messageWindowList.update(changes)) {
            return
        }
        dispatchEvent(ChatLoadEvent.OnMessageLinkCardAsyncLoad)
    }

    fun revokeMessage(ctx: Context, message: ChatMessage) {
        val msgId = message.msgId
        viewModelScope.launch {
            try {
                val start = System.currentTimeMillis()
                val sdk = sdkClient()
                val build = RecallMessageRequest.newBuilder()
                    .setSessionId(sessionId())
                    .setMsgId(msgId)
                    .build()
                sdk.call(CallMethod.CALL_METHOD_RECALL_MESSAGE, build, null)
                Logger.i("ChatViewModel", "revokeMessage success duration:${System.currentTimeMillis() - start}")
                // The revoke time is refreshed only for ids already tracked in these prefs; others
                // are not added.
                if (revokeTimePrefs.prefs.contains(msgId)) {
                    revokeTimePrefs.prefs.edit().putLong(msgId, System.currentTimeMillis()).apply()
                }
            } catch (e: Throwable) {
                Logger.e("ChatViewModel", "revokeMessage failed", e)
                // viewModelScope runs on the main dispatcher, so the toast is shown from the main
                // thread.
                Toast.makeText(ctx, StringRes.revokeFailed, Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun updateInputContent(content: CharSequence) {
        inputContent.value = content
    }

    /**
     * Result follows window order, not selection order. Selected ids no longer in the window are
     * dropped.
     */
    suspend fun getForwardableMessageIds(): Set<String> {
        val ids = messageWindowList.getAll().mapNotNull { item ->
            if (selectedMessageIds.contains(item.message.msgId) && isForwardableType(item.type)) {
                item.message.msgId
            } else {
                null
            }
        }.toSet()
        Logger.d("ChatViewModel", "getForwardableMessageIds size:${ids.size}")
        return ids
    }

    suspend fun saveDraftMessage(content: CharSequence?) {
        try {
            val sdk = sdkClient()
            val id = CallMethod.CALL_METHOD_SAVE_DRAFT_MESSAGE
            val build = SaveDraftRequest.newBuilder().setConversationId(conversationId)
            val selected = replyTarget().value?.first
            // With no text and no reply target the request carries no draft, which clears the
            // saved draft.
            if (!content.isNullOrEmpty() || selected != null) {
                val draft = DraftContent.newBuilder()
                // Reply info is attached only with non-blank text. A reply target with empty or
                // blank text sends an empty DraftContent.
                if (!content.isNullOrEmpty() && !content.isBlank()) {
                    draft.setText(content.toString())
                    if (selected != null) {
                        draft.setReplyMsgId(selected.msgId)
                        draft.setReplySenderId(selected.senderId)
                    }
                }
                build.setDraft(draft.build())
            }
            sdk.call(id, build.build(), null)
        } catch (e: Throwable) {
            Logger.e("ChatViewModel", "saveDraftMessage failed ${e.message}")
            return
        }
        // Local storage is written only after the remote save succeeded; a failed call returns
        // above.
        try {
            if (!content.isNullOrEmpty()) {
                // Spannable drafts are stored as Base64 of the transformed proto to keep spans.
                // Plain text is stored as-is, so readers must tell the two apart.
                if (content is Spannable) {
                    val proto = MessageTransformer.toProto(content)
                    draftPrefs().prefs.edit().putString(conversationId, Base64.encodeToString(proto.toByteArray(), 0)).apply()
                } else {
                    draftPrefs().prefs.edit().putString(conversationId, content.toString()).apply()
                }
            } else {
                // Empty or null content removes the local entry.
                draftPrefs().prefs.edit().remove(conversationId).apply()
            }
            Logger.d("ChatViewModel", "saveDraftMessage success")
        } catch (e: Throwable) {
            Logger.e("ChatViewModel", "saveDraftMessage failed ${e.message}")
        }
    }

    fun scrollToMessage(msgId: String, seq: Long) {
        val value = messagesData.value ?: return
        val list = value.second ?: return
        for (index in list.indices) {
            val item = list[index]
            // Placeholders can share a msgId with a real message, so they are skipped. The first
            // real match wins.
            if (msgId == item.message.msgId && item !is MessageModel.Placeholder) {
                // postValue rather than value, so the position is delivered on the main thread.
                scrollPosition.postValue(index)
                return
            }
        }
        // Target is not in the loaded window: load messages around it
        viewModelScope.launch {
            loadMessagesAround(conversationLiveData().value, seq)
        }
    }

    /**
     * Selection runs from the matched message to the end of the window. startIndex starts at the
     * last index, so if the message isn't found only the last item is considered.
     */
    suspend fun selectMessageIdsToBottom(ctx: Context, message: MessageModel) {
        val list = messageWindowList.getAll()
        val ids = LinkedHashSet<String>()
        var startIndex = list.size - 1
        for (i in list.indices) {
            if (list[i] == message) startIndex = i
            // The matched message itself is included (i == startIndex), but only if its type is
            // forwardable.
            if (i >= startIndex && isForwardableType(list[i].type)) {
                ids.add(list[i].message.msgId)
            }
        }
        Logger.d("ChatViewModel", "selectMessageIdsToBottom size:${ids.size}")
        // The cap keeps the first 100 in window order, the ones nearest the anchor. For example,
        // 150 forwardable items from the anchor keep the first 100 and show the toast.
        if (ids.size > 100) {
            Toast.makeText(ctx, "最多仅能选择 100 条消息", Toast.LENGTH_SHORT).show()
        }
        this.selectedMessageIds.clear()
        this.selectedMessageIds.addAll(ids.take(100))
    }

    private suspend fun getMessages(order: MessageListOrder, anchorMsgId: String?): List<*>? {
        val sdk = sdkClient()
        // Page size is fixed at 20. Without an anchor the server picks the starting point for the
        // given order.
        val builder = GetMessagesRequest.newBuilder().setConversationId(conversationId).setLimit(20).setOrder(order)
        if (anchorMsgId != null) {
            builder.setAnchorMsgId(anchorMsgId)
        }
        val response = sdk.call(
            CallMethod.CALL_METHOD_GET_MESSAGES,
            builder.build(),
            { bytes: ByteArray -> GetMessagesResponse.parseFrom(bytes) }
        ) as GetMessagesResponse?
        return response?.messagesList
    }

}
