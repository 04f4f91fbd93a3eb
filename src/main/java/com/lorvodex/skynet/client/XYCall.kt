/*
 * Declares an OkHttp Call subtype that restates Call's members without adding any. It also nests a
 * factory contract whose newCall returns a plain Call, which the factories in this package
 * implement.
 */
package com.lorvodex.skynet.client

import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import okio.Timeout

interface XYCall : Call {
    interface XYFactory : Call.Factory {
        override fun newCall(request: Request): Call
    }

    override fun clone(): Call
    override fun request(): Request

    @Throws(IOException::class)
    override fun execute(): Response

    override fun enqueue(responseCallback: Callback)

    override fun cancel()

    override fun isExecuted(): Boolean

    override fun isCanceled(): Boolean

    override fun timeout(): Timeout
}
