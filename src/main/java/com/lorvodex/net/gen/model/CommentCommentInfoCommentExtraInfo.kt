package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 评论额外信息
 */
@JsonClass(generateAdapter = true)
data class CommentCommentInfoCommentExtraInfo(
    @Json(name = "unfriend_score") val unfriendScore: Int? = null,
    @Json(name = "static_score") val staticScore: Double? = null
)
