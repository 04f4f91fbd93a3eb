/*
 * MessageParser turns ChatMessage records into MessageModel view models for the chat list.
 * parseMessage sorts each message in a fixed order: display level first, then the revoke flag,
 * then category and type. It decodes the content bytes with MessageProto.Content.parseFrom and,
 * when the message quotes another one, builds a quote RichText. buildMessageList runs parseMessage
 * over a batch and inserts TimestampDividerModel entries using a three-day rule and a ten-minute
 * rule. buildQuoteRoot, parseRichTextElement, appendListItem and buildTextWithBackground build the
 * quote preview as a Body: a tree of columns plus a flat list of blocks, where each column id
 * equals its block's key.
 */
package app.chat.parser

import app.account.AccountService
import android.text.TextUtils
import app.card3.CardMessageEntity
import app.card3.MessageCardMeta
import app.chat.message.ChatMessage
import app.chat.message.MessageModel
import app.chat.message.MessageType
import app.chat.message.RequestBuilder
import app.media.model.MediaBeanExtra
import app.media.model.MediaFile
import app.media.model.VoiceBean
import app.proto.MessageProto
import app.richtext.ReactionContext
import app.richtext.ReactionWidget
import app.richtext.RichText
import app.richtext.RichTextStyle
import app.richtext.RomanNumeralComponent
import app.util.Logger
import com.lorvodex.skynet.utils.md5
import app.util.TimePeriod
import app.util.TimeUtils
import app.context.AppContextHolder
import com.google.gson.Gson
import com.google.gson.JsonObject
import contacts.ContactProto
import improto.ImMemeProto
import app.res.ColorRes
import app.res.StringRes
import app.res.TextSizeTokens
import org.koin.java.KoinJavaComponent
import java.util.UUID

/**
 * A singleton whose only state is the dimension values below, read once when the object is first
 * touched, so AppContextHolder must already hold a context by then.
 */
object MessageParser {


    /**
     * Resources.getDimension returns pixels as a float, so these values are already scaled for the
     * device; both the quote style and the main rich-text style reuse them.
     */
    val avatarMargin: Float = AppContextHolder.getAppContext().getResources().getDimension(TextSizeTokens.avatarMargin)
    val avatarSize: Float = AppContextHolder.getAppContext().getResources().getDimension(TextSizeTokens.avatarSize)

    /**
     * Padding and margin read the same spacing tokens, so bubblePaddingH equals bubbleMarginH and
     * bubblePaddingV equals bubbleMarginV; changing a token changes both values of its pair.
     */
    val bubblePaddingH: Float = AppContextHolder.getAppContext().getResources().getDimension(TextSizeTokens.bubbleSpacingH)
    val bubblePaddingV: Float = AppContextHolder.getAppContext().getResources().getDimension(TextSizeTokens.bubbleSpacingV)
    val bubbleMarginH: Float = AppContextHolder.getAppContext().getResources().getDimension(TextSizeTokens.bubbleSpacingH)
    val bubbleMarginV: Float = AppContextHolder.getAppContext().getResources().getDimension(TextSizeTokens.bubbleSpacingV)

    @JvmStatic
    fun getAccountService(hook: Lazy<*>): AccountService {
        return hook.value as AccountService
    }

