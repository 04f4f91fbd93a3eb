/*
 * Holds a tag's type, position and text; each is optional and stays null when its JSON key is
 * absent.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommentCommentInfoTagsType(
    @Json(name = "tag_type") val tagType: String? = null,
    @Json(name = "position") val position: Int? = null,
    @Json(name = "text") val text: String? = null
)
