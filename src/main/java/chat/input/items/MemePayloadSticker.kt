package chat.input.items

import improto.ImMemeProto.Sticker
import improto.ImMemeProto.StickerPack

/**
 * Keeps a sticker with its pack's group info; equality compares both fields.
 */
data class MemePayloadSticker(
    val sticker: Sticker,
    val pack: StickerPack,
)
