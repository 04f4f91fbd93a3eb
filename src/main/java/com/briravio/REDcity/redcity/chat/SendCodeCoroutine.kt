package com.briravio.REDcity.redcity.chat

import emoji.EmojiProto
import kotlinx.coroutines.CoroutineScope

/**
 * 以 message 的 code 调用 reportEmoji。
 */
class SendCodeCoroutine(
    private val fragment: ChatFragment,
    private val message: Any,
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // If message is not an EmojiProto.Emoji, the cast throws ClassCastException inside the
        // coroutine.
        fragment.getChatPresenter().reportEmoji((message as EmojiProto.Emoji).code)
    }
}
