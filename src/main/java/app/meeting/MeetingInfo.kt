package app.meeting

import com.google.gson.JsonElement

/** A quick meeting as the meeting API creates it: the card to send and the links that open it. */
data class MeetingInfo(
    val requestId: String = "",
    val cardData: JsonElement? = null,
    val schemeUrl: String = "",
    val webUrl: String = "",
)
