/*
 * Coroutine body that, when it runs, hands the Editable held since construction to the presenter's
 * sendEditorMessage.
 */
package com.briravio.REDcity.redcity.chat

import android.text.Editable
import kotlinx.coroutines.CoroutineScope

/**
 * 输入框确认发送：以调用方捕获的 editable 调用 sendEditorMessage。
 */
class InputTextSendCoroutine(
    private val fragment: ChatFragment,
    private val editable: Editable,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.getChatPresenter().sendEditorMessage(editable)
    }
}
