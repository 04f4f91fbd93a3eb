/*
 * Holds one media entry. Each property maps a snake_case JSON key and defaults to null, so any key
 * that is absent from the payload stays null.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
public data class Edith2PasserMediaMedias(
    @Json(name = "type")
    public var type: BigDecimal? = null,
    @Json(name = "raw_data")
    public var rawData: String? = null,
    @Json(name = "file_id")
    public var fileId: String? = null,
    @Json(name = "url")
    public var url: String? = null
)
