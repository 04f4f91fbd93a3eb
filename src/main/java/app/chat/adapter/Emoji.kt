package app.chat.adapter

/**
 * Represents an emoji with the name and subtype.
 */
data class Emoji(val name: String, val subType: Int)
