package chat.input.items

/** A row of the input panels: a section header or an item. */
enum class ItemType {
    Header,
    Item,
}

/** The action of a quick-action item of the input panel. */
enum class ChatInputType {
    SendImage,
    CreateCalendar,
}
