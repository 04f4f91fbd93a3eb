/*
 * Holds a level whose single image string is required.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommentCommentUserLevel(
    @Json(name = "image") val image: String
)
