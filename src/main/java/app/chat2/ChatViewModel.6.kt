package app.chat2

import analytics.bridge.UbaChannelBridge
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.asr.SpeechRecognizer
import app.chat.adapter.isSingleOrEligibleGroup
import app.chat.message.MessageModel.VoiceModel
import app.meeting.MeetingInfo
import app.proto.ConversationProto
import app.proto.ImMemeProto
import app.proto.MessageProto
import app.proto.RouteProto
import app.proto.SdkProto
import app.util.FileUtils
import app.util.Logger
import app.util.ServerEnvConfig
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.briravio.REDcity.redcity.route.RouteUtils
import kotlinx.coroutines.launch
import java.io.File
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

class ChatViewModel : BaseMessageListVM() {

    var repository: MessageWindowList = MessageWindowList()

    private val conversation: MutableLiveData<ConversationProto.Conversation> = MutableLiveData()

    lateinit var chatConfig: RouteProto.ChatConfig

    private val unreadCount = AtomicLong(0)

    private val counter = AtomicInteger(0)

    private val firstSeqId = AtomicLong(0)
    private val pendingSeq = AtomicLong(Long.MAX_VALUE)
    private val lastMessageId = AtomicLong(Long.MAX_VALUE)

    val chatIds = LinkedHashSet<String>()

    private val messageList: MutableLiveData<Pair<Int, Int>> = MutableLiveData()
    val messageListData: LiveData<Pair<Int, Int>>
        get() = messageList

    private val messageList3: MutableLiveData<Pair<Int, Int>> = MutableLiveData()
    val messageList3Data: LiveData<Pair<Int, Int>>
        get() = messageList3

    private val messageList4: MutableLiveData<Int?> = MutableLiveData()
    val messageList4Data: LiveData<Int?>
        get() = messageList4

    private val listEvent: MutableLiveData<Any?> = MutableLiveData()
    val listEventData: LiveData<Any?>
        get() = listEvent

    internal val chatLiveData: MutableLiveData<ConversationProto.Conversation> = MutableLiveData()

    // 消息列表是否处于底部
    private var isLoading = true

    private lateinit var chatId: String

    val isMessageListAtBottom: Boolean
        get() = isLoading

    fun setMessageListAtBottom(s: Boolean) {
        // An unchanged value returns early, so only real transitions are logged.
        if (isLoading == s) return
        Logger.logInfo("ChatViewModel", "set isUIStatusMessageListAtBottom old:$isLoading new:$s")
        isLoading = s
    }

    internal suspend fun sendTextMessage(content: CharSequence) {
        val messageContent = MessageProto.Content.newBuilder()
            .setText(
                MessageProto.Title.newBuilder()
                    .setLabel(content.toString())
                    .build()
            )
            .build()
        sendMessage(ImMemeProto.MessageType.MESSAGE_TYPE_TEXT, messageContent,
            content.toString(),
            0, true)
        // The event is built after sending. Chat fields are null while no conversation is loaded,
        // and text_number counts UTF-16 units, so one emoji may count as 2.
        val params = Gson().toJson(
            mapOf(
                "chat_type" to conversation.value?.chatType?.ordinal,
                "chat_id" to conversation.value?.chatId,
                "number" to conversation.value?.memberCount,
                "text_number" to content.length
            )
        )
        UbaChannelBridge.reportEvent("mobile_conversation", "REDcity_user_messenger", "CLICK", params)
    }

    internal suspend fun sendStickerMessage(sticker: ImMemeProto.StickerInfo, group: ImMemeProto.GroupInfo) {
        // 构造表情消息内容
        val messageContent = MessageProto.Content.newBuilder()
            .setContact(
                MessageProto.Contact.newBuilder()
                    .setTitle(sticker.title)
                    .setDescription(sticker.description)
                    .setCount(sticker.count)
                    .setUrl(sticker.url)
                    .setSize(sticker.size)
                    .setCategory(sticker.category)
                    .setAuthor(group.author)
                    .setFormat("webp")
                    .build()
            )
            .build()

        // 发送消息
        val d = sticker.url.ifEmpty { "表情" }

        // The preview text is the sticker URL in brackets, or "[表情]" when the URL is empty.
        sendMessage(
            ImMemeProto.MessageType.MESSAGE_TYPE_STICKER, messageContent,
            "[${d}]", 0, true
        )
    }

