package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 透传的结果
 *
 */
@JsonClass(generateAdapter = true)
public data class Edith2PasserMediaResult(
    @Json(name = "key")
    public var key: String? = null,
    @Json(name = "value")
    public var `value`: Edith2PasserMediaValue? = null
)