    /**
     * 解析一条消息
     *
     * @param params 解析消息所需要的参数
     */
    fun parseMessage(params: ModelMessageParams): MessageModel {
        // Each MessageModel built below receives modelId as its identity; buildMessageList passes
        // the message id for it.
        val modelId = params.modelId
        val isGroupChat = params.isGroupChat
        val chatMessage = params.chatMessage
        val firstLoadSequences = params.firstLoadSequences

        // Logs the whole params object, including the message, at debug level for every call.
        Logger.logDebug(TAG, "parse params:$params")

        //判断是否为不可见消息
        if (chatMessage.displayLevel !== ImMemeProto.DisplayLevel.MESSAGE_DISPLAY_LEVEL_ALL && chatMessage.displayLevel !== ImMemeProto.DisplayLevel.MESSAGE_DISPLAY_LEVEL_ONLY_CHAT_DISPLAY) {
            // Only ALL and ONLY_CHAT_DISPLAY levels go on to normal parsing. Any other level
            // returns here, before the account lookup, so invisible models never get a quote,
            // reactions, revealed or pinned values.
            return MessageModel.InvisibleModel(modelId, chatMessage)
        }

        // The account service is looked up through Koin on every call and forced straight away, so
        // a missing Koin binding fails here for every visible message.
        val accountService = getAccountService(KoinJavaComponent.inject<AccountService>(
            AccountService::class.java
        ))
        // With no current account the id becomes the empty string, so isMine is then true only for
        // a creator whose contactId is also empty.
        val currentUserId: String = accountService.getCurrentAccount()?.accountId ?: ""
        // isMine picks the _MINE variant of each message type, decides whether the at-list is
        // collected and blocks pinning. Revoked (flagged) messages return a RevokeModel right
        // after this, so they get no quote or reactions.
        val isMine = (chatMessage.creator.contactId == currentUserId)

        //判断是否为撤回消息
        if (chatMessage.flagged) {
            //显示撤回消息
            return MessageModel.RevokeModel(modelId, chatMessage, isMine)
        }

        //仅自己发的消息收集@列表
        val atList =
            if (isMine) if ((chatMessage.atList != null)) ((chatMessage.atList)?.map({ obj -> ContactProto.ContactInfo.newBuilder().apply { contactId_ = obj.toString(); bitField0_ = 1 }.build()}))?.toSet() ?: setOf() else setOf() else null

        //处理未读消息
        val pinned = (!isMine && chatMessage.seq == (firstLoadSequences.second as Number).toLong() + 1L)

        // One Gson instance serves every media helper in this call, where it serializes the
        // MediaBeanExtra placed in each MediaFile.
        val skinManager = Gson()

        //处理引用消息
        val refMessage = chatMessage.refMessage
        // The quote is built only when a refMessage exists. Its ReactionContext id is
        // "<refId>_<refSeq>", for example "m7_12", with the flag false and no at-list. This is the
        // only RichTextStyle that fills the last three arguments (2, quote text size, quote
        // color); the rich-text message style passes null for them.
        val quoteRichText: RichText? = (if (refMessage != null) {
            // buildQuoteRoot makes fresh random ids on each call. associateBy on the block key
            // lets RichText resolve each column id in the tree to its block.
            val quoteRootBody = buildQuoteRoot(refMessage)
            RichText(
                ReactionContext(refMessage.id + "_" + refMessage.seq, currentUserId, false, null),
                RichTextStyle(
                    avatarMargin,
                    avatarSize,
                    bubblePaddingH,
                    bubblePaddingV,
                    bubbleMarginH,
                    bubbleMarginV,
                    if (isMine) ColorRes.mineTextColor else ColorRes.otherTextColor,
                    2,
                    TextSizeTokens.quoteTextSize,
                    ColorRes.quoteTextColor
                ),
                quoteRootBody.root,
                quoteRootBody.elementsList.associateBy { it.key }
            )
        } else {
            // Without a quoted message every model below receives null here. Forward and card
            // models never receive a quote in either case.
            null
        })

        // messageType is assigned only in the branches that use it. messageModel stays null for
        // any category or type not handled, and that null later triggers the UnknownModel
        // fallback.
        val messageType: MessageType
        var messageModel: MessageModel? = null
        // Only the chat and control categories can produce a model. Every other category falls
        // through with messageModel still null.
        when (chatMessage.category) {
            ImMemeProto.MessageCategoryType.MESSAGE_CATEGORY_TYPE_CHAT_MESSAGE -> {
                when (chatMessage.type) {
                    ImMemeProto.MessageType.MESSAGE_TYPE_TEXT -> {
                        // parseFrom is not wrapped in a try here, so malformed content bytes throw
                        // out of parseMessage and, through it, out of buildMessageList. Only the
                        // card path catches errors, and only for its JSON.
                        val textContent2 = (MessageProto.Content.parseFrom(chatMessage.content)).plainText
                        val chatMessageText = textContent2.text
                        messageType = if (isMine) MessageType.CHAT_TEXT_MINE else MessageType.CHAT_TEXT
                        messageModel = MessageModel.TextModel(modelId, messageType, chatMessage, quoteRichText, chatMessageText)
                        // Every branch sets revealed to isGroupChat. pinned is true only for
                        // someone else's message whose seq is one past firstLoadSequences.second;
                        // with second = 41, an incoming seq 42 is pinned. The `as Number` cast
                        // throws if second is not numeric.
                        messageModel!!.revealed = isGroupChat
                        messageModel!!.pinned = pinned
                    }
                    ImMemeProto.MessageType.MESSAGE_TYPE_IMAGE -> {
                        val lMsg =
                            (MessageProto.Content.parseFrom(chatMessage.content)).image
                        // The image media's extra id is "<messageId>_<md5 of image url>", built by
                        // toImageMedia.
                        val mediaFile = toImageMedia(
                            lMsg,
                            chatMessage.id,
                            skinManager
                        )
                        messageType = if (isMine) MessageType.CHAT_IMAGE_MINE else MessageType.CHAT_IMAGE
                        // Single images are stored under the plain message id, while rich-text
                        // media use "<messageId>_<blockKey>" keys, so code that reads these maps
                        // must match the key form to the model kind.
                        messageModel = MessageModel.ImageModel(
                            modelId,
                            messageType,
                            chatMessage,
                            quoteRichText,
                            LinkedHashMap<String, Any>(1).apply { put(chatMessage.id, mediaFile) }
                        )
                        messageModel!!.revealed = isGroupChat
                        messageModel!!.pinned = pinned
                    }
                    ImMemeProto.MessageType.MESSAGE_TYPE_VOICE -> {
                        val vMsg2 =
                            (MessageProto.Content.parseFrom(chatMessage.content)).voice
                        // VoiceBean receives the six voice fields in this order: url, key, name,
                        // size, duration, ext.
                        val voiceBean = VoiceBean(
                            vMsg2.url,
                            vMsg2.key,
                            vMsg2.name,
                            vMsg2.size,
                            vMsg2.duration,
                            vMsg2.ext
                        )
                        messageType = if (isMine) MessageType.CHAT_VOICE_MINE else MessageType.CHAT_VOICE
                        // Voice has no MediaFile map; the model holds the VoiceBean directly.
                        messageModel = MessageModel.VoiceModel(modelId, messageType, chatMessage, quoteRichText, voiceBean)
                        messageModel!!.revealed = isGroupChat
                        messageModel!!.pinned = pinned
                    }
                    ImMemeProto.MessageType.MESSAGE_TYPE_VIDEO -> {
                        val videoMsg =
                            (MessageProto.Content.parseFrom(chatMessage.content)).video
                        // For video, the playable url and the hashed extra id come from different
                        // sub-messages; see toVideoMedia.
                        val mediaFile = toVideoMedia(
                            videoMsg,
                            chatMessage.id,
                            skinManager
                        )
                        messageType = if (isMine) MessageType.CHAT_VIDEO_MINE else MessageType.CHAT_VIDEO
                        messageModel = MessageModel.VideoModel(
                            modelId,
                            messageType,
                            chatMessage,
                            quoteRichText,
                            LinkedHashMap<String, Any>(1).apply { put(chatMessage.id, mediaFile) }
                        )
                        messageModel!!.revealed = isGroupChat
                        messageModel!!.pinned = pinned
                    }
                    ImMemeProto.MessageType.MESSAGE_TYPE_FILE -> {
                        val fileMsg =
                            (MessageProto.Content.parseFrom(chatMessage.content)).file
                        messageType = if (isMine) MessageType.CHAT_FILE_MINE else MessageType.CHAT_FILE
                        // The model holds the parsed file message as it is; no MediaFile is built
                        // for files.
                        messageModel = MessageModel.FileModel(modelId, messageType, chatMessage, quoteRichText, fileMsg)
                        messageModel!!.revealed = isGroupChat
                        messageModel!!.pinned = pinned
                    }
                    ImMemeProto.MessageType.MESSAGE_TYPE_STICKER -> {
                        val stickerMsg =
                            (MessageProto.Content.parseFrom(chatMessage.content)).sticker
                        // The sticker MediaFile is built inline with the same layout as
                        // toImageMedia: url, two empty strings, size 0, width, height, ext and an
                        // extra id of "<messageId>_<md5 of url>".
                        val mediaFile = MediaFile(
                            stickerMsg.url,
                            "",
                            "",
                            0L,
                            stickerMsg.width,
                            stickerMsg.height,
                            stickerMsg.ext,
                            skinManager.toJson(MediaBeanExtra(chatMessage.id + "_" + md5(stickerMsg.url)))
                        )
                        messageType = if (isMine) MessageType.CHAT_STICKER_MINE else MessageType.CHAT_STICKER
                        // Sticker models hold both the raw sticker message and the media map keyed
                        // by the message id.
                        messageModel = MessageModel.StickerModel(
                            modelId,
                            messageType,
                            chatMessage,
                            quoteRichText, stickerMsg,
                            LinkedHashMap<String, Any>(1).apply { put(chatMessage.id, mediaFile) }
                        )
                        messageModel!!.revealed = isGroupChat
                        messageModel!!.pinned = pinned
                    }
                    ImMemeProto.MessageType.MESSAGE_TYPE_EMOJI -> {
                        val emojiMsg =
                            (MessageProto.Content.parseFrom(chatMessage.content)).emoji
                        messageType = if (isMine) MessageType.CHAT_EMOJI_MINE else MessageType.CHAT_EMOJI
                        // Emoji models hold the parsed emoji message with no media map.
                        messageModel = MessageModel.EmojiModel(modelId, messageType, chatMessage, quoteRichText, emojiMsg)
                        messageModel!!.revealed = isGroupChat
                        messageModel!!.pinned = pinned
                    }
                    ImMemeProto.MessageType.MESSAGE_TYPE_RICH_TEXT -> {
                        // A single pass over the blocks collects media; the rendered layout comes
                        // from the RichText built below, not from this loop.
                        val richTextBody2 = (MessageProto.Content.parseFrom(chatMessage.content)).richText
                        // mediaMap holds only IMAGE and VIDEO blocks, keyed
                        // "<messageId>_<blockKey>", for example "m7_b3", in elementsList order.
                        // Every other block kind is left out.
                        val mediaMap = LinkedHashMap<String, Any>()
                        for (pb in richTextBody2.elementsList) {
                            val mediaFile: MediaFile
                            when (pb.contentCase) {
                                MessageProto.Block.ContentCase.IMAGE -> {
                                    mediaFile = toImageMedia(
                                        pb.image,
                                        chatMessage.id,
                                        skinManager
                                    )
                                    mediaMap.put(chatMessage.id + "_" + pb.key, mediaFile)
                                }
                                MessageProto.Block.ContentCase.VIDEO -> {
                                    mediaFile = toVideoMedia(
                                        pb.video,
                                        chatMessage.id,
                                        skinManager
                                    )
                                    mediaMap.put(chatMessage.id + "_" + pb.key, mediaFile)
                                }
                                else -> {}
                            }
                        }
                        messageType = if (isMine) MessageType.CHAT_RICH_TEXT_MINE else MessageType.CHAT_RICH_TEXT
                        // The ReactionContext id is "<id>_<seq>" with the flag true. atList is
                        // null for other people's messages. For one's own messages it is the set
                        // of ContactInfo built from each atList entry's toString, or an empty set
                        // when atList is null.
                        messageModel = MessageModel.RichTextModel(
                            modelId,
                            messageType,
                            chatMessage,
                            quoteRichText,
                            RichText(
                                ReactionContext(
                                    chatMessage.id + "_" + chatMessage.seq,
                                    currentUserId,
                                    true,
                                    atList
                                ),
                                RichTextStyle(
                                    avatarMargin,
                                    avatarSize,
                                    bubblePaddingH,
                                    bubblePaddingV,
                                    bubbleMarginH,
                                    bubbleMarginV,
                                    if (isMine) ColorRes.mineTextColor else ColorRes.otherTextColor, null, null, null
                                ),
                                richTextBody2.root,
                                richTextBody2.elementsList.associateBy { it.key }
                            ),
                            mediaMap,
                            richTextBody2.elementsList,
                            null,
                            null
                        )
                        // The RichTextModel also receives the raw elements list next to the
                        // RichText, plus two trailing nulls.
                        messageModel!!.revealed = isGroupChat
                        messageModel!!.pinned = pinned
                    }
                    ImMemeProto.MessageType.MESSAGE_TYPE_FORWARD_MESSAGE_GROUP -> {
                        val forwardMsg =
                            (MessageProto.Content.parseFrom(chatMessage.content)).forward
                        messageType = if (isMine) MessageType.FORWARD_MESSAGE_MINE else MessageType.FORWARD_MESSAGE
                        // Forward models take the parsed forward payload and, unlike the other
                        // chat types, no quote.
                        messageModel = MessageModel.ForwardModel(
                            modelId,
                            messageType,
                            chatMessage,
                            forwardMsg
                        )
                        messageModel!!.revealed = isGroupChat
                        messageModel!!.pinned = pinned
                    }
                    ImMemeProto.MessageType.MESSAGE_TYPE_CARD -> {
                        // parseCardMessage sets revealed and pinned itself. It returns a
                        // CardModel, or an UnknownModel when the card metadata JSON cannot be
                        // read, and never applies the quote.
                        messageModel = parseCardMessage(chatMessage, modelId, isMine, isGroupChat, pinned)
                    }
                    else -> {
                        // Unhandled chat types are logged and leave messageModel null, so they end
                        // up as UnknownModel with the quote still attached.
                        Logger.logDebug(
                            TAG,
                            "parse category:" + chatMessage.category + "  messageType:" + chatMessage.type
                        )
                    }
                }
            }

            ImMemeProto.MessageCategoryType.MESSAGE_CATEGORY_TYPE_CONTROL_MESSAGE -> {
                when (chatMessage.type) {
                    ImMemeProto.MessageType.MESSAGE_TYPE_DEPRECATED_CHAT_GLOBAL_SETTING, ImMemeProto.MessageType.MESSAGE_TYPE_DEPRECATED_CHAT_GROUP_MEMBER_CONTROL, ImMemeProto.MessageType.MESSAGE_TYPE_DEPRECATED_CHAT_GROUP_MEMBER_ROLE_CONTROL, ImMemeProto.MessageType.MESSAGE_TYPE_CHAT_GLOBAL_SETTING, ImMemeProto.MessageType.MESSAGE_TYPE_CHAT_MEMBER_CONTROL, ImMemeProto.MessageType.MESSAGE_TYPE_CHAT_MEMBER_ROLE_CONTROL, ImMemeProto.MessageType.MESSAGE_TYPE_NOTICE -> {
                        // Every listed control type carries a JSON text. Its "displayContent"
                        // string becomes the event text.
                        val bannerMessageBanner =
                            (MessageProto.Content.parseFrom(chatMessage.content)).controlMessageData.text
                        // Malformed JSON throws from Gson and is not caught here. Input that Gson
                        // maps to null fails at the !! below, and a missing displayContent key
                        // fails at asString.
                        val cardData =
                            Gson().fromJson(bannerMessageBanner, JsonObject::class.java)
                        val displayContent = cardData!!.get("displayContent").asString
                        // EventModel takes no message type and no quote.
                        messageModel = MessageModel.EventModel(modelId, chatMessage, displayContent)
                        messageModel!!.revealed = isGroupChat
                        messageModel!!.pinned = pinned
                    }
                    else -> {}
                }
            }

            else -> {}
        }
        // Reactions from extra are attached with an empty ReactionContext. When no model was built
        // this step does nothing, so the fallback below repeats it for the UnknownModel.
        if (messageModel != null && chatMessage.extra != null) {
            messageModel.status = ReactionWidget(ReactionContext("", "", false, null), chatMessage.extra.reactions)
        }
        // The fallback covers unhandled categories, unhandled chat types and unhandled control
        // types. The UnknownModel keeps the quote, unlike the unknown model made for failed cards.
        if (messageModel == null) {
            val unknownMessageType =
                if (isMine) MessageType.CHAT_UNKNOWN_MINE else MessageType.CHAT_UNKNOWN
            messageModel = MessageModel.UnknownModel(
                modelId,
                unknownMessageType,
                chatMessage,
                quoteRichText
            )
            messageModel.revealed = isGroupChat
            messageModel.pinned = pinned
            if (chatMessage.extra != null) {
                messageModel.status =
                    ReactionWidget(
                        ReactionContext(
                            "",
                            "",
                            false,
                            null
                        ), chatMessage.extra.reactions
                    )
            }
        }
        // Only the InvisibleModel and RevokeModel early returns skip the revealed, pinned and
        // reaction settings.
        return messageModel
    }

