package com.lorvodex.skynet.interceptors

import com.lorvodex.skynet.logger.SkynetLogger

/**
 * Shared tracker at the head of the chain; output reaches the app log only while SkynetLogger.enable is true.
 */
object XhsHeadTrackerInterceptor : XhsHttpTrackerInterceptor(logger = object : XhsHttpTrackerInterceptor.Logger {
    override fun log(message: String) {
        SkynetLogger.d("XhsHeadLoggingInterceptor", message)
    }
})
