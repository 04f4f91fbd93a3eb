package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 子评论列表
 */
@JsonClass(generateAdapter = true)
data class CommentSubCommentListResponse(@Json(name = "comments") val comments: Array<CommentCommentInfo>? = null,)
