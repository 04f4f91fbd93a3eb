package com.lorvodex.skynet.interceptors

import com.lorvodex.skynet.config.RefererConfigHelper
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds a Referer header while RefererConfigHelper is enabled, except for its black-listed hosts and
 * requests that have one. An empty [refer] refers to the request's own origin.
 */
class RefererHeaderInterceptor(private val refer: String = "") : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url()
        if (!RefererConfigHelper.enable || request.header("Referer") != null || url.host() in RefererConfigHelper.hostBlackList) {
            return chain.proceed(request)
        }
        val value = if (refer.isNotEmpty()) refer else "${url.scheme()}://${url.host()}/"
        return chain.proceed(request.newBuilder().header("Referer", value).build())
    }
}
