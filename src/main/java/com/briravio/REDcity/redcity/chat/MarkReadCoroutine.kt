/*
 * Asks the fragment's chat presenter to load more messages, passing true.
 */
package com.briravio.REDcity.redcity.chat

suspend fun markReadCoroutine(chatFragment: ChatFragment) {
    chatFragment.getChatPresenter().loadMoreMessages(true)
}
