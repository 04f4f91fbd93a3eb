package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 评论 commentInfo 及提示文案
 */
@JsonClass(generateAdapter = true)
data class CommentcommentInfoForcommentInfo(@Json(name = "comment_info") val commentInfo: CommentCommentInfo? = null, @Json(name = "toast") val toast: String? = null, @Json(name = "iron_relation_toast") val ironRelationToast: Boolean? = null,)
