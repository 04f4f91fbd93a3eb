/*
 * Holds one picture entry: two numeric sizes and two address strings. Every property is nullable
 * and defaults to null, so a JSON key that is absent leaves its property null.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class CommentCommentInfoPictures(
    @Json(name = "width") val width: BigDecimal? = null,
    @Json(name = "height") val height: BigDecimal? = null,
    @Json(name = "url") val url: String? = null,
    @Json(name = "origin_url") val originUrl: String? = null
)
