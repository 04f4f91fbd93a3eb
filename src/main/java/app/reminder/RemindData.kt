/*
 * Holds one reminder record read by Gson, with each field filled from the JSON key named in its
 * annotation.
 */
package app.reminder

import com.google.gson.annotations.SerializedName

data class RemindData(
    @SerializedName("type")
    val type: Int,

    @SerializedName("eventType")
    val eventType: Int,

    @SerializedName("creatorId")
    val creatorId: String,

    @SerializedName("reminderId")
    val reminderId: String,

    @SerializedName("data")
    val data: String,

    @SerializedName("createPos")
    private val createPos: Int?,
)
