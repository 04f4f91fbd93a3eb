/*
 * Carries one page of pulled or pushed messages, with the chat type and sequence markers, into the
 * message window; toString prints the count, not the messages.
 */
package app.chat2

import improto.ImMemeProto.MessageItem

internal data class MessageListState(
    val messages: List<MessageItem>,
    val groupChat: Boolean,
    val lastSeq: Long,
    val lastReadSeq: Long,
    val firstLoadSequences: Pair<Long, Long>,
) {
    override fun toString(): String {
        return "(messageSize: ${messages.size}, isGroupChat:$groupChat, lastSeq:$lastSeq, lastReadSeq: $lastReadSeq, firstLoadSequences:$firstLoadSequences)"
    }
}
