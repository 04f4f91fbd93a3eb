/*
 * Maps a JSON object to a required Int type plus optional text and link strings.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommentNoteCommentListDataIllegalInfoAlertMsgButtons(@Json(name = "type") val type: Int, @Json(name = "text") val text: String? = null, @Json(name = "link") val link: String? = null,)
