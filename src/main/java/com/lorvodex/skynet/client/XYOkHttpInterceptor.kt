/*
 * Interface narrowing OkHttp's Interceptor, so the tracker and network interceptor setters accept
 * only this type.
 */
package com.lorvodex.skynet.client

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * OkHttp XYOkHttpInterceptor
 *
 */
interface XYOkHttpInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response
}