    internal suspend fun sendVoiceMessage(audioFile: File, audioDuration: Int) {
        // A missing path or a directory sends nothing and is only logged.
        if (!audioFile.exists() || audioFile.isDirectory) {
            Logger.logInfo("Voice", "send voice message fail, invalid file")
            return
        }

        val source = audioFile.name
        val messageContent = MessageProto.Content.newBuilder()
            .setClearMessage(
                MessageProto.ClearMessage.newBuilder()
                    .setAuthor(audioFile.toURI().toString())
                    .setSource(source)
                    .setCount(audioFile.length().toInt())
                    .setSummary(FileUtils.getFileExtension(source))
                    .setPriority(audioDuration)
                    .build()
            )
            .build()

        // 发送消息
        sendMessage(
            ImMemeProto.MessageType.MESSAGE_TYPE_VOICE, messageContent,
            "[语音]", 16, false, false
        )
    }

    /**
     * Exactly two parts are required: "a_b" gives ("a", "b"), while "ab", "a_b_c" and "" give
     * null.
     */
    fun splitCardEntityCallbackId(callbackId: String): Pair<String, String>? {
        val split = callbackId.split("_")
        return if (split.size == 2) {
            Pair(split[0], split[1])
        } else {
            Logger.logWarning(
                "ChatViewModel",
                "splitCardEntityCallbackId failed callbackId:$callbackId"
            )
            null
        }
    }
    fun isGroupChat(): Boolean {
        val c = conversation.value
        if (c == null) {
            Logger.logWarning("ChatViewModel", "isGroupChat chat null")
        }
        // A conversation that is not yet loaded counts as not a group.
        return c?.chatType == ConversationProto.ChatType.ChatTypeGroup
    }
    fun isSelfMessage(): Boolean {
        // Returns false while no chat value is loaded.
        val lastMessage = getChatLiveData().value ?: return false
        return lastMessage.owner.accountId == getCardService().currentAccount()?.accountId
    }

    internal fun isCustomerChat(): Boolean {
        val lastMessage = getChatLiveData().value ?: return false
        return isSingleOrEligibleGroup(lastMessage)
    }

    /**
     * Only the application and customer single-chat biz types count. A missing chat value gives
     * false.
     */
    fun isBizChatType(): Boolean {
        val chatBizType = getChatLiveData().value?.bizType
        return chatBizType == ConversationProto.ChatBizType.CHAT_BIZ_TYPE_APPLICATION_SINGLE
                || chatBizType == ConversationProto.ChatBizType.CHAT_BIZ_TYPE_CUSTOMER_SINGLE

    }

    fun convertVoiceToText(message: VoiceModel) {
        if (TextUtils.isEmpty(message.voiceBean.url)) {
            Logger.logInfo("ChatViewModel", "invalid model for voice to text")
            return
        }
        // A recognition already running for this URL is not started a second time.
        if (SpeechRecognizer.isAsrRunning(message.voiceBean.url)) {
            return
        }
        // The launched coroutine works on this copy, not on the passed-in message.
        val model1 = message.copy()
        viewModelScope.launch {
            // The close flag is reset to "0" on both paths, before any result is shown.
            setMessageLocalExt("asr_result_close", "0", model1)

            var status: String
            var text: String

            // A cached asrResult is reported straight away without calling the recognizer.
            // Otherwise the requesting flag is set and dispatched before transcription starts.
            if (model1.asrResult == null) {
                model1.extras["asr_requesting"] = true
                dispatchEvent(model1, ChatLoadEvent.OnMessageVoiceAsrResult)
            } else {
                status = "asr_status"
                text = "asr_status_request_suc"
                handleVoiceAsrResult(status, text, model1)
                reportVoiceMsgStatus(model1)
                return@launch
            }
            // 调用语音识别
            val url = model1.voiceBean.url
            SpeechRecognizer.transcribe(
                url,
                AsrResultContinuation(model1,this@ChatViewModel)
            )
        }
    }

