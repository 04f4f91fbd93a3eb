/*
 * Describes a JSON object mapped by Moshi. token, op_token and operator are required non-null
 * strings. Every other property is nullable and defaults to null when its key is absent. The @Json
 * names fix the wire keys, so renaming a Kotlin property does not change the JSON.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true pairs this class with InlineObject10JsonAdapter, whose key order, mask
 * bits and reflective constructor signature all follow this parameter order and these types, so a
 * change here must be matched there.
 */
@JsonClass(generateAdapter = true)
data class InlineObject10(
    @Json(name = "token")
    val token: String,
    @Json(name = "op_token")
    val opToken: String,
    @Json(name = "operator")
    val operator: String,
    @Json(name = "phone_operator")
    val phoneOperator: String? = null,
    @Json(name = "md5")
    val md5: String? = null,
    @Json(name = "idfa")
    val idfa: String? = null,
    @Json(name = "idfv")
    val idfv: String? = null,
    @Json(name = "android_id")
    val androidId: String? = null,
    @Json(name = "channel")
    val channel: String? = null,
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
