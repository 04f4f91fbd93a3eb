package app.chat2

import analytics.bridge.StringRes
import android.content.Context
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import app.chat.message.RichTextNodeFactory
import app.chat.parser.RichTextDigestUtil
import app.media.model.MediaFile
import app.proto.MessageProto
import app.util.Logger
import chatproto.ConversationProto
import com.google.gson.Gson
import improto.ImMemeProto
import kotlinx.coroutines.launch
import requestproto.RequestProto
import sdkapi.SdkCall
import tracking.Tracker
import java.util.ArrayList
import java.util.UUID

/**
 * Sends picked media. One file goes out as a plain video or image message. Several go out as one
 * rich text message.
 */
class ChatViewModel : BaseViewModel() {
    suspend fun sendImages(
        context: Context,
        images: MutableList<MediaFile>
    ) {
        try {
            // An empty list skips this branch and sends a rich text with no elements, flags 0.
            if (images.size == 1) {
                val firstImage = images.first()
                Logger.logDebug("ChatViewModel", "sendImages $firstImage")
                if (firstImage.isVideo()) {
                    val uri = firstImage.parseExtra()?.getVideoUri()
                    if (uri == null || uri.isBlank()) {
                        Toast.makeText(
                            context, StringRes.videoSendFailed, Toast.LENGTH_SHORT
                        ).show()
                        return
                    }
                    val videoFile = MessageProto.VideoFile.newBuilder()
                        .setId(UUID.randomUUID().toString()).setPath(firstImage.getPath())
                    val videoLink = MessageProto.VideoLink.newBuilder()
                        .setId(UUID.randomUUID().toString()).setUri(firstImage.parseExtra()?.getVideoUri())
                    val content = MessageProto.MessageContent.newBuilder().setVideo(
                        MessageProto.VideoContent.newBuilder()
                            .setName(firstImage.getName()).setWidth(firstImage.getWidth())
                            .setHeight(firstImage.getHeight()).setMimeType(firstImage.getMimeType())
                            .setDuration(firstImage.parseExtra()?.getDuration() ?: 0)
                            .setSize(firstImage.getSize().toInt())
                            .setFile(videoFile.build()).setLink(videoLink.build()).build()
                    ).build()

                    // The level 4 matches the video bit used for mediaFlags below.
                    sendMessage(ImMemeProto.MessageType.MESSAGE_TYPE_VIDEO, content, "[视频]", 4)
                } else {
                    val path = firstImage.getPath()
                    if (path == null || path.isBlank()) {
                        Toast.makeText(
                            context, StringRes.imageSendFailed, Toast.LENGTH_SHORT
                        ).show()
                        return
                    }
                    val content = MessageProto.MessageContent.newBuilder().setImage(
                        MessageProto.ImageContent.newBuilder()
                            .setId(UUID.randomUUID().toString()).setWidth(firstImage.getWidth())
                            .setHeight(firstImage.getHeight()).setMimeType(firstImage.getMimeType())
                            .setPath(path).build()
                    ).build()
                    // The level 2 matches the image bit used for mediaFlags below.
                    sendMessage(ImMemeProto.MessageType.MESSAGE_TYPE_IMAGE, content, "[图片]", 2)
                }
            } else {
                val rootNode = MessageProto.RichTextNode.newBuilder()
                    .setId(UUID.randomUUID().toString()).setType("root")
                val list = ArrayList<MessageProto.RichTextElement>()
                val nodes = ArrayList<MessageProto.RichTextNode>()
                // Bit 2 marks images, bit 4 marks videos
                var mediaFlags = 0
                // Any file with a blank path or video URI returns before anything is sent. Files
                // already checked are dropped too, because the message is only sent after the
                // loop.
                for (file in images) {
                    if (file.isVideo()) {
                        val uri = file.parseExtra()?.getVideoUri()
                        if (uri == null || uri.isBlank()) {
                            Toast.makeText(
                                context, StringRes.videoSendFailed, Toast.LENGTH_SHORT
                            ).show()
                            return
                        }
                        val node = RichTextNodeFactory.createNode("video")
                        val videoFile = MessageProto.VideoFile.newBuilder()
                            .setId(UUID.randomUUID().toString()).setPath(file.getPath())
                        val videoLink = MessageProto.VideoLink.newBuilder()
                            .setId(UUID.randomUUID().toString()).setUri(file.parseExtra()?.getVideoUri())
                        val nodeId = node.getId()
                        val element = RichTextNodeFactory.createElement("video", nodeId).setVideo(
                            MessageProto.VideoContent.newBuilder()
                                .setName(file.getName()).setWidth(file.getWidth())
                                .setHeight(file.getHeight()).setMimeType(file.getMimeType())
                                .setDuration(file.parseExtra()?.getDuration() ?: 0)
                                .setSize(file.getSize().toInt())
                                .setFile(videoFile.build()).setLink(videoLink.build()).build()
                        ).build()
                        nodes.add(node.build())
                        list.add(element)
                        // The bits combine, so a batch with both images and videos sends level 6.
                        mediaFlags = mediaFlags or 4
                    } else {
                        val picPath = file.getPath()
                        if (picPath == null || picPath.isBlank()) {
                            Toast.makeText(
                                context, StringRes.imageSendFailed, Toast.LENGTH_SHORT
                            ).show()
                            return
                        }
                        val node = RichTextNodeFactory.createNode("image")
                        val nodeId = node.getId()
                        // The element and the image content both take the node's id. This ties all
                        // three together, unlike the single image, which gets its own random id.
                        val element = RichTextNodeFactory.createElement("image", nodeId).setImage(
                            MessageProto.ImageContent.newBuilder()
                                .setId(node.getId()).setPath(picPath).setWidth(file.getWidth())
                                .setHeight(file.getHeight()).setMimeType(file.getMimeType())
                        ).build()
                        nodes.add(node.build())
                        list.add(element)
                        mediaFlags = mediaFlags or 2
                    }
                }
                // Children are added in the order of the input list, which keeps elements and
                // nodes aligned.
                rootNode.addAllChildren(nodes)
                val digest = StringBuilder()
                val richText = MessageProto.RichText.newBuilder()
                    .setRoot(rootNode).addAllElements(list).build()
                val content = MessageProto.MessageContent.newBuilder().setRichText(richText).build()
                // The digest is read from the finished rich text, so it covers every element added
                // above.
                RichTextDigestUtil.appendDigest(richText, digest)
                sendMessage(
                    ImMemeProto.MessageType.MESSAGE_TYPE_RICH_TEXT, content, String(digest), mediaFlags
                )
            }
            // Tracking only runs when no early return happened, so a blank path is never tracked.
            val json = Gson().toJson(
                mapOf(
                    "chat_type" to conversation.value?.getChatType()?.ordinal,
                    "chat_id" to conversation.value?.getChatId(),
                    "number" to conversation.value?.getMemberCount(),
                    "img_number" to images.size
                )
            )
            Tracker.track("mobile_conversation", "REDcity_user_messenger", "CLICK", json)
        } catch (e: Exception) {
            // Failures from building the content land here and always show the image failure text,
            // even for videos.
            Logger.logError("ChatViewModel", "choose image failed", e)
            Toast.makeText(
                context, StringRes.imageSendFailed, Toast.LENGTH_SHORT
            ).show()
        }
    }

