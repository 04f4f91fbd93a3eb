/*
 * One row's data: its icon or text sources, a payload, and whether it is a header or an item.
 */
package chat.input.items

data class ChatInputItem(
    val iconResId: Int?,
    val iconTextResId: Int?,
    val iconUrl: String?,
    val iconText: String?,
    val payload: Any?,
    val type: ItemType
)
