/*
 * Factory decorator that lets optional hooks replace each request before the wrapped factory
 * creates the call.
 */
package com.lorvodex.skynet.client

import com.lorvodex.skynet.plugins.SkynetRxHooks
import okhttp3.Call
import okhttp3.Request

class XYCallProxy(private val xyOkHttpCall: XYCall.XYFactory,
                  private val hooks: SkynetRxHooks?) : XYCall.XYFactory {

    override fun newCall(request: Request): Call {
        // Falls back to the original request when hooks is null or createRequest returns null.
        return xyOkHttpCall.newCall(hooks?.createRequest(request) ?: request)
    }
}
