/*
 * Describes a JSON object mapped by Moshi in which every property is optional: each is nullable
 * and defaults to null, so an empty object or one with only some keys is valid.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The generated adapter relies on this exact parameter order and these types when it looks up the
 * defaults constructor by reflection, so changes here must be matched in InlineObject2JsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class InlineObject2(
    @Json(name = "token")
    val token: String? = null,
    @Json(name = "idfa")
    val idfa: String? = null,
    @Json(name = "idfv")
    val idfv: String? = null,
    @Json(name = "android_id")
    val androidId: String? = null,
    @Json(name = "gw_auth")
    val gwAuth: String? = null,
    @Json(name = "gaid")
    val gaid: String? = null,
    @Json(name = "oaid")
    val oaid: String? = null,
    @Json(name = "pasteboard")
    val pasteboard: String? = null,
    @Json(name = "category")
    val category: String? = null,
    @Json(name = "android_version")
    val androidVersion: String? = null,
    @Json(name = "mac")
    val mac: String? = null,
    @Json(name = "attribution_id")
    val attributionId: String? = null,
    @Json(name = "imei_encrypted")
    val imeiEncrypted: String? = null,
    @Json(name = "ruleId")
    val ruleId: Int? = null,
    @Json(name = "after_register")
    val afterRegister: Boolean? = null,
    @Json(name = "acct_group_id")
    val acctGroupId: String? = null,
    @Json(name = "source")
    val source: String? = null
)
