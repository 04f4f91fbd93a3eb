package app.chat.parser

import app.chat.message.ChatMessage
import app.chat.message.MessageModel

/** What MessageParser.buildMessageList needs: a batch of messages and the models around it. */
data class MessageListParseParams(
    val isGroupChat: Boolean,
    val chatMessageList: List<ChatMessage>,
    val currLastMessage: MessageModel?,
    val currFirstMessage: MessageModel?,
    val firstLoadSequences: Pair<Long, Long>
)
