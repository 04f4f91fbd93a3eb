package com.briravio.REDcity.redcity.service.account

import e6.c_2

/**
 * Only accountId may be null and may change after construction.
 */
data class LoginAccount(
    @field:c_2("userId") val userId:String,
    @field:c_2("name") val name:String,
    @field:c_2("accessToken") val accessToken:String,
    @field:c_2("email") val email:String,
    var accountId:String? = null,
)
