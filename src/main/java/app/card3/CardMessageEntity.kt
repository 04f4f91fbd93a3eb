/*
 * Plain holder pairing optional card metadata with description text and last-message text.
 */
package app.card3

data class CardMessageEntity(
    val meta: MessageCardMeta?,
    val description: String,
    val lastMessage: String
)
