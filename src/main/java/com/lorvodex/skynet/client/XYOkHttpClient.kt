/*
 * Adapts an OkHttpClient to XYFactory by passing each request unchanged to the client's newCall.
 */
package com.lorvodex.skynet.client

import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request

class XYOkHttpClient(private val okHttpClient: OkHttpClient) : XYCall.XYFactory {
    val realOkHttpClient get() = okHttpClient

    override fun newCall(request: Request): Call {
        return okHttpClient.newCall(request)
    }
}
