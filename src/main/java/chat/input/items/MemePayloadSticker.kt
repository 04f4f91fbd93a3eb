package chat.input.items

import proto.ImMemeProto.GroupInfo
import proto.ImMemeProto.StickerInfo

/**
 * Keeps a sticker with its pack's group info; equality compares both fields.
 */
data class MemePayloadSticker(
    val sticker: StickerInfo,
    val pack: GroupInfo,
)
