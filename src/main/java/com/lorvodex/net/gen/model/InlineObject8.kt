/*
 * Models one payload of eighteen optional values, starting with password, zone and phone, whose
 * JSON keys are listed in the same order by InlineObject8JsonAdapter.
 */
package com.lorvodex.net.gen.model

/**
 * Each property is a nullable var with a null default, so any subset can be left unset.
 */
data class InlineObject8(
    var password: String? = null,
    var zone: String? = null,
    var phone: String? = null,
    var idfa: String? = null,
    var idfv: String? = null,
    var androidId: String? = null,
    var gaid: String? = null,
    var oaid: String? = null,
    var pasteboard: String? = null,
    var category: String? = null,
    var androidVersion: String? = null,
    var mac: String? = null,
    var attributionId: String? = null,
    var imeiEncrypted: String? = null,
    var ruleId: Int? = null,
    var afterRegister: Boolean? = null,
    var acctGroupId: String? = null,
    var source: String? = null
)
