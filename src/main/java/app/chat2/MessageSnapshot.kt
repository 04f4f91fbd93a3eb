/*
 * Carries one just-created message, with the chat type and sequence markers, to the window's
 * add-on-send; toString shows its id, not its content.
 */
package app.chat2

import improto.ImMemeProto.MessageItem

internal data class MessageSnapshot(
    val messages: MessageItem,
    val groupChat: Boolean,
    val lastSeq: Long,
    val lastReadSeq: Long,
    val firstLoadSequences: Pair<Long, Long>,
) {
    override fun toString(): String {
        return "(messageId: ${messages.messageId}, isGroupChat:$groupChat, lastSeq:$lastSeq, lastReadSeq: $lastReadSeq, firstLoadSequences:$firstLoadSequences)"
    }
}
