/*
 * Carries a token and two flags, all nullable and defaulting to null.
 */
package com.lorvodex.net.gen.model

data class LoginV1CheckCodeResp(
    var token: String? = null,
    var exists: Boolean? = null,
    var needPasswd: Boolean? = null
)
