/*
 * Holds one JSON object of nineteen optional fields, each nullable with a null default and bound
 * by @Json to its wire key, so any subset of keys may be built or read. InlineObject9JsonAdapter
 * reads and writes it key by key and builds it through the Kotlin default-argument constructor.
 * The property order here is therefore the parameter order that adapter looks up reflectively.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json

/**
 * Fifteen properties are Strings, ruleId is the only Int and afterRegister the only Boolean; the
 * adapter's constructor lookup lists exactly these types in this order.
 */
data class InlineObject9 (

    @Json(name = "mobile_token")
    val mobileToken: kotlin.String? = null,

    @Json(name = "zone")
    val zone: kotlin.String? = null,

    @Json(name = "phone")
    val phone: kotlin.String? = null,

    @Json(name = "idfa")
    val idfa: kotlin.String? = null,

    @Json(name = "idfv")
    val idfv: kotlin.String? = null,

    @Json(name = "android_id")
    val androidId: kotlin.String? = null,

    @Json(name = "channel")
    val channel: kotlin.String? = null,

    @Json(name = "gaid")
    val gaid: kotlin.String? = null,

    @Json(name = "oaid")
    val oaid: kotlin.String? = null,

    @Json(name = "pasteboard")
    val pasteboard: kotlin.String? = null,

    @Json(name = "category")
    val category: kotlin.String? = null,

    @Json(name = "android_version")
    val androidVersion: kotlin.String? = null,

    @Json(name = "mac")
    val mac: kotlin.String? = null,

    @Json(name = "attribution_id")
    val attributionId: kotlin.String? = null,

    @Json(name = "imei_encrypted")
    val imeiEncrypted: kotlin.String? = null,

    @Json(name = "ruleId")
    val ruleId: kotlin.Int? = null,

    @Json(name = "after_register")
    val afterRegister: kotlin.Boolean? = null,

    @Json(name = "acct_group_id")
    val acctGroupId: kotlin.String? = null,

    @Json(name = "source")
    val source: kotlin.String? = null
)
