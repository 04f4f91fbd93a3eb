package chat.input.items

import app.proto.MessageProto
import improto.ImMemeProto

object ChatInputItemFactory {
    fun createEmojiItem(iconUrl: String, emoji: MessageProto.Emoji): ChatInputItem =
        ChatInputItem(null, null, iconUrl, null, emoji, ItemType.Item)

    /**
     * Header items are shown by TextItemViewHolder and only carry a label resource.
     */
    fun createHeaderItem(iconTextResId: Int): ChatInputItem =
        ChatInputItem(null, iconTextResId, null, null, null, ItemType.Header)

    fun createGroupItem(iconResId: Int, groupInfo: ImMemeProto.StickerPack): ChatInputItem =
        ChatInputItem(iconResId, null, null, null, groupInfo, ItemType.Item)

    /**
     * Same payload as createGroupItem, but the icon comes from a URL instead of a resource.
     */
    fun createIconItem(iconUrl: String, groupInfo: ImMemeProto.StickerPack): ChatInputItem =
        ChatInputItem(null, null, iconUrl, null, groupInfo, ItemType.Item)

    fun createStickerItem(iconUrl: String, sticker: ImMemeProto.Sticker, groupInfo: ImMemeProto.StickerPack): ChatInputItem =
        ChatInputItem(null, null, iconUrl, null, MemePayloadSticker(sticker, groupInfo), ItemType.Item)

    /**
     * Typed items carry both an icon and a label resource, and their payload is the ChatInputType.
     */
    fun createTypedItem(iconResId: Int, iconTextResId: Int, type: ChatInputType): ChatInputItem {
        return ChatInputItem(iconResId, iconTextResId, null, null, type, ItemType.Item)
    }
}
