/*
 * Describes one background music track. All seven fields are non-null and have no defaults, so
 * every value is needed to construct one, and the duration is kept as an exact BigDecimal.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class JarvisCapaBgm(
    @Json(name = "music_id")
    var musicId: String,
    @Json(name = "name")
    var name: String,
    @Json(name = "music_duration")
    var musicDuration: BigDecimal,
    @Json(name = "md5sum")
    var md5sum: String,
    @Json(name = "url")
    var url: String,
    @Json(name = "img")
    var img: String,
    @Json(name = "singer")
    var singer: String
)
