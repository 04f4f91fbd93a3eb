/*
 * Extensions that add a RefererHeaderInterceptor, passing the given referer or, when it is empty,
 * using the interceptor's no-argument constructor. The client variant builds a new client and
 * leaves the receiver unchanged.
 */
package com.lorvodex.skynet.utils

import com.lorvodex.skynet.interceptors.RefererHeaderInterceptor
import okhttp3.OkHttpClient

fun OkHttpClient.addReferer(refer: String = ""): OkHttpClient {
    return if (refer.isNotEmpty()) {
        this.newBuilder().addInterceptor(RefererHeaderInterceptor(refer)).build()
    } else {
        this.newBuilder().addInterceptor(RefererHeaderInterceptor()).build()
    }
}

fun OkHttpClient.Builder.addReferer(refer: String = ""): OkHttpClient.Builder {
    return if (refer.isNotEmpty()) {
        this.addInterceptor(RefererHeaderInterceptor(refer))
    } else {
        this.addInterceptor(RefererHeaderInterceptor())
    }
}
