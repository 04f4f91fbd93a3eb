/*
 * Holds the review_tabs array of JarvisReviewTab, null when that key is absent or null.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JarvisReviewTabs (
        @Json(name = "review_tabs") var reviewTabs: Array<JarvisReviewTab>? = null
)
