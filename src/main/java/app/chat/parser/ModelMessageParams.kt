package app.chat.parser

import app.chat.message.ChatMessage

/** What MessageParser.parseMessage needs to turn one chat message into a model. */
data class ModelMessageParams(
    val modelId: String,
    val isGroupChat: Boolean,
    val chatMessage: ChatMessage,
    val firstLoadSequences: Pair<Long, Long>
)
