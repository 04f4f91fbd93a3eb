/*
 * Handles an emoji picked in a message's context menu. It closes the popup, then passes the
 * message and the emoji's key to holder.emojiListener if one is set.
 */
package app.chat

import app.chat.message.MessageModel
import app.proto.MessageProto
import app.richtext.OverlayView

class EmojiPickListener(
    private val oPopupWindow: OverlayView,
    private val holder: ContentViewHolder,
    private val message: MessageModel
) : Function1<MessageProto.Emoji, Unit> {
    override fun invoke(emoji: MessageProto.Emoji) {
        onEmojiSelected(emoji)
    }

    fun onEmojiSelected(emoji: MessageProto.Emoji) {
        oPopupWindow.dismiss()
        holder.emojiListener?.invoke(message, emoji.key)
    }
}
