/*
 * Extension properties that group MessageType values by display style (card, image, sticker,
 * voice, general content) and by whether the message is the user's own (the *_MINE values). Each
 * property checks equality against a fixed list of constants, so a value missing from a list
 * belongs to no group.
 */
package app.chat.message

/**
 * MessageType 聚类，体现了消息的可能的样式
 */

val MessageType.isChatCard: Boolean
    get() = this == MessageType.CHAT_CARD || this == MessageType.CHAT_CARD_MINE

/**
 * Covers both the own and the received image type.
 */
val MessageType.isChatImage: Boolean
    get() = this == MessageType.CHAT_IMAGE_MINE || this == MessageType.CHAT_IMAGE

/**
 * Includes both sides of text, image, sticker, emoji, voice, video, file, rich text, forward and
 * card; CHAT_UNKNOWN_MINE is not part of it.
 */
val MessageType.isChatContent: Boolean
    get() = this == MessageType.CHAT_TEXT_MINE || this == MessageType.CHAT_TEXT ||
            this == MessageType.CHAT_IMAGE_MINE || this == MessageType.CHAT_IMAGE ||
            this == MessageType.CHAT_STICKER_MINE || this == MessageType.CHAT_STICKER ||
            this == MessageType.CHAT_EMOJI_MINE || this == MessageType.CHAT_EMOJI ||
            this == MessageType.CHAT_VOICE || this == MessageType.CHAT_VOICE_MINE ||
            this == MessageType.CHAT_VIDEO_MINE || this == MessageType.CHAT_VIDEO ||
            this == MessageType.CHAT_FILE_MINE || this == MessageType.CHAT_FILE ||
            this == MessageType.CHAT_RICH_TEXT_MINE || this == MessageType.CHAT_RICH_TEXT ||
            this == MessageType.FORWARD_MESSAGE_MINE || this == MessageType.FORWARD_MESSAGE ||
            this == MessageType.CHAT_CARD || this == MessageType.CHAT_CARD_MINE


/**
 * The same ten *_MINE types as isSelfContent plus CHAT_UNKNOWN_MINE, so an unknown own message
 * counts as self but not as self content.
 */
val MessageType.isSelfMessage: Boolean
    get() = this == MessageType.CHAT_TEXT_MINE || this == MessageType.CHAT_IMAGE_MINE ||
            this == MessageType.CHAT_STICKER_MINE || this == MessageType.CHAT_EMOJI_MINE ||
            this == MessageType.CHAT_VIDEO_MINE || this == MessageType.CHAT_VOICE_MINE ||
            this == MessageType.CHAT_FILE_MINE || this == MessageType.CHAT_RICH_TEXT_MINE ||
            this == MessageType.FORWARD_MESSAGE_MINE || this == MessageType.CHAT_CARD_MINE
            || this == MessageType.CHAT_UNKNOWN_MINE

/**
 * True exactly for the *_MINE members of isChatContent, i.e. isChatContent && isSelfMessage.
 */
val MessageType.isSelfContent: Boolean
    get() = this == MessageType.CHAT_TEXT_MINE || this == MessageType.CHAT_IMAGE_MINE ||
            this == MessageType.CHAT_STICKER_MINE || this == MessageType.CHAT_EMOJI_MINE ||
            this == MessageType.CHAT_VOICE_MINE || this == MessageType.CHAT_VIDEO_MINE ||
            this == MessageType.CHAT_FILE_MINE || this == MessageType.CHAT_RICH_TEXT_MINE ||
            this == MessageType.FORWARD_MESSAGE_MINE || this == MessageType.CHAT_CARD_MINE

/**
 * Both the own and the received sticker type.
 */
val MessageType.isSticker: Boolean
    get() = this == MessageType.CHAT_STICKER_MINE || this == MessageType.CHAT_STICKER

val MessageType.isVoice: Boolean
    get() = this == MessageType.CHAT_VOICE || this == MessageType.CHAT_VOICE_MINE