    /**
     * 通过要处理的 message 列表及其状态参数, 构建 MessageModel 对象对应的 list.
     * <br></br>
     * 需要支持一些特殊的消息显示逻辑, 例如:
     * <br></br>
     * 对于三天前的消息, 只显示日期分隔消息,
     * <br></br>
     * 对于三天内的消息, 若距离上一条消息超过10分钟,则显示时间分隔消息,
     * <br></br>
     * 若是第一份消息, 则必须显示日期分隔消息 (seq == 1)
     * <br></br>
     * <br></br>
     * 时间分隔规则对比:
     * 三天外的消息对比前一条消息, 若不是同一天, 则增加时间分隔
     * 三天内的消息对比前一条消息, 若超过10分钟, 则增加时间分隔
     *
     * @param params 构建 MessageModel 对象 list 所需要的参数
     * @return MessageModel 对象的 list
     */
    fun buildMessageList(
        params: MessageListParseParams
    ): MutableList<MessageModel?> {
        // currLastMessage acts as the message before the batch's first element, and
        // currFirstMessage as the message after its last element.
        val isGroupChat = params.isGroupChat
        val messageList = params.chatMessageList
        val currLastMessage = params.currLastMessage
        val currFirstMessage = params.currFirstMessage
        val firstLoadSequences = params.firstLoadSequences

        // Messages sent before this point use the calendar-date rule; later ones use the
        // ten-minute gap rule.
        val t3DaysAgo =
            TimeUtils.getPeriodStartMillis(TimePeriod.THREE_DAYS_AGO)

        //构建该批次消息的 list
        val result = ArrayList<MessageModel?>()

        // For each message the order is: parse, maybe add a divider before it, add the model, and
        // after the last element maybe add a divider for currFirstMessage. A divider always comes
        // before the model it belongs to in the result.
        for (pair in messageList.withIndex()) {
            val parseMessage =
                parseMessage(
                    ModelMessageParams(pair.value.id, isGroupChat, pair.value, firstLoadSequences)
                )

            //invisible消息仅在 seq == 1 时显示日期分隔消息
            if (parseMessage is MessageModel.InvisibleModel) {
                // An invisible message gets a divider only when it is seq 1. It skips the timing
                // rules and the trailing check, but it still serves as prevMessage for the next
                // batch element.
                if (pair.value.seq == 1L) {
                    result.add(
                        MessageModel.TimestampDividerModel(pair.value.id, pair.value)
                    )
                }
                result.add(parseMessage)
                continue
            }

            val count = pair.index

            // Index 0 compares against currLastMessage's message, or null when there is none.
            // Every later index compares against the previous batch element, even an invisible
            // one.
            val prevMessage: ChatMessage? =
                if (count == 0) (if (currLastMessage != null) currLastMessage.chatMessage else null) else messageList.get(
                    count - 1
                )

            // seq 1 with no previous message always gets a divider. seq 1 with a previous message
            // falls through to the date or gap rules instead.
            if ((prevMessage == null && pair.value.seq == 1L)
            ) {
                result.add(
                    MessageModel.TimestampDividerModel(pair.value.id, pair.value)
                )
            } else if ((pair.value.sendTimeMs < t3DaysAgo)
            ) {
                // For messages older than three days, a divider appears only when formatDate gives
                // a different string for the previous and current send times. Two messages at
                // 23:50 and 00:05 on the next day get one; two on the same date get none, however
                // far apart. With no previous message there is never one.
                if ((prevMessage != null)) {
                    val dateA =
                        TimeUtils.formatDate((prevMessage.sendTimeMs))
                    val dateB =
                        TimeUtils.formatDate((pair.value.sendTimeMs))
                    if (!TextUtils.equals(dateA, dateB)) {
                        result.add(
                            MessageModel.TimestampDividerModel(pair.value.id, pair.value)
                        )
                    }
                }
            } else if (prevMessage != null) {
                // For recent messages the threshold is 600000 ms, ten minutes, inclusive. A
                // 12:00:00 then 12:10:00 pair gets a divider; 12:00:00 then 12:09:59 does not.
                // With no previous message and seq other than 1, no divider is added.
                if ((pair.value.sendTimeMs - (prevMessage.sendTimeMs)
                            >= 600000L)
                ) {
                    result.add(
                        MessageModel.TimestampDividerModel(pair.value.id, pair.value)
                    )
                }
            }
            // The model is added after any divider, so each divider comes before its message in
            // the result.
            result.add(parseMessage)

            //当前批消息的最后一条消息，对比当前所有消息中最后一条消息看是否需要增加日期分隔
            if (count == messageList.size - 1 && currFirstMessage != null) {
                // When currFirstMessage is older than three days, dates are compared, but only if
                // prevMessage is non-null. A one-element batch with no currLastMessage skips this.
                // Otherwise a gap of ten minutes or more from the batch's last send time to
                // currFirstMessage adds the divider.
                if (currFirstMessage.chatMessage.sendTimeMs < t3DaysAgo) {
                    if ((prevMessage != null)) {
                        val dateA =
                            TimeUtils.formatDate((pair.value.sendTimeMs))
                        val dateB =
                            TimeUtils
                                .formatDate(currFirstMessage.chatMessage.sendTimeMs)
                        if (!TextUtils.equals(dateA, dateB)) {
                            //不是同一天
                            result.add(
                                MessageModel.TimestampDividerModel(
                                    currFirstMessage.chatMessage.id,
                                    currFirstMessage.chatMessage
                                )
                            )
                        }
                    }
                } else if ((currFirstMessage.chatMessage.sendTimeMs
                            - (pair.value.sendTimeMs) >= 600000L)
                ) {
                    result.add(
                        MessageModel.TimestampDividerModel(
                            currFirstMessage.chatMessage.id,
                            currFirstMessage.chatMessage
                        )
                    )
                }
            }
        }

        // Every entry added is non-null even though the list type allows nulls. Dividers and
        // models are interleaved in batch order.
        return result
    }