    suspend fun startMeeting(context: Context):Boolean {
        Logger.logInfo("ChatViewModel", "startMeeting begin")
        // Without a loaded conversation, no request is made.
        val chatCheck = conversation.value ?: return false
        // Only a single chat carries an invitee list, holding the conversation owner's account id.
        // For other chat types the field is left out.
        val inviteeCheck = when (chatCheck.chatType) {
            ConversationProto.ChatType.ChatTypeSingle -> {
                JsonArray().apply {
                    add(chatCheck.owner.accountId)
                }
            }
            else -> null
        }

        // Any exception from the call or the JSON parse is logged and becomes null. A null
        // response from callMethod also ends as null, and both cases return false below.
        val meetingInfoCheck: MeetingInfo? = runCatching {
            getSdkClient().callMethod<RouteProto.Request, RouteProto.Response>(
                SdkProto.CallMethod.CALL_METHOD_API_REQUEST,
                JsonObject().apply {
                    addProperty("bizId", chatCheck.chatId)
                    if (inviteeCheck != null) {
                        add("inviteeIdList", inviteeCheck)
                    }
                    // A fresh random operateCode is made on every call, so two calls send two
                    // distinct requests.
                    addProperty("operateCode", UUID.randomUUID().toString())
                }.let { meetingData ->
                    RouteProto.Request.newBuilder().apply {
                        method = "post"
                        url =
                            "${ServerEnvConfig.getBaseUrl(
                                context,
                                "im"
                            )}/redimgateway/web/api/meeting/version/v1/createQuickMeeting"
                        body = meetingData.toString()
                    }.build()
                },
                {
                    RouteProto.Response.parseFrom(
                        it
                    )
                }
            )?.run {
                // Gson returns null for an empty body, so an empty response is handled as a
                // failure.
                Gson().fromJson(body, MeetingInfo::class.java)
            }
        }.onFailure {
            Logger.logErrorWithCause("ChatViewModel", "startMeeting error", it)
        }.getOrNull()

        if (meetingInfoCheck == null) {
            Logger.logDebug("ChatViewModel", "startMeeting failed resp null")
            return false
        } else {
            val cardContent = MessageProto.Content.newBuilder()
                .setCard(
                    MessageProto.CardContent.newBuilder()
                        .setContent(Gson().toJson(meetingInfoCheck.cardData))
                        .setCardId(meetingInfoCheck.requestId)
                        .setCallbackId(meetingInfoCheck.requestId)
                        .build()
                )
                .build()
            // The card is sent before any link is opened, so it goes out even when neither URL
            // opens anything; once meeting info is returned, the method always returns true.
            sendMessage(ImMemeProto.MessageType.MESSAGE_TYPE_CARD, cardContent, meetingInfoCheck.requestId,0 , false)
            try {
                when {
                    // The scheme URL wins over webUrl. webUrl is used only when no activity
                    // resolves the scheme. If the scheme is set but unresolved and webUrl is
                    // empty, nothing is opened.
                    meetingInfoCheck.schemeUrl.isNotEmpty() -> {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(meetingInfoCheck.schemeUrl))
                        // Any app able to handle the scheme is checked for first, so startActivity
                        // is not called for a link that nothing can open.
                        val resolveInfoList = context.packageManager.queryIntentActivities(intent, 0)
                        if (resolveInfoList.isNotEmpty()){
                            context.startActivity(intent)
                            Logger.logDebug("ChatViewModel", "startMeeting opened with scheme: ${meetingInfoCheck.schemeUrl}")
                        } else if (meetingInfoCheck.webUrl.isNotEmpty()) {
                            // 如果scheme失败，尝试使用webUrl
                            RouteUtils.openFlutterUrl(context, meetingInfoCheck.webUrl)
                            Logger.logDebug("ChatViewModel", "startMeeting opened with web url: ${meetingInfoCheck.webUrl}")
                        }
                    }
                    meetingInfoCheck.webUrl.isNotEmpty() -> {
                        // 使用webUrl打开会议
                        RouteUtils.openFlutterUrl(context, meetingInfoCheck.webUrl)
                        Logger.logDebug("ChatViewModel", "startMeeting opened with web url: ${meetingInfoCheck.webUrl}")
                    }
                    else -> {
                        // 两者都为空，不处理
                    }
                }
            }catch (e: Throwable){
                Logger.logErrorWithCause(
                    "ChatViewModel",
                    "startMeeting failed to open meeting link",
                    e
                )
                if (meetingInfoCheck.webUrl.isNotEmpty()){
                    RouteUtils.openFlutterUrl(context, meetingInfoCheck.webUrl)
                }
            }
            return true
        }
    }
}
