package com.lorvodex.skynet.client

import java.io.IOException
import kd.Call
import kd.Callback
import kd.Request
import kd.Response
import xd.Timeout

interface XYCall : Call {
    /**
     * newCall returns a plain Call, so one factory can wrap another, as XYCallProxy does.
     */
    interface XYFactory : Call.Factory {
        override fun newCall(request: Request): Call
    }

    fun clone(): Call
    override fun request(): Request

    @Throws(IOException::class)
    override fun execute(): Response

    override fun enqueue(responseCallback: Callback)

    override fun cancel()

    fun isExecuted(): Boolean

    override fun isCanceled(): Boolean

    fun timeout(): Timeout
}
