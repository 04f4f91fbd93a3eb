/*
 * Suspends while the presenter sends the editor's Editable content as a message.
 */
package com.briravio.REDcity.redcity.chat

import android.text.Editable

suspend fun sendEditableSuspend(fragment: ChatFragment, editable: Editable) {
    ChatFragment.getChatPresenter(fragment).sendEditorMessage(editable)
}
