package app.chat.message

import app.proto.MessageProto
import app.proto.im.ImMemeProto

/**
 * Values are inserted as they are, without quotes or escaping, in the same brace form as the other
 * converters below.
 */
fun MessageProto.idPb.toCodeNameString(): String {
    return "{code:${code},name:${name}}"
}
fun MessageProto.IConfigPb.toFileString(): String {
    return "{name:${name},size:${size},ext:${ext},url:${url}}"
}
fun MessageProto.infoPb.toImageString(): String {
    return "{width:${width},height:${height},ext:${ext}}"
}
fun MessageProto.insightPb.toVideoString(): String {
    return "{name:${name},width:${width},height:${height},ext:${ext},category:${category}}"
}

/**
 * Used to translate a remote message item to the local ChatMessage model.
 * The referenced message is copied without its receipt, reference and extra data.
 */
fun ImMemeProto.flagPb.toMessageEntity(): ChatMessage {
    // Presence flags decide nullness, so an unset receipt or reference becomes null instead of a
    // default value. The copied reference keeps its own flags and mentions, but its own reference
    // is dropped, so nesting stops at one level.
    return ChatMessage(
        msgId = id,
        seq = seq.toLong(),
        type = type,
        category = category,
        sendTimeMs = sendTimeMs,
        sendStatus = sendStatus,
        creator = creator,
        rank = rank,
        displayLevel = displayLevel,
        isFlagged = isFlagged,
        content = data,
        receipt = if (hasReceipt) receipt else null,
        atList = atList,
        abbrevContent = abbrevContent,
        refMessage = if (hasRefMessage) refMessage.let { ref ->
            ChatMessage(
                msgId = ref.id,
                seq = ref.seq.toLong(),
                type = ref.type,
                category = ref.category,
                sendTimeMs = ref.sendTimeMs,
                sendStatus = ref.sendStatus,
                creator = ref.creator,
                rank = ref.rank,
                displayLevel = ref.displayLevel,
                isFlagged = ref.isFlagged,
                content = ref.data,
                receipt = null,
                atList = ref.atList,
                abbrevContent = ref.abbrevContent,
                refMessage = null,
                deleted = null,
                extra = null
            )
        } else null,
        deleted = deleted,
        extra = extra
    )
}

/**
 * This variant always forces the chat-only display level and drops mentions, deletion and extra
 * data, for the message and its reference alike. The receipt is kept only when present.
 */
fun ImMemeProto.configPb.toSimpleMessageEntity(): ChatMessage {
    return ChatMessage(
        msgId = id,
        seq = seq.toLong(),
        type = type,
        category = category,
        sendTimeMs = sendTimeMs,
        sendStatus = sendStatus,
        creator = creator,
        rank = rank,
        displayLevel = ImMemeProto.DisplayLevel.MESSAGE_DISPLAY_LEVEL_ONLY_CHAT_DISPLAY,
        isFlagged = isFlagged,
        content = data,
        receipt = if (hasReceipt) receipt else null,
        atList = null,
        abbrevContent = abbrevContent,
        refMessage = if (hasRefMessage) refMessage.let { ref ->
            ChatMessage(
                msgId = ref.id,
                seq = ref.seq.toLong(),
                type = ref.type,
                category = ref.category,
                sendTimeMs = ref.sendTimeMs,
                sendStatus = ref.sendStatus,
                creator = ref.creator,
                rank = ref.rank,
                displayLevel = ImMemeProto.DisplayLevel.MESSAGE_DISPLAY_LEVEL_ONLY_CHAT_DISPLAY,
                isFlagged = ref.isFlagged,
                content = ref.data,
                receipt = null,
                atList = null,
                abbrevContent = ref.abbrevContent,
                refMessage = null,
                deleted = null,
                extra = null
            )
        } else null,
        deleted = null,
        extra = null
    )
}
