/*
 * Hands out a new XYFakeCall for every request and ignores the request's contents.
 */
package com.lorvodex.skynet.gateway.fake.calladapter.client

import com.lorvodex.skynet.client.XYCall

import okhttp3.Call
import okhttp3.Request

class XYFakeUninitializedCallFactory : XYCall.XYFactory {
    override fun newCall(request: Request): Call {
        return XYFakeCall()
    }
}
