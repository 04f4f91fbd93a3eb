/*
 * Coroutine body that sends a sticker through the presenter, taking both the sticker and its pack
 * from the payload given at construction.
 */
package com.briravio.REDcity.redcity.chat

import chat.input.items.MemePayloadSticker
import kotlinx.coroutines.CoroutineScope

/**
 * 以 message 中的 sticker 与 pack 调用 sendStickerMessage。
 */
class SendPairCoroutine(
    private val fragment: ChatFragment,
    private val message: Any,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // message must be a MemePayloadSticker; any other type makes this cast throw inside the
        // coroutine.
        val payload = message as MemePayloadSticker
        fragment.getChatPresenter().sendStickerMessage(payload.sticker, payload.pack)
    }
}
