package com.lorvodex.skynet

import com.lorvodex.skynet.interceptors.NetLogTrace
import com.lorvodex.skynet.logger.SkynetLogger
import okhttp3.Response
import okhttp3.Interceptor

/**
 * Wraps another interceptor and logs entry and exit around it, keeping the trace path in step with
 * the call nesting.
 */
class NetLogTrackerInterceptor(private val target: Interceptor) : Interceptor {
    private val TAG = "NetLogTrackerInterceptor"

    override fun intercept(chain: Interceptor.Chain): Response {
        val trace = chain.request().tag(NetLogTrace::class.java)
        trace?.tracePath?.add(target::class.java.name)
        SkynetLogger.d(TAG,"(${trace?.uniqueId})${trace?.txPath ?: "${target::class.java.name}->"}")
        try {
            val response = target.intercept(chain)
            SkynetLogger.d(TAG,"(${trace?.uniqueId})${trace?.rxPath ?: "${target::class.java.name}<-"}")
            return response
        } finally {
            // Removes the last occurrence, so nested wrappers of the same class unwind in reverse
            // order. This runs whether the target returns normally or throws.
            trace?.tracePath?.removeAt(trace.tracePath.lastIndexOf(target::class.java.name))
        }
    }
}
