/*
 * Holds one connection attempt's target, its start and end timestamps in elapsed-realtime
 * milliseconds, and any error; cost is end minus start, and isExceptionOccurred reports whether an
 * error was recorded.
 */
package com.lorvodex.skynet.utils

import android.os.SystemClock
import java.net.InetSocketAddress

class TcpHandshakeMetric {
      var inetSocketAddress: InetSocketAddress? = null
      var startTimestamp: Long = 0
      var endTimestamp:Long = 0
      var throwable: Throwable? = null

    fun tcpHandshakeStart() {
        this.startTimestamp = SystemClock.elapsedRealtime()
    }

    fun tcpHandshakeEnd() {
        this.endTimestamp = SystemClock.elapsedRealtime()
    }
    fun tcpHandshakeOccurredException(e: Throwable){
        this.throwable = e
    }

    fun isExceptionOccurred() = throwable != null

    fun cost() = endTimestamp - startTimestamp

}
