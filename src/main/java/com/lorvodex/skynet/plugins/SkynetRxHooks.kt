package com.lorvodex.skynet.plugins

import okhttp3.Request

/**
 * Hooks on every Skynet call: each may replace the value it is given; returning null keeps it.
 */
interface SkynetRxHooks {
    fun <T> onNext(t: T): T? = null

    fun onError(throwable: Throwable): Throwable? = null

    fun createRequest(request: Request): Request? = null
}
