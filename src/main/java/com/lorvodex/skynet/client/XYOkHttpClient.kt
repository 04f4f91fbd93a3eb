package com.lorvodex.skynet.client

import kd.Call
import kd.OkHttpClient
import kd.Request

/**
 * Adds no request hooks. Every call goes straight to the wrapped OkHttpClient.
 */
class XYOkHttpClient(private val okHttpClient: OkHttpClient) : XYCall.XYFactory {
    val realOkHttpClient get() = okHttpClient

    override fun newCall(request: Request): Call {
        return okHttpClient.newCall(request)
    }
}
