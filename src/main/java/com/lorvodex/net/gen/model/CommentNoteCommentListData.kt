/*
 * Maps a JSON object with two optional Int counts, an optional array of CommentCommentInfo, an
 * optional user_id string and an optional nested illegal_info object; every property defaults to
 * null.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommentNoteCommentListData(
    /**
     * 评论数量
     */
    @Json(name = "comment_count") val commentCount: Int? = null,
    /**
     * 一级评论数量
     */
    @Json(name = "comment_count_l1") val commentCountL1: Int? = null,
    /**
     * 评论列表
     */
    @Json(name = "comments") val comments: Array<CommentCommentInfo>? = null,
    /**
     * 用户 ID
     */
    @Json(name = "user_id") val userId: String? = null,
    @Json(name = "illegal_info") val illegalInfo: CommentNoteCommentListDataIllegalInfo? = null,
)
