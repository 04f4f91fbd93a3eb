/*
 * Turns a gateway JSON reply whose success flag is false into a thrown ServerError. The error
 * carries the reply's code, its message and the XhsResponse stored for the current thread.
 */
package com.lorvodex.batman.net

import com.google.gson.JsonObject
import com.lorvodex.skynet.convert.RespInterceptor
import com.lorvodex.skynet.utils.ServerError

class EdithServerErrorChecker : RespInterceptor {

    override fun invoke(jsonElement: JsonObject) {
        if (!jsonElement.get("success").asBoolean) {
            // Prefers code over result, so a reply like {success:false, result:3} throws
            // ServerError with code 3 and an empty message.
            val errCode = if (jsonElement.has("code")) {
                jsonElement.get("code").asInt
            } else {
                jsonElement.get("result").asInt
            }
            val msg = if (jsonElement.has("msg")) {
                jsonElement.get("msg").asString
            } else {
                ""
            }
            val xhsResponse = ApiNetValuesHolder.apiXhsRespThreadLocal.get()
            throw ServerError(errCode, msg, xhsResponse)
        }
    }
}
