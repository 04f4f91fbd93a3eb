/*
 * Singleton XhsHttpTrackerInterceptor whose log lines go to SkynetLogger.d, so nothing appears
 * unless SkynetLogger.enable is true.
 */
package com.lorvodex.skynet.interceptors

import com.lorvodex.skynet.logger.SkynetLogger

object XhsNetworkHeadTrackerInterceptor : XhsHttpTrackerInterceptor(
    logger = object : XhsHttpTrackerInterceptor.Logger {
        override fun log(message: String) {
            SkynetLogger.d("XhsNetworkHeadLoggingInterceptor", message)
        }
    }
)
