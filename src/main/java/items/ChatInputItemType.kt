package items

/** The pages of the emoji panel; EmojiPackAdapter uses the ordinals as view types. */
enum class ChatInputItemType {
    Emoji,
    Custom,
    Other,
}
