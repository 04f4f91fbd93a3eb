/*
 * Login account parsed by Gson: four fields come from same-named JSON keys, while accountId has no
 * annotation and defaults to null.
 */
package com.briravio.REDcity.redcity.service.account

import com.google.gson.annotations.SerializedName

data class LoginAccount(
    @field:SerializedName("userId") val userId:String,
    @field:SerializedName("name") val name:String,
    @field:SerializedName("accessToken") val accessToken:String,
    @field:SerializedName("email") val email:String,
    var accountId:String? = null,
)
