package com.briravio.REDcity.redcity.chat

import app.proto.MessageProto
import kotlinx.coroutines.CoroutineScope

/**
 * 以 message 的 code 调用 reportEmoji。
 */
class SendCodeCoroutine(
    private val fragment: ChatFragment,
    private val message: Any,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // If message is not a MessageProto.Emoji, the cast throws ClassCastException inside the
        // coroutine.
        fragment.getChatPresenter().reportEmoji((message as MessageProto.Emoji).key)
    }
}
