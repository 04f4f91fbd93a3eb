/*
 * Describes a live-stream block with one required status number and three required boolean flags.
 * The room, user, link and start time are optional strings that default to null.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The four properties without defaults must all appear in the JSON; the adapter throws on the
 * first one found missing.
 */
@JsonClass(generateAdapter = true)
data class CommentCommentUserLive(
    @Json(name = "live_status") val liveStatus: Int,
    @Json(name = "has_red_packet") val hasRedPacket: Boolean,
    @Json(name = "has_goods") val hasGoods: Boolean,
    @Json(name = "has_draw") val hasDraw: Boolean,
    @Json(name = "room_id") val roomId: String? = null,
    @Json(name = "user_id") val userId: String? = null,
    @Json(name = "live_link") val liveLink: String? = null,
    @Json(name = "start_time") val startTime: String? = null
)
