/*
 * Pairs a current and a bound user record with a success flag.
 */
package com.lorvodex.net.gen.model

data class LoginUserBoundInfoResponse(
    var userNow: LoginUserBoundInfo? = null,
    var userBound: LoginUserBoundInfo? = null,
    var success: Boolean? = null
)
