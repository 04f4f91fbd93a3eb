/*
 * Icon size, margin in pixels, and an optional background resource for avatar rows.
 */
package chat.input.items

data class ChatInputItemConfig(
    val iconSize: Int,
    val iconMargin: Int,
    val iconBackground: Int?
)
