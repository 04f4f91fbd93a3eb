package com.lorvodex.skynet.retry

import com.lorvodex.skynet.logger.SkynetLogger
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * Tries a request again after an IOException, as often as the [RetrySetting] tagged on it allows.
 * Requests without the tag go through once.
 */
class DefaultRetryInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val setting = request.tag(RetrySetting::class.java) ?: return chain.proceed(request)
        var tries = 0
        while (true) {
            try {
                return chain.proceed(request)
            } catch (e: IOException) {
                if (tries >= setting.retryCount || chain.call().isCanceled) throw e
                tries++
                SkynetLogger.d("DefaultRetryInterceptor", "retry $tries of ${setting.retryCount}: ${request.url()} ($e)")
                if (setting.retryIntervalMs > 0) Thread.sleep(setting.retryIntervalMs)
            }
        }
    }
}
