package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 违规提示信息
 */
@JsonClass(generateAdapter = true)
data class CommentNoteCommentListDataIllegalInfo(
    @Json(name = "status") val status: String,
    @Json(name = "desc") val desc: String? = null,
    @Json(name = "link") val link: String? = null,
    @Json(name = "font_color") val fontColor: String? = null,
    @Json(name = "bg_color") val bgColor: String? = null,
    /**
     * 弹窗信息
     */
    @Json(name = "alert_msg") val alertMsg: CommentNoteCommentListDataIllegalInfoAlertMsg? = null,
)
