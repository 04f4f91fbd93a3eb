/*
 * Wraps a payload of type T with a required result code, a success flag and an optional msg.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json

data class JarvisBaseResponse<T> (

    @Json(name = "result")
    val result: kotlin.Int,

    @Json(name = "success")
    val success: kotlin.Boolean,

    @Json(name = "msg")
    val msg: kotlin.String? = null,

    @Json(name = "data")
    val data: T
)
