/*
 * Holds one pinned-message record, with value equality over the four constructor properties only.
 * The mutable message and extra fields are left out of equals, hashCode and toString. So two pins
 * that differ only in those fields compare equal and hash alike, and changing those fields later
 * does not disturb hash-based collections.
 */
package app.chat.message

class PinInfo(
    val creatorId: String,
    val messageId: String,
    val pinTime: Long,
    val personalRemoved: Boolean
) {
    var message: ChatMessage? = null
    var extra: String = ""

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PinInfo) return false

        if (creatorId != other.creatorId) return false
        if (messageId != other.messageId) return false
        if (pinTime != other.pinTime) return false
        if (personalRemoved != other.personalRemoved) return false

        return true
    }

    override fun hashCode(): Int {
        // This combines the same four properties, in the same order as equals, using the
        // multiplier 31.
        var result = creatorId.hashCode()
        result = 31 * result + messageId.hashCode()
        result = 31 * result + pinTime.hashCode()
        result = 31 * result + personalRemoved.hashCode()
        return result
    }

    override fun toString(): String {
        return "{creatorId:$creatorId, messageId:$messageId, pinTime:$pinTime, personalRemoved:$personalRemoved}"
    }
}
