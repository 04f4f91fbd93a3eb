/*
 * Stands in for an OkHttp call while the gateway is uninitialized: enqueue returns without acting,
 * and every other Call method throws UnsupportedOperationException.
 */
package com.lorvodex.skynet.gateway.fake.calladapter.client

import com.lorvodex.skynet.client.XYCall

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

import okio.Timeout

class XYFakeCall : XYCall {
    override fun cancel() {
        throw UnsupportedOperationException()
    }

    /**
     * Returns without invoking responseCallback, so neither onResponse nor onFailure is ever
     * called for this call.
     */
    override fun enqueue(responseCallback: Callback) {
    }

    override fun execute(): Response {
        throw UnsupportedOperationException()
    }

    override fun isCanceled(): Boolean {
        throw UnsupportedOperationException()
    }

    override fun isExecuted(): Boolean {
        throw UnsupportedOperationException()
    }

    override fun request(): Request {
        throw UnsupportedOperationException()
    }

    override fun timeout(): Timeout {
        throw UnsupportedOperationException()
    }

    override fun clone(): Call {
        throw UnsupportedOperationException()
    }
}
