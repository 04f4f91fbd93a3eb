/*
 * Wraps a built Retrofit and exposes only its base url and service creation.
 */
package com.lorvodex.skynet.client

import retrofit2.Retrofit
import okhttp3.HttpUrl

/**
 * [XYRetrofit] 对 Retrofit 的封装
 *
 */
class XYRetrofit(private val retrofit: Retrofit) {
    fun baseUrl(): HttpUrl = retrofit.baseUrl()

    fun <T> create(service: Class<T>): T = retrofit.create(service)
}
