/*
 * Holds the batch label info reply as three optional arrays of locations, users and goods, each
 * null when the JSON omits it.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JarvisCapaBatchGetLabelInfoResponse(
    @Json(name = "locations")
    var locations: Array<JarvisLocationDescInfo>? = null,
    @Json(name = "users")
    var users: Array<JarvisCapaUserInfo>? = null,
    @Json(name = "goods")
    var goods: Array<JarvisCapaGoodInfo>? = null
)