    /**
     * The MediaFile fields are url, two empty strings, size 0, width, height, ext and a JSON
     * extra. A null msgId still concatenates, giving an extra id of "null_<md5>".
     */
    fun toImageMedia(
        image: MessageProto.ImageMessage,
        msgId: String?,
        skinManager: Gson
    ): MediaFile {
        return MediaFile(
            image.url,
            "",
            "",
            0L,
            image.width,
            image.height,
            image.ext,
            skinManager.toJson(
                MediaBeanExtra(
                    msgId + "_" + md5(
                        image.url
                    )
                )
            )
        )
    }

    /**
     * The MediaFile url comes from options.url, while the extra id hash, the stored url and the
     * flags come from config. The two urls are read independently.
     */
    fun toVideoMedia(
        videoMsg: MessageProto.VideoMessage,
        msgId: String?,
        skinManager: Gson
    ): MediaFile {
        return MediaFile(
            videoMsg.options.url,
            "",
            "",
            0L,
            videoMsg.width,
            videoMsg.height,
            videoMsg.ext,
            skinManager.toJson(
                MediaBeanExtra(
                    msgId + "_" + md5(
                        videoMsg.config.url
                    ),
                    videoMsg.config.url,
                    videoMsg.flags
                )
            )
        )
    }

    /**
     * 构建引用消息的 root body
     * ----Col
     * ---- Quote
     * ---- Text
     * ---- Text
     * ----
     */
    fun buildQuoteRoot(
        refMessage: ChatMessage
    ): MessageProto.Body {
        // Every call creates new random UUIDs, so quoting the same message twice gives different
        // column ids and block keys.
        val root = MessageProto.Column2.newBuilder()
            .setId(UUID.randomUUID().toString()).setType("root")

        val items: MutableList<MessageProto.Block> =
            ArrayList<MessageProto.Block>()

        // The quote column and its quote block share quoteId. This id-equals-key pairing is what
        // the RichText block map and parseRichTextElement's lookups rely on.
        val quoteId = UUID.randomUUID().toString()
        val quoteColumn = MessageProto.Column2.newBuilder()
            .setId(quoteId)
            .setType("quote")

        val quoteObject = MessageProto.Block.newBuilder()
            .setKey(quoteId).setLabel("quote")
            .setQuote(MessageProto.EmptyMessage.newBuilder().build())
            .build()

        items.add(quoteObject)

        // A sender header block holds the display name with a trailing colon, marked pinned, in
        // its own rgba color.
        val textId = UUID.randomUUID().toString()
        val textColumn = MessageProto.Column2.newBuilder()
            .setId(textId)
            .setType("text")

        val textObject = MessageProto.Block.newBuilder().setKey(textId).setLabel("text")
            .setText(
                MessageProto.Settings2.newBuilder().setText(refMessage.creator.displayName + ":")
                    .setPinned(true).setSettings(
                        MessageProto.EntryMessage.newBuilder()
                            .setColor("rgba(0, 0, 0, 0.5)")
                    ).build()
            ).build()

        items.add(textObject)

        // addChildren with a builder builds the child at this point, so later changes to
        // textColumn would not reach the quote column.
        quoteColumn.addChildren(textColumn)

        // A revoked quoted message always shows the revoked string resource, whatever its type.
        if (refMessage.flagged) {
            //消息已经被撤回
            val messageText =
                AppContextHolder.getAppContext().getResources().getString(StringRes.messageRevoked)
            val textPair = buildTextWithBackground(messageText)
            quoteColumn.addChildren(textPair.first.build())
            val childObject = textPair.second.build()
            items.add(childObject)
        } else {
            when (refMessage.type) {
                ImMemeProto.MessageType.MESSAGE_TYPE_TEXT -> {
                    val refTextContent = (MessageProto.Content.parseFrom(refMessage.content)).plainText
                    // The preview text is trimmed and newlines become spaces, so "a\nb\n" becomes
                    // "a b".
                    val messageText = refTextContent.text.trim().replace(
                        "\n",
                        " "
                    )
                    val textPair = buildTextWithBackground(messageText)
                    quoteColumn.addChildren(textPair.first.build())
                    val childObject = textPair.second.build()
                    items.add(childObject)
                }
                ImMemeProto.MessageType.MESSAGE_TYPE_IMAGE -> {
                    val refImageMsg =
                        (MessageProto.Content.parseFrom(refMessage.content)).image
                    val imageId = UUID.randomUUID().toString()
                    val imageColumn = MessageProto.Column2.newBuilder().setId(imageId)
                        .setType("image")
                    // The image block carries the whole quoted image message, not a text
                    // placeholder.
                    val imageObject = MessageProto.Block.newBuilder()
                        .setKey(imageId).setLabel("image").setImage(
                            refImageMsg
                        ).build()
                    quoteColumn.addChildren(imageColumn)
                    items.add(imageObject)
                }
                ImMemeProto.MessageType.MESSAGE_TYPE_VOICE -> {
                    // Voice and video quotes show a fixed bracketed placeholder instead of their
                    // media.
                    val textPair = buildTextWithBackground("[语音]")
                    quoteColumn.addChildren(textPair.first.build())
                    val childObject = textPair.second.build()
                    items.add(childObject)
                }
                ImMemeProto.MessageType.MESSAGE_TYPE_VIDEO -> {
                    val textPair = buildTextWithBackground("[视频]")
                    quoteColumn.addChildren(textPair.first.build())
                    val childObject = textPair.second.build()
                    items.add(childObject)
                }
                ImMemeProto.MessageType.MESSAGE_TYPE_FILE -> {
                    val fileContent = (MessageProto.Content.parseFrom(refMessage.content)).file
                    // The file preview shows the file's path value in brackets.
                    val textPair = buildTextWithBackground("[" + fileContent.getPathValue() + "]")
                    quoteColumn.addChildren(textPair.first.build())
                    val childObject = textPair.second.build()
                    items.add(childObject)
                }
                ImMemeProto.MessageType.MESSAGE_TYPE_STICKER -> {
                    val stickerMsg =
                        (MessageProto.Content.parseFrom(refMessage.content)).sticker
                    val stickerId = UUID.randomUUID().toString()
                    val stickerColumn = MessageProto.Column2.newBuilder()
                        .setId(stickerId)
                        .setType("sticker")
                    // Stickers, like images, keep their full message in the block under a fresh
                    // id.
                    val stickerObject = MessageProto.Block.newBuilder()
                        .setKey(stickerId).setLabel("sticker").setSticker(stickerMsg)
                        .build()
                    quoteColumn.addChildren(stickerColumn)
                    items.add(stickerObject)
                }
                ImMemeProto.MessageType.MESSAGE_TYPE_EMOJI -> {
                    val emojiObj =
                        (MessageProto.Content.parseFrom(refMessage.content)).emoji
                    val emojiId = UUID.randomUUID().toString()
                    val emojiColumn = MessageProto.Column2.newBuilder()
                        .setId(emojiId)
                        .setType("emoji")
                    // The emoji block carries the parsed emoji message under a fresh id and key.
                    val emojiObject = MessageProto.Block.newBuilder()
                        .setKey(emojiId).setLabel("emoji")
                        .setEmoji(emojiObj).build()
                    quoteColumn.addChildren(emojiColumn)
                    items.add(emojiObject)
                }
                ImMemeProto.MessageType.MESSAGE_TYPE_RICH_TEXT -> {
                    val bodyObj = (MessageProto.Content.parseFrom(refMessage.content)).richText
                    // Quoted rich text is flattened: every top-level child of its root is walked
                    // by parseRichTextElement into one paragraph column, with the blocks appended
                    // to items.
                    val paragraphColumn =
                        RequestBuilder.buildUuidRequest("paragraph")
                    val paragraphObject = RequestBuilder.buildIdRequest(
                        "paragraph",
                        paragraphColumn.id
                    )
                        .setParagraph(MessageProto.EmptyMessage.newBuilder().build())
                        .build()
                    val bodyRoot = bodyObj.root
                    val linkMap = bodyObj.elementsList.associateBy { it.key }
                    for (element in bodyRoot.childrenList) {
                        parseRichTextElement(
                            element,
                            linkMap,
                            paragraphColumn,
                            items
                        )
                    }
                    // The paragraph column is added after its children are filled in, and its own
                    // block is appended after all of its descendants' blocks.
                    quoteColumn.addChildren(paragraphColumn)
                    items.add(paragraphObject)
                }
                ImMemeProto.MessageType.MESSAGE_TYPE_FORWARD_MESSAGE_GROUP -> {
                    val messageText =
                        AppContextHolder.getAppContext().getResources().getString(StringRes.forwardMessageGroup)
                    val textPair = buildTextWithBackground(messageText)
                    quoteColumn.addChildren(textPair.first.build())
                    val childObject = textPair.second.build()
                    items.add(childObject)
                }
                ImMemeProto.MessageType.MESSAGE_TYPE_CARD -> {
                    // A quoted card shows its lastMessage, trimmed and with newlines as spaces, as
                    // with plain text.
                    val messageText = (MessageProto.Content.parseFrom(refMessage.content)).card.lastMessage.trim().replace(
                        "\n",
                        " "
                    )
                    val textPair = buildTextWithBackground(messageText)
                    quoteColumn.addChildren(textPair.first.build())
                    val childObject = textPair.second.build()
                    items.add(childObject)
                }
                else -> {
                    // Any quoted type not handled above shows the unsupported-message string
                    // resource.
                    val messageText =
                        AppContextHolder.getAppContext().getResources().getString(StringRes.unsupportedMessage)
                    val textPair = buildTextWithBackground(messageText)
                    quoteColumn.addChildren(textPair.first.build())
                    val childObject = textPair.second.build()
                    items.add(childObject)
                }
            }
        }

        // The root holds a single quote column, and the Body lists every block collected in items.
        root.addChildren(quoteColumn)

        // The blocks are added in the order built: quote, sender header, then the content blocks.
        return MessageProto.Body.newBuilder()
            .setRoot(root).addAllElements(items).build()
    }

