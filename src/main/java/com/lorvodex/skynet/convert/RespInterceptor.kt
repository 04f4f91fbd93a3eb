/*
 * A check run on a parsed JSON response object that reports a server-side error by throwing
 * ServerError instead of returning a value.
 */
package com.lorvodex.skynet.convert

import com.lorvodex.skynet.utils.ServerError
import com.google.gson.JsonObject

interface RespInterceptor {
    /**
     * 检测到服务端错误，抛出`ServerError`异常
     */
    @Throws(ServerError::class)
    operator fun invoke(jsonElement: JsonObject)
}
