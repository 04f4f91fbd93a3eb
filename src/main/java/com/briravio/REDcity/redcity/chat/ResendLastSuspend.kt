/*
 * Reads the view model's last acknowledged sequence and, when one is known, passes it with the
 * current conversation, possibly null, to loadDestSeqAndClear.
 */
package com.briravio.REDcity.redcity.chat

import conversation.ConversationProto
import app.chat2.ChatViewModel

suspend fun resendLastSuspend(fragment: ChatFragment) {
    val viewModel: ChatViewModel = ChatFragment.getChatPresenter(fragment)
    // Read once, so a later change is not seen by this call.
    val lastAckSeq: Long = viewModel.lastAckSeqValue.get()
    // -1 means no acknowledged sequence is known yet
    if (lastAckSeq != -1L) {
        val conversation: ConversationProto.Conversation? =
            viewModel.chatLiveData.value as ConversationProto.Conversation?
        viewModel.loadDestSeqAndClear(conversation, lastAckSeq)
    }
}