    /**
     * 添加列表前缀文本, 子节点平铺到同一列下, 有子节点时末尾追加一个空格
     */
    fun appendListItem(
        column: MessageProto.Column2.Builder,
        blocks: MutableList<MessageProto.Block>,
        parent: MessageProto.Column2,
        linkMap: Map<String, MessageProto.Block>,
        listMessageText: String
    ) {
        // The prefix text is always added, even for a list item with no children.
        val listMessageDes =
            RequestBuilder.buildUuidRequest("text")
        val listMessageObject = RequestBuilder
            .buildIdRequest("text", listMessageDes.id)
            .setText(MessageProto.Settings2.newBuilder().setText(listMessageText))
            .build()
        column.addChildren(listMessageDes)
        blocks.add(listMessageObject)
        // The children join the same column as the prefix instead of a nested one. Numbered text
        // children "a" and "b" produce the prefix, "a", "b" and then " ". A childless item gets no
        // trailing space.
        if (!parent.childrenList.isEmpty()) {
            for (child in parent.childrenList) {
                parseRichTextElement(child, linkMap, column, blocks)
            }
            val appendTextMessageDes =
                RequestBuilder.buildUuidRequest("text")
            val appendTextMessageObject = RequestBuilder.buildIdRequest(
                "text",
                appendTextMessageDes.id
            ).setText(MessageProto.Settings2.newBuilder().setText(" ")).build()
            column.addChildren(appendTextMessageDes)
            blocks.add(appendTextMessageObject)
        }
    }

