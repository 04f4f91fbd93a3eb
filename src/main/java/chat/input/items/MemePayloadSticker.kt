/*
 * Pairs a sticker with the pack it belongs to.
 */
package chat.input.items

import improto.ImMemeProto.StickerInfo
import improto.ImMemeProto.StickerPack

data class MemePayloadSticker(
    val sticker: StickerInfo,
    val pack: StickerPack,
)
