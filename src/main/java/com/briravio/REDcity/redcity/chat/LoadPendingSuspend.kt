/*
 * Suspends while the fragment's presenter runs loadLastAndClear.
 */
package com.briravio.REDcity.redcity.chat

suspend fun loadPendingSuspend(fragment: ChatFragment) {
    ChatFragment.getChatPresenter(fragment).loadLastAndClear()
}
