package com.lorvodex.skynet.interceptors

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sets the User-Agent header to [ua]; a request that has one keeps it unless [forceRewrite].
 */
class UserAgentInterceptor(private val ua: String, private val forceRewrite: Boolean) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (!forceRewrite && request.header("User-Agent") != null) return chain.proceed(request)
        return chain.proceed(request.newBuilder().header("User-Agent", ua).build())
    }
}
