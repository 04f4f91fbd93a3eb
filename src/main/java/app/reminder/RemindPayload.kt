package app.reminder

import com.google.gson.annotations.SerializedName

/**
 * What the reminder dialog shows: the inviter's avatar, the text and the count line; and the links
 * that open the meeting, as the meeting API gives them (MeetingInfo).
 */
data class RemindPayload(
    @SerializedName("avatar")
    val avatar: String = "",
    @SerializedName("content")
    val content: String = "",
    @SerializedName("count")
    val count: String = "",
    @SerializedName("schemeUrl")
    val schemeUrl: String = "",
    @SerializedName("webUrl")
    val webUrl: String = "",
)
