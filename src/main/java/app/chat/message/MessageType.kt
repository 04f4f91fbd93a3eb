package app.chat.message

/**
 * The row kind of a message in the chat list; the ordinal is the adapter's view type.
 * The *_MINE kinds are the user's own messages.
 */
enum class MessageType {
    TIMESTAMP_DIVIDER,
    EVENT_DIVIDER,
    REVOKE_MESSAGE,
    INVISIBLE_MESSAGE,
    CHAT_TEXT,
    CHAT_TEXT_MINE,
    CHAT_IMAGE,
    CHAT_IMAGE_MINE,
    CHAT_VOICE,
    CHAT_VOICE_MINE,
    CHAT_VIDEO,
    CHAT_VIDEO_MINE,
    CHAT_EMOJI,
    CHAT_EMOJI_MINE,
    CHAT_STICKER,
    CHAT_STICKER_MINE,
    CHAT_FILE,
    CHAT_FILE_MINE,
    FORWARD_MESSAGE,
    FORWARD_MESSAGE_MINE,
    CHAT_RICH_TEXT,
    CHAT_RICH_TEXT_MINE,
    CHAT_CARD,
    CHAT_CARD_MINE,
    CHAT_UNKNOWN,
    CHAT_UNKNOWN_MINE,
}
