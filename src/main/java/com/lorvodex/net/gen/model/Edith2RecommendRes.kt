/*
 * Holds a recommendation title, a description and its template list, with every field null when
 * absent. Data-class equals compares the templates array by reference, not by content.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class Edith2RecommendRes(
    @Json(name = "recommend_title")
    public var recommendTitle: String? = null,
    @Json(name = "recommend_desc")
    public var recommendDesc: String? = null,
    @Json(name = "templates")
    public var templates: Array<Edith2ConfiglistPhotoAlbums>? = null
)
