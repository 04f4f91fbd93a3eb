/*
 * Immutable chat message built from protobuf types, with hand-written equality, hashing, a short
 * toString and conversion to ImMemeProto.MessageItem. The quoted message in refMessage is itself a
 * ChatMessage, so equals, hashCode, toString and toProto all recurse down a chain of quotes.
 * withRef returns a copy with a new quoted message and leaves the receiver unchanged.
 */
package app.chat.message

import com.google.protobuf.ByteString
import contacts.ContactProto
import improto.ImMemeProto

data class ChatMessage(
    val id: String,
    val seq: Long,
    val type: ImMemeProto.MessageType,
    val category: ImMemeProto.MessageCategoryType,
    val sendTimeMs: Long,
    val sendStatus: ImMemeProto.MessageStatus,
    val creator: ContactProto.ContactInfo,
    val rank: Int,
    val displayLevel: ImMemeProto.DisplayLevel,
    val flagged: Boolean,
    val content: ByteString,
    val extra: ImMemeProto.MessageExtra?,
    val atList: List<*>?,
    /** 摘要文本 */
    val abbrevContent: String,
    /** 被引用消息 */
    val refMessage: ChatMessage?,
    val receipt: Boolean?,
    /** 其他可能的扩展对象 */
    val extraInfo: Map<*, *>? = null
) {
    // The names the chat screen reads these under.
    val messageId: String get() = id
    val timestamp: Long get() = sendTimeMs
    val sender: ContactProto.ContactInfo get() = creator

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is ChatMessage) {
            return false
        }

        // atList goes through areListsEqual rather than ==, and refMessage is compared with its
        // own equals, so two messages match only if their quoted chains match too.
        return id == other.id &&
                seq == other.seq &&
                type == other.type &&
                category == other.category &&
                sendTimeMs == other.sendTimeMs &&
                sendStatus == other.sendStatus &&
                creator == other.creator &&
                rank == other.rank &&
                displayLevel == other.displayLevel &&
                flagged == other.flagged &&
                content == other.content &&
                extra == other.extra &&
                areListsEqual(atList, other.atList) &&
                abbrevContent == other.abbrevContent &&
                refMessage == other.refMessage &&
                receipt == other.receipt &&
                extraInfo == other.extraInfo
    }

    override fun hashCode(): Int {
        // Each step multiplies the running value by 31 and adds the next field's hash; for
        // example, a running value of 7 and a field hash of 2 give 31*7+2 = 219. Int overflow
        // simply wraps.
        var result = id.hashCode()
        result = 31 * result + seq.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + category.hashCode()
        result = 31 * result + sendTimeMs.hashCode()
        result = 31 * result + sendStatus.hashCode()
        result = 31 * result + creator.hashCode()
        // rank is already an Int, so it is added directly without hashCode().
        result = 31 * result + rank
        result = 31 * result + displayLevel.hashCode()
        result = 31 * result + flagged.hashCode()
        result = 31 * result + content.hashCode()
        // A null nullable field adds 0, matching equals, where two nulls compare equal.
        result = 31 * result + (extra?.hashCode() ?: 0)
        // The list's own hashCode depends on its elements in order, in line with the
        // index-by-index check in areListsEqual.
        result = 31 * result + (atList?.hashCode() ?: 0)
        result = 31 * result + abbrevContent.hashCode()
        result = 31 * result + (refMessage?.hashCode() ?: 0)
        result = 31 * result + (receipt?.hashCode() ?: 0)
        result = 31 * result + (extraInfo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Only id, seq, type, sendTimeMs and sendStatus are printed, plus the quoted message
        // (recursively) when one is present.
        return "{id:${id},seq:${seq},type:${type}" +
                ",sendTimeMS:${sendTimeMs}" +
                ",sendStatus:${sendStatus}" +
                (if (null == refMessage) {
                    ""
                } else {
                    ",ref:${refMessage}"
                }) + "}"
    }

    fun toProto(): ImMemeProto.MessageItem {
        // Reads the property once into a local, so the emptiness check and the cast below act on
        // the same value.
        val atList = atList
        val builder = ImMemeProto.MessageItem.newBuilder()
            .setMessageId(id)
            .setSeq(seq)
            .setMsgType(type)
            .setCategory(category)
            .setCreateTime(sendTimeMs)
            .setStatus(sendStatus)
            .setSenderId(creator.contactId)
            .setCreator(creator.toByteString())
            .setRank(rank)
            .setDisplayLevel(displayLevel)
            .setFlagged(flagged)
            .setContent(content)
            .setDigest(abbrevContent).apply {
                // Null and empty lists add nothing; any other list is passed to the builder as
                // Strings.
                if (!atList.isNullOrEmpty()) {
                    addAllAtList(atList as Iterable<String>)
                }
            }

        // Protobuf builder setters reject null, so extra is set only when present.
        if (null != extra) {
            builder.extra = extra
        }

        if (null != refMessage) {
            // The quoted message becomes a nested MessageItem through the same conversion.
            builder.refMessage = refMessage.toProto()
        }

        return builder.build()
    }

    /**
     * Equal lists by ==, including both null, give true, and exactly one null gives false.
     * Otherwise the sizes must match and each index must hold equal elements; for example, [a, b]
     * against [a, c] fails at index 1.
     */
    fun areListsEqual(list1: List<*>?, list2: List<*>?): Boolean {
        if (list1 == list2) {
            return true
        }

        if (list1 == null || list2 == null) {
            return false
        }

        if (list1.size != list2.size) {
            return false
        }
        for (i in list1.indices) {
            if (list1[i] != list2[i]) {
                return false
            }
        }
        return true
    }

    /**
     * Every other field is kept as it is; only refMessage changes in the new instance.
     */
    fun withRef(ref: ChatMessage): ChatMessage {
        return copy(refMessage = ref)
    }

    companion object
}
