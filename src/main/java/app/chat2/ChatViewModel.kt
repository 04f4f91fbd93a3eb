package app.chat2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import proto.im.ImMemeProto.MessageReaction
import proto.im.ImMemeProto.MessageReactionType
import proto.route.RouteProto
import proto.conversation.ConversationProto.Conversation
import proto.call.CallProto.CallMethod
import app.chat.message.MessageFormatter
import app.chat.message.MessageModel
import app.chat.message.PinInfo
import app.util.Logger

internal open class ChatViewModel {

    /**
     * Toggles the user's emoji reaction on a message. A non-null existingReaction means the
     * reaction is already set, so the job removes it instead of adding it.
     */
    class AddReactionJob(
        private val existingReaction: MessageReaction?,
        private val viewModel: ChatViewModel,
        private val message: MessageModel,
        private val emoji: String
    ) {
        suspend fun runInScope(scope: CoroutineScope) {
            if (existingReaction != null) {
                // 被点过 -> 撤消
                try {
                    val request = RouteProto.DeleteMessageReactionRequest
                        .newBuilder()
                        .setConversationId(viewModel.conversationId)
                        .setMessageId(message.chatMessage.messageId)
                        .setEmoji(emoji)
                        .setReactionType(MessageReactionType.MESSAGE_REACTION_TYPE_EMOJI)
                        .build()
                    // A failed delete is only logged. Nothing later in this job depends on its
                    // result.
                    viewModel.sdkClient.call(
                        method = CallMethod.CALL_METHOD_DELETE_CHAT_MESSAGE_REACTION,
                        data = request,
                        null
                    )
                } catch (t: Throwable) {
                    Logger.logErrorWithCause("ChatViewModel", "addReaction error", t)
                }
            } else {
                // 没被点过 -> 点一下
                try {
                    val request = RouteProto.AddMessageReactionRequest
                        .newBuilder()
                        .setConversationId(viewModel.conversationId)
                        .setMessageId(message.chatMessage.messageId)
                        .setEmoji(emoji)
                        .setReactionType(MessageReactionType.MESSAGE_REACTION_TYPE_EMOJI)
                        .build()
                    viewModel.sdkClient.call(
                        method = CallMethod.CALL_METHOD_ADD_CHAT_MESSAGE_REACTION,
                        data = request,
                        null
                    )
                } catch (t: Throwable) {
                    Logger.logErrorWithCause("ChatViewModel", "addReaction error", t)
                    // Returning here skips the emoji report, so an emoji is reported only after
                    // the add call completed without throwing.
                    return
                }

                // 上报表情
                try {
                    // A failed report is logged and swallowed, and the reaction already added
                    // stays in place.
                    viewModel.reportEmoji(emoji)
                } catch (t: Throwable) {
                    Logger.logErrorWithCause("ChatViewModel", "addReaction error", t)
                }
            }
        }

    }

    class ProcessMessagesJob(
        private val messages: List<PinInfo>,
        private val viewModel: ChatViewModel
    ) {
        suspend fun runInScope(scope: CoroutineScope) {
            // Each lookup is awaited right after it starts, so items and their two lookups run one
            // after another, not in parallel.
            val result = messages.map {
                val accountEntity =
                    scope.async { viewModel.getMessageById(it.creatorId) }.await()
                // A missing account gives an empty name rather than null.
                it.extra = accountEntity?.displayName ?: ""
                val sessionInfoTemp =
                    scope.async { viewModel.getSessionInfo(it.messageId) }.await()
                // This stays null when no session info is found for the message id.
                it.message = sessionInfoTemp?.let { it1 ->
                    MessageFormatter.toMessageEntity(
                        it1
                    )
                }
                it
            }.sortedWith(MessageOrderComparator())
            // The list is published only after every item is filled in and sorted.
            viewModel.navigationState.value = result
        }
    }

    class MessageOrderComparator : Comparator<PinInfo> {
        override fun compare(p0: PinInfo?, p1: PinInfo?): Int {
            // The arguments are swapped, so the newest pinTime comes first: pinTimes 5 and 9 sort
            // as 9, 5. A null pinTime compares lowest, so those items go last.
            return compareValues(p1?.pinTime, p0?.pinTime)
        }
    }

    /**
     * Decodes raw bytes into a Conversation. A parse failure throws to the caller.
     */
    object MessageInfoBytesParser : (ByteArray) -> Conversation {
        override fun invoke(p1: ByteArray): Conversation = Conversation.parseFrom(p1)
    }

    /**
     * Decodes raw bytes into a MessageBody. A parse failure throws to the caller.
     */
    object MessageBytesParser : (ByteArray) -> RouteProto.MessageBody {
        override fun invoke(p1: ByteArray): RouteProto.MessageBody = RouteProto.MessageBody.parseFrom(p1)
    }
}
