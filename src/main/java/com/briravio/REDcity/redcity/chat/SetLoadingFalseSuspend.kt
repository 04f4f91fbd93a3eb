/*
 * Suspends while the presenter runs loadMoreMessages with false as its argument.
 */
package com.briravio.REDcity.redcity.chat

suspend fun setLoadingFalseSuspend(fragment: ChatFragment) {
    ChatFragment.getChatPresenter(fragment).loadMoreMessages(false)
}
