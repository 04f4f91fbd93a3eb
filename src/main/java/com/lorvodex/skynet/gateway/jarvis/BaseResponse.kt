/*
 * Gson model of the gateway response envelope: the payload is in data, the status code in result
 * and the message in msg.
 */
package com.lorvodex.skynet.gateway.jarvis

import com.google.gson.annotations.SerializedName

class BaseResponse<T> {

    @SerializedName("data")
    var data: T? = null

    @SerializedName("result")
    var result: Int? = null

    @SerializedName("msg")
    var msg: String? = null
}
