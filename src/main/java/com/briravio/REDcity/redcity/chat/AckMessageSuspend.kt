/*
 * Passes a received message's id and its seq, widened to Long, to the chat view model's
 * markMessageSeen.
 */
package com.briravio.REDcity.redcity.chat

import improto.ImMemeProto
import app.chat2.ChatViewModel

fun ackMessageSuspend(fragment: ChatFragment, message: ImMemeProto.MessageItem) {
    val viewModel: ChatViewModel = ChatFragment.getChatPresenter(fragment)
    val messageId: String = message.messageId
    val seq: Long = message.seq.toLong()
    viewModel.markMessageSeen(messageId, seq)
}
