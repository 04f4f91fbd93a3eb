package chat.input.items

/** A tap on an item of an input panel list, with the item's position. */
interface ChatInputListener {
    fun onItemClick(item: ChatInputItem, index: Int)
}

/** The sticker panel's listener: item taps, and its send and delete actions. */
interface OperationListener : ChatInputListener {
    fun onOperation(type: OperationType)
}

enum class OperationType {
    ActionSend,
    ActionDelete,
}
