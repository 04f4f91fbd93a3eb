/*
 * Holds one JSON object of fifteen optional fields, each nullable with a null default and bound by
 * @Json to its wire key, so any subset may be present. Ten are Strings; followed,
 * red_official_verified and show_red_official_verify_icon are Booleans; red_official_verify_type
 * is an Int; and live nests a JarvisLiveUserStatusResp.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json

data class JarvisBaseUserResponse (

    @Json(name = "id")
    val id: kotlin.String? = null,

    @Json(name = "name")
    val name: kotlin.String? = null,

    @Json(name = "desc")
    val desc: kotlin.String? = null,

    @Json(name = "image")
    val image: kotlin.String? = null,

    @Json(name = "image_size_large")
    val imageSizeLarge: kotlin.String? = null,

    @Json(name = "followed")
    val followed: kotlin.Boolean? = null,

    @Json(name = "red_official_verified")
    val redOfficialVerified: kotlin.Boolean? = null,

    @Json(name = "red_official_verify_type")
    val redOfficialVerifyType: kotlin.Int? = null,

    @Json(name = "show_red_official_verify_icon")
    val showRedOfficialVerifyIcon: kotlin.Boolean? = null,

    @Json(name = "group_id")
    val groupId: kotlin.String? = null,

    @Json(name = "red_id")
    val redId: kotlin.String? = null,

    @Json(name = "live")
    val live: JarvisLiveUserStatusResp? = null,

    @Json(name = "userid")
    val userid: kotlin.String? = null,

    @Json(name = "nickname")
    val nickname: kotlin.String? = null,

    @Json(name = "images")
    val images: kotlin.String? = null
)
