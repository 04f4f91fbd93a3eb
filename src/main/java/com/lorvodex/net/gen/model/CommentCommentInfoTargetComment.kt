/*
 * Describes a referenced comment. status is its only required field, while the text, ids, like
 * count, time and author are optional and default to null. The author is a nested
 * CommentCommentUser object.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * status has no default and a non-null type, so its adapter rejects JSON that lacks it.
 */
@JsonClass(generateAdapter = true)
data class CommentCommentInfoTargetComment(
    @Json(name = "status") val status: Int,
    @Json(name = "content") val content: String? = null,
    @Json(name = "id") val id: String? = null,
    @Json(name = "like_count") val likeCount: Int? = null,
    @Json(name = "note_id") val noteId: String? = null,
    @Json(name = "time") val time: Int? = null,
    @Json(name = "user") val user: CommentCommentUser? = null
)
