package app.reminder

import e6.c_2

/**
 * Only createPos may be null, and only it is private.
 */
data class RemindData(
    @c_2("type")
    val type: Int,

    @c_2("eventType")
    val eventType: Int,

    @c_2("creatorId")
    val creatorId: String,

    @c_2("reminderId")
    val reminderId: String,

    @c_2("data")
    val data: String,

    @c_2("createPos")
    private val createPos: Int?,
)
