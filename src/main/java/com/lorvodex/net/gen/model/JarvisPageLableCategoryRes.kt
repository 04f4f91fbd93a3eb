/*
 * Holds the "categories" array, null when that key is absent or null.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JarvisPageLableCategoryRes(
        @Json(name = "categories") var categories: Array<JarvisPageLableCategory>? = null
)
