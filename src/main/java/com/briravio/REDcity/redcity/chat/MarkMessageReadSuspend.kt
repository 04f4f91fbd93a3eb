/*
 * Same steps as ackMessageSuspend: the message id and its seq, widened to Long, go to
 * markMessageSeen.
 */
package com.briravio.REDcity.redcity.chat

import improto.ImMemeProto
import app.chat2.ChatViewModel

fun markMessageReadSuspend(
        fragment: ChatFragment,
        message: ImMemeProto.MessageItem
    ) {
    val viewModel: ChatViewModel = ChatFragment.getChatPresenter(fragment)
    val messageId: String = message.messageId
    val seq: Long = message.seq.toLong()
    viewModel.markMessageSeen(messageId, seq)
}
