/*
 * Converts protobuf message types into display strings and ChatMessage models. The four short
 * extensions render selected fields as brace-wrapped key:value text. The two item converters copy
 * a MessageItem and, when present, its referenced message into ChatMessage. The referenced copy is
 * cut off one level deep, and in each copy the creator is re-parsed into ContactProto.ContactInfo.
 */
package app.chat.message

import app.proto.MessageProto
import contacts.ContactProto
import improto.ImMemeProto

/**
 * For example, key "smile" and label "Smile" give "{code:smile,name:Smile}". Values are inserted
 * unescaped, so commas or braces inside them pass straight through.
 */
fun MessageProto.Emoji.toCodeNameString(): String {
    return "{code:${key},name:${label}}"
}
fun MessageProto.FileMessage.toFileString(): String {
    return "{name:${name},size:${size},ext:${ext},url:${url}}"
}
fun MessageProto.ImageMessage.toImageString(): String {
    return "{width:${width},height:${height},ext:${ext}}"
}
/**
 * Unlike the image string, this one also carries the name and category fields.
 */
fun MessageProto.StickerMessage.toVideoString(): String {
    return "{name:${name},width:${width},height:${height},ext:${ext},category:${category}}"
}

/**
 * Used to translate a remote message item to the local ChatMessage model.
 * The referenced message is copied without its receipt, reference and extra data.
 */
fun ImMemeProto.MessageItem.toMessageEntity(): ChatMessage {
    return ChatMessage(
        id = messageId,
        seq = seq,
        type = msgType,
        category = category,
        sendTimeMs = createTime,
        sendStatus = status,
        creator = ContactProto.ContactInfo.parseFrom(creator.toByteArray()),
        rank = rank,
        displayLevel = displayLevel,
        flagged = flagged,
        content = content,
        receipt = if (hasReceipt()) receipt else null,
        atList = atListList,
        abbrevContent = digest,
        refMessage = if (hasRefMessage()) refMessage.let { ref ->
            ChatMessage(
                id = ref.messageId,
                seq = ref.seq,
                type = ref.msgType,
                category = ref.category,
                sendTimeMs = ref.createTime,
                sendStatus = ref.status,
                creator = ContactProto.ContactInfo.parseFrom(ref.creator.toByteArray()),
                rank = ref.rank,
                displayLevel = ref.displayLevel,
                flagged = ref.flagged,
                content = ref.content,
                receipt = null,
                atList = ref.atListList,
                abbrevContent = ref.digest,
                refMessage = null,
                extra = null
            )
        } else null,
        extra = if (hasExtra()) extra else null,
        extraInfo = localExtMap.ifEmpty { null }
    )
}

/**
 * Like toMessageEntity, but this forces displayLevel to MESSAGE_DISPLAY_LEVEL_ONLY_CHAT_DISPLAY on
 * both the item and its referenced copy, whatever their own levels are. It also drops atList and
 * extra, and it passes no extraInfo argument.
 */
fun ImMemeProto.MessageItem.toSimpleMessageEntity(): ChatMessage {
    return ChatMessage(
        id = messageId,
        seq = seq,
        type = msgType,
        category = category,
        sendTimeMs = createTime,
        sendStatus = status,
        creator = ContactProto.ContactInfo.parseFrom(creator.toByteArray()),
        rank = rank,
        displayLevel = ImMemeProto.DisplayLevel.MESSAGE_DISPLAY_LEVEL_ONLY_CHAT_DISPLAY,
        flagged = flagged,
        content = content,
        receipt = if (hasReceipt()) receipt else null,
        atList = null,
        abbrevContent = digest,
        refMessage = if (hasRefMessage()) refMessage.let { ref ->
            ChatMessage(
                id = ref.messageId,
                seq = ref.seq,
                type = ref.msgType,
                category = ref.category,
                sendTimeMs = ref.createTime,
                sendStatus = ref.status,
                creator = ContactProto.ContactInfo.parseFrom(ref.creator.toByteArray()),
                rank = ref.rank,
                displayLevel = ImMemeProto.DisplayLevel.MESSAGE_DISPLAY_LEVEL_ONLY_CHAT_DISPLAY,
                flagged = ref.flagged,
                content = ref.content,
                receipt = null,
                atList = null,
                abbrevContent = ref.digest,
                refMessage = null,
                extra = null
            )
        } else null,
        extra = null
    )
}
