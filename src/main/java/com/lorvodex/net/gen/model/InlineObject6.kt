/*
 * Models one payload of seventeen optional values, whose JSON keys are listed in the same order by
 * InlineObject6JsonAdapter.
 */
package com.lorvodex.net.gen.model

/**
 * Every property is a nullable var defaulting to null, so InlineObject6() builds an empty instance
 * to fill in later.
 */
data class InlineObject6(
    var token: String? = null,
    var idfa: String? = null,
    var idfv: String? = null,
    var androidId: String? = null,
    var channel: String? = null,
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