    /**
     * Appends the columns it builds to column and their blocks to blocks, in the same order. The
     * caller owns both and sees every append.
     */
    fun parseRichTextElement(
        parent: MessageProto.Column2,
        linkMap: Map<String, MessageProto.Block>,
        column: MessageProto.Column2.Builder,
        blocks: MutableList<MessageProto.Block>
    ) {
        // A column refers to its block through its id, matched against the block keys in linkMap. A
        // column with no matching block is logged and skipped along with its children.
        val obj = linkMap.get(parent.id)
        if (obj == null) {
            Logger.logDebug(TAG, "parseRichTextElement id:" + parent.id + " hasn't element")
            return
        }

        // Most cases add one column and block pair to the caller's column. LINK nests its
        // children, the list cases delegate to appendListItem, and the container cases add nothing
        // of their own. Any other block kind is dropped along with its children.
        when (obj.contentCase) {
            MessageProto.Block.ContentCase.IMAGE -> {
                // Images become a bracketed text placeholder in the quote, so no image is rendered
                // in a quoted rich text.
                val textMessageDes =
                    RequestBuilder.buildUuidRequest("text")
                val textMessageObject = RequestBuilder.buildIdRequest(
                    "text", textMessageDes.id
                ).setText(
                    MessageProto.Settings2.newBuilder()
                        .setText("[图片]")
                ).build()
                column.addChildren(textMessageDes)
                blocks.add(textMessageObject)
            }
            MessageProto.Block.ContentCase.VIDEO -> {
                val textMessageDes =
                    RequestBuilder.buildUuidRequest("text")
                val textMessageObject = RequestBuilder.buildIdRequest(
                    "text", textMessageDes.id
                ).setText(
                    MessageProto.Settings2.newBuilder()
                        .setText("[视频]")
                ).build()
                column.addChildren(textMessageDes)
                blocks.add(textMessageObject)
            }
            // Text is trimmed and newlines become spaces, keeping the quote on one line.
            MessageProto.Block.ContentCase.TEXT -> {
                val textMsg = obj.text
                val textMessageDes =
                    RequestBuilder.buildUuidRequest("text")
                val textMessageObject = RequestBuilder.buildIdRequest(
                    "text",
                    textMessageDes.id
                ).setText(
                    MessageProto.Settings2.newBuilder().setText(
                        textMsg.text.trim().replace("\n", " ")
                    )
                ).build()
                column.addChildren(textMessageDes)
                blocks.add(textMessageObject)
            }
            MessageProto.Block.ContentCase.MENTION -> {
                val mentionMsg = obj.mention
                val textMessageDes =
                    RequestBuilder.buildUuidRequest("text")
                // A mention becomes plain text of "@" followed by the mention value.
                val textMessageObject = RequestBuilder.buildIdRequest(
                    "text",
                    textMessageDes.id
                ).setText(
                    MessageProto.Settings2.newBuilder().setText("@" + mentionMsg.value)
                ).build()
                column.addChildren(textMessageDes)
                blocks.add(textMessageObject)
            }
            MessageProto.Block.ContentCase.LINK -> {
                val linkMessageObject = obj.link
                val linkMessageDes =
                    RequestBuilder.buildUuidRequest("link")
                // The children are walked into the link's own column builder before it is added,
                // so the link text ends up nested under the link. The link block is appended after
                // its children's blocks.
                val linkObject = RequestBuilder.buildIdRequest(
                    "link",
                    linkMessageDes.id
                ).setLink(linkMessageObject).build()
                for (child in parent.childrenList) {
                    parseRichTextElement(child, linkMap, linkMessageDes, blocks)
                }
                column.addChildren(linkMessageDes)
                blocks.add(linkObject)
            }
            MessageProto.Block.ContentCase.STICKER -> {
                val stickerMsg = obj.sticker
                val stickerMessageDes =
                    RequestBuilder.buildUuidRequest("text")
                // 有描述时展示描述, 否则展示【表情】
                val author = stickerMsg.author
                // isBlank treats whitespace-only authors as missing, so "  " gives the generic
                // placeholder and "Cat" gives "[Cat]".
                val showText: String = if (author == null) {
                    "[表情]"
                } else {
                    if (author.isBlank()) {
                        "[表情]"
                    } else {
                        "[" + stickerMsg.author + "]"
                    }
                }
                val stickerMessageObject = RequestBuilder.buildIdRequest(
                    "text", stickerMessageDes.id
                ).setText(
                    MessageProto.Settings2.newBuilder().setText(showText)
                ).build()
                column.addChildren(stickerMessageDes)
                blocks.add(stickerMessageObject)
            }
            MessageProto.Block.ContentCase.FILE -> {
                val f = obj.file
                val fileMessageDes =
                    RequestBuilder.buildUuidRequest("text")
                // As in buildQuoteRoot, a file shows only its bracketed path value.
                val fileMessageObject = RequestBuilder.buildIdRequest(
                    "text",
                    fileMessageDes.id
                ).setText(
                    MessageProto.Settings2.newBuilder()
                        .setText("[" + f.getPathValue() + "]")
                ).build()
                column.addChildren(fileMessageDes)
                blocks.add(fileMessageObject)
            }
            MessageProto.Block.ContentCase.VOICE -> {
                // The column and block use type "voice" but hold a placeholder text setting, not
                // voice data.
                val voiceMessageDes =
                    RequestBuilder.buildUuidRequest("voice")
                val voiceMessageObject = RequestBuilder.buildIdRequest(
                    "voice", voiceMessageDes.id
                ).setText(
                    MessageProto.Settings2.newBuilder().setText("[语音]")
                ).build()
                column.addChildren(voiceMessageDes)
                blocks.add(voiceMessageObject)
            }
            MessageProto.Block.ContentCase.EMOJI -> {
                val emojiMsg = obj.emoji
                val emojiMessageDes =
                    RequestBuilder.buildUuidRequest("emoji")
                // Emoji are the only inline kind kept as their real message rather than as text.
                val emojiMessageObject = RequestBuilder.buildIdRequest(
                    "emoji",
                    emojiMessageDes.id
                ).setEmoji(emojiMsg).build()
                column.addChildren(emojiMessageDes)
                blocks.add(emojiMessageObject)
            }
            MessageProto.Block.ContentCase.NUMBEREDLIST -> {
                val listMessageObject = obj.numberedList
                // The prefix is formatNumber(first, second) followed by ".". The children are
                // flattened after it by appendListItem.
                appendListItem(
                    column,
                    blocks,
                    parent,
                    linkMap,
                    RomanNumeralComponent.formatNumber(
                        listMessageObject.first,
                        listMessageObject.second
                    ) + "."
                )
            }
            MessageProto.Block.ContentCase.BULLETEDLIST -> {
                // Bulleted items use "-" as the prefix, with the same flattening as numbered
                // items.
                appendListItem(column, blocks, parent, linkMap, "-")
            }
            // Containers add no column or block of their own. Their children go straight into the
            // caller's column, which is how nested paragraphs and columns collapse into one line.
            MessageProto.Block.ContentCase.PARAGRAPH, MessageProto.Block.ContentCase.QUOTE, MessageProto.Block.ContentCase.COLUMNS, MessageProto.Block.ContentCase.COLUMN -> {
                for (child in parent.childrenList) {
                    parseRichTextElement(child, linkMap, column, blocks)
                }
            }

            else -> {}
        }
    }

