/*
 * Wraps an OkHttp Request and exposes only header lookup and the URL text.
 */
package com.lorvodex.skynet.base

import okhttp3.Request

class XhsRequest(private val realRequest: Request) {
    fun header(name: String): String?{
        // Gives null when the header is missing.
        return realRequest.header(name)
    }

    fun url(): String{
        return realRequest.url().toString()
    }
}
