/*
 * Describes one category: name and type must be present and non-null, while suggested and
 * search_placeholder may be absent.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JarvisPageLableCategory(
        @Json(name = "name") var name: String,
        @Json(name = "type") var type: String,
        @Json(name = "suggested") var suggested: Boolean? = null,
        @Json(name = "search_placeholder") var searchPlaceholder: String? = null
)
