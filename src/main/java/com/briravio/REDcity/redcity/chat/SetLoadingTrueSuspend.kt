/*
 * Suspends while the presenter runs loadMoreMessages with true as its argument.
 */
package com.briravio.REDcity.redcity.chat

suspend fun setLoadingTrueSuspend(fragment: ChatFragment) {
    ChatFragment.getChatPresenter(fragment).loadMoreMessages(true)
}
