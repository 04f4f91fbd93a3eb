/*
 * Holds the host, path, target address, timing and any error of one HTTP probe. sendStarted and
 * responseFinished stamp SystemClock.elapsedRealtime, and cost returns the difference in
 * milliseconds; for example, 1500 and 1620 give 120.
 */
package com.lorvodex.skynet.utils

import android.os.SystemClock
import java.net.InetSocketAddress

class HttpMetric {
    /**
     * Host, 不包含 Port
     */
    var host = ""

    /**
     * 不包含请求参数
     */
    var path = ""
    var throwable: Throwable? = null
    var startTimestamp: Long = 0
    var endTimestamp: Long = 0
    var inetSocketAddress: InetSocketAddress? = null

    fun cost(): Long {
        // Both stamps start at 0, so the result only means something once both methods have run.
        return endTimestamp - startTimestamp
    }

    fun sendStarted() {
        startTimestamp = SystemClock.elapsedRealtime()
    }

    fun responseFinished() {
        endTimestamp = SystemClock.elapsedRealtime()
    }

    fun occurredException(e: Throwable) {
        throwable = e
    }

    fun isExceptionOccurred(): Boolean {
        return throwable != null
    }

}
