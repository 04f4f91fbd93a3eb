/*
 * Describes one adjustable parameter by its English and Chinese names, plus a default value and a
 * min/max range as Doubles. Every field is null when its key is missing.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class Edith2SPECIALADJUSTPARAM(
    @Json(name = "en_name")
    public var enName: String? = null,
    @Json(name = "cn_name")
    public var cnName: String? = null,
    @Json(name = "default_value")
    public var defaultValue: Double? = null,
    @Json(name = "min_value")
    public var minValue: Double? = null,
    @Json(name = "max_value")
    public var maxValue: Double? = null
)
