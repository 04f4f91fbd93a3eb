/*
 * Groups search results by kind, each an optional array under its own JSON key. Three keys share
 * the JarvisCapaGoodInfo element type, and any absent key leaves its array null.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JarvisPageSearchRes(
        @Json(name = "locations") var locations: Array<JarvisLocationDescInfo>? = null,
        @Json(name = "users") var users: Array<JarvisCapaUserInfo>? = null,
        @Json(name = "goods") var goods: Array<JarvisCapaGoodInfo>? = null,
        @Json(name = "goods_order") var goodsOrder: Array<JarvisCapaGoodInfo>? = null,
        @Json(name = "goods_seller") var goodsSeller: Array<JarvisCapaGoodInfo>? = null
)