    /**
     * Returns builders, not built messages, so the caller can add the column to its parent and
     * build the block itself. The column id equals the block key. The color differs from the
     * sender header's.
     */
    fun buildTextWithBackground(
        messageText: String
    ): Pair<MessageProto.Column2.Builder, MessageProto.Block.Builder> {
        val textId = UUID.randomUUID().toString()
        val textColumn = MessageProto.Column2.newBuilder()
            .setId(textId)
            .setType("text")
        val textObject = MessageProto.Block.newBuilder()
            .setKey(textId)
            .setLabel("text")
            .setText(
                MessageProto.Settings2.newBuilder().setText(messageText)
                    .setSettings(
                        MessageProto.EntryMessage.newBuilder()
                            .setColor("rgba(0, 0, 0, 0.4)")
                    )
            )
        return Pair(textColumn, textObject)
    }

    fun parseCardMessage(
        chatMessage: ChatMessage,
        modelId: String,
        isMine: Boolean,
        isGroupChat: Boolean,
        pinned: Boolean
    ): MessageModel? {
        // parseFrom sits outside the try below, so malformed content still throws to the caller.
        // Only the metadata JSON is guarded.
        val cardMessage =
            (MessageProto.Content.parseFrom(chatMessage.content)).card
        var cardMeta: MessageCardMeta?
        try {
            // The card's name field is read as MessageCardMeta JSON. Any Throwable from Gson is
            // logged and treated like a null result.
            cardMeta = Gson().fromJson(
                cardMessage.name,
                MessageCardMeta::class.java
            ) as MessageCardMeta?
        } catch (throwable: Throwable) {
            Logger.logErrorWithCause(TAG, "transformMessageCard json parse card meta failed", throwable)
            cardMeta = null
        }
        // Unreadable metadata gives an UnknownModel with no quote, unlike parseMessage's own
        // fallback, which keeps the quote.
        if (cardMeta == null) {
            Logger.logWarning(TAG, "transformMessageCard failed cardMeta null messageId:" + chatMessage.id)
            val messageType = if (isMine) MessageType.CHAT_UNKNOWN_MINE else MessageType.CHAT_UNKNOWN
            val messageModel = MessageModel.UnknownModel(modelId, messageType, chatMessage, null)
            messageModel.revealed = isGroupChat
            messageModel.pinned = pinned
            return messageModel
        }
        val messageType = if (isMine) MessageType.CHAT_CARD_MINE else MessageType.CHAT_CARD
        // The entity pairs the metadata with the card's description and lastMessage; lastMessage
        // is also what buildQuoteRoot shows when the card is quoted.
        val cardMessageEntity = CardMessageEntity(cardMeta, cardMessage.description, cardMessage.lastMessage)
        val messageModel = MessageModel.CardModel(modelId, messageType, chatMessage, cardMessageEntity, null)
        messageModel.revealed = isGroupChat
        messageModel.pinned = pinned
        return messageModel
    }

    /**
     * A shared tag for every log call in this object.
     */
    private const val TAG = "MessageParser"
}