    fun launchSendMedia(files: List<MediaFile>) {
        viewModelScope.launch {
        }
    }

    /**
     * Sends in two calls. The first creates the message and shows it locally. The second sends it.
     * A failure in either call is only logged, and the user sees nothing.
     */
    suspend fun sendMessage(
        messageType: ImMemeProto.MessageType, content: MessageProto.MessageContent,
        text: String, level: Int,
        mentionDynamicYear: Boolean = false, isReply: Boolean = false
    ) {
        val client = sdkClient
        // With no conversation, nothing is created or sent.
        val conversation = this.conversation.value ?: run {
            Logger.logVerbose("ChatViewModel", "sendMessage break conversation null")
            return
        }
        val isGroup = conversation.getChatType() == ConversationProto.ChatType.ChatTypeGroup
        val messageCreated = try {
            val request = RequestProto.CreateMessageRequest.newBuilder()
                .setChatId(conversation.getChatId()).setContent(content.toByteString())
                .setLevel(level).setMessageType(messageType).setDigest(text)
            // The reply id is set only when a reply is still held. Otherwise the message goes out
            // as a normal one.
            if (isReply) {
                val reply = replyMessage.value?.first
                if (reply != null) {
                    request.setReplyId(reply.getMessageId())
                }
            }
            client.call(SdkCall.CallMethod.CALL_METHOD_CREATE_MESSAGE, request.build()) { response ->
                ImMemeProto.Message.parseFrom(response)
            }
        } catch (e: Throwable) {
            Logger.logDebug("ChatViewModel", "sendMessage failed due to messageCreated error " + e.message)
            return
        }
        if (messageCreated == null) {
            Logger.logVerbose("ChatViewModel", "sendMessage break due to messageCreated null")
            return
        }
        Logger.logInfo("ChatViewModel", "sendMessage messageCreated msgCreatedId:${messageCreated.getId()}")

        // The reply is cleared only after creation succeeds, so a failed create keeps it for a
        // retry.
        if (isReply) {
            replyMessage.value = null
        }
        // The created message is shown before sending. If the send step later fails, it stays
        // dispatched with no sent event to follow.
        messageDispatcher.onMessageCreated(
            MessageCreatedEvent(
                messageCreated, isGroup, seqStart.get(), seqEnd.get(),
                Pair(pageStart.get(), pageEnd.get())
            )
        )
        emitEvent(ChatEvent.OnMessageSent)

        val messageSent = try {
            client.call(SdkCall.CallMethod.CALL_METHOD_SEND_MESSAGE, messageCreated) { response ->
                ImMemeProto.Message.parseFrom(response)
            }
        } catch (e: Throwable) {
            Logger.logDebug("ChatViewModel", "sendMessage failed " + e.message)
            return
        }
        if (messageSent == null) {
            Logger.logVerbose("ChatViewModel", "sendMessage failed messageSent null")
            return
        }
        // Stores the send time under the sent message's id, not the created one.
        if (mentionDynamicYear) {
            messageCache().prefs().edit().putLong(messageSent.getId(), System.currentTimeMillis()).apply()
        }
        Logger.logInfo(
            "ChatViewModel",
            "sendMessage end msgCreatedId:${messageCreated.getId()} msgSentId:${messageSent.getId()}"
        )
        // Keyed by the created id, this pairs each created message with what the send call
        // returned.
        messageDispatcher.onMessageSent(
            MessageSentEvent(
                mapOf(messageCreated.getId() to messageSent), isGroup,
                Pair(pageStart.get(), pageEnd.get())
            )
        )
        emitEvent(ChatEvent.OnMessageSentRefresh)
        refreshMessageList(null)
    }
}
