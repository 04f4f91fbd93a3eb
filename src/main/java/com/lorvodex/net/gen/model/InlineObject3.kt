/*
 * Holds the eighteen properties that InlineObject3JsonAdapter reads from and writes to JSON. Each
 * property is nullable, mutable and defaults to null, so an object can be built from JSON that
 * carries only some of its keys.
 */
package com.lorvodex.net.gen.model

data class InlineObject3 (

    var mobileToken: kotlin.String? = null,
    var zone: kotlin.String? = null,
    var phone: kotlin.String? = null,
    var idfa: kotlin.String? = null,
    var idfv: kotlin.String? = null,
    var androidId: kotlin.String? = null,
    var gaid: kotlin.String? = null,
    var oaid: kotlin.String? = null,
    var pasteboard: kotlin.String? = null,
    var category: kotlin.String? = null,
    var androidVersion: kotlin.String? = null,
    var mac: kotlin.String? = null,
    var attributionId: kotlin.String? = null,
    var imeiEncrypted: kotlin.String? = null,
    var ruleId: kotlin.Int? = null,
    var afterRegister: kotlin.Boolean? = null,
    var acctGroupId: kotlin.String? = null,
    var source: kotlin.String? = null
    
)
