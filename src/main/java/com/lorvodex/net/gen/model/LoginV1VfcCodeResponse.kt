/*
 * Holds a single nullable flag, userExists, which defaults to null.
 */
package com.lorvodex.net.gen.model

data class LoginV1VfcCodeResponse(
    var userExists: Boolean? = null
)
