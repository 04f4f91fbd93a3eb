/*
 * Gson-mapped envelope for gateway replies, with a payload of type T and a success flag, numeric
 * code and message, all nullable.
 */
package com.lorvodex.skynet.gateway.edith

import com.google.gson.annotations.SerializedName

class BaseResponse<T> {
    @SerializedName("data")
    var data: T? = null
    @SerializedName("success")
    var success: Boolean? = null
    @SerializedName("code")
    var code: Int? = null
    @SerializedName("msg")
    var msg: String? = null

}
