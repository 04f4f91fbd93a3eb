package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 弹窗信息
 */
@JsonClass(generateAdapter = true)
data class CommentNoteCommentListDataIllegalInfoAlertMsg(@Json(name = "title") val title: String? = null, @Json(name = "content") val content: String? = null, @Json(name = "buttons") val buttons: Array<CommentNoteCommentListDataIllegalInfoAlertMsgButtons>? = null,)
