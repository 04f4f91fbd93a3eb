/*
 * Carries updated messages keyed by message id, with the chat type and sequence pair, into the
 * window update; toString prints only the count.
 */
package app.chat2

import improto.ImMemeProto.MessageItem

internal data class MessageMapState(
    val messages: Map<String, MessageItem>,
    val groupChat: Boolean,
    val firstLoadSequences: Pair<Long, Long>,
) {
    override fun toString(): String {
        return "(messageSize: ${messages.size}, isGroupChat:$groupChat, firstLoadSequences:$firstLoadSequences)"
    }
}
