/*
 * Asks the chat presenter to select messages down to the given message, then schedules a
 * DeferredRefreshRunnable for the fragment to run once the message list is attached.
 */
package com.briravio.REDcity.redcity.chat

import app.chat.message.MessageModel
import app.util.runDelayedWhenAttached
import kotlin.jvm.internal.Ref

suspend fun loadHistoryCoroutine(chatFragment: ChatFragment, messageRef: Ref.ObjectRef<MessageModel>) {
    chatFragment.getChatPresenter().selectMessagesToBottom(chatFragment.requireContext(), messageRef.element)
    val recyclerView = chatFragment.getBinding().messageList
    recyclerView.runDelayedWhenAttached(runnable = DeferredRefreshRunnable(chatFragment))
}
