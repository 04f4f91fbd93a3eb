/*
 * Measures network latency to a host in two ways: by running the system ping (or ping6 when the
 * host contains a colon) and parsing its summary, or by timing a TCP connect. Both paths return a
 * Result whose status is one of the companion codes and whose time holds milliseconds on success.
 * Failures become status codes rather than exceptions, except an invalid port passed to
 * tcpHandShakeMeasurement.
 */
package com.lorvodex.skynet.utils

import android.os.Build
import android.os.SystemClock
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit

object NetDetector {
    /**
     * Mutable outcome holder; time stays 0 unless a measurement succeeded, and ex is filled only
     * by the TCP path.
     */
    class Result {
        var status = 0
        var time: Long = 0
        var ex: Throwable? = null

        companion object {
            const val SUCCESS = 0
            const val TIMEOUT = -1
            const val INNER_ERROR = -2
            const val PACKET_LOST = -4
        }
    }

    /**
     * Succeeds only when the output contains the zero-loss phrase, so any loss yields PACKET_LOST.
     * The average is the second slash-separated field after the rtt prefix: "rtt min/avg/max/mdev
     * = 10.1/12.5/15.0/1.2 ms" gives "12.5", truncated to a time of 12.
     */
    private fun parseResultFromPingStringEcho(str: StringBuffer): Result {
        if (str.contains("received, 0% packet loss")) {
            val pre = "rtt min/avg/max/mdev = "
            val end = str.length
            val begin = str.indexOf(pre) + pre.length
            val line = str.substring(begin, end)
            val values = line.split("/")
            val avgValue = values[1].toFloatOrNull()
            if (avgValue != null) {
                val result = Result()
                result.time = avgValue.toLong()
                result.status = 0
                return result
            }
            return Result().apply { status = Result.INNER_ERROR }
        }
        return Result().apply { status = Result.PACKET_LOST }
    }

    fun pingMeasurement(host: String, count: Int = 4): Result {
        // -w 10 caps the whole run at ten seconds and -c sets how many echoes are sent.
        val pingCmd = if (host.contains(":")) "ping6 -w 10 -c $count" else "ping -w 10 -c $count"
        var reader: BufferedReader? = null
        try {
            val process = Runtime.getRuntime().exec("$pingCmd $host")
            reader = BufferedReader(InputStreamReader(process.inputStream))
            val result = StringBuffer()
            var line: String?
            while (reader.readLine().also { line = it } != null) {
                result.append(line)
            }
            reader.close()
            // The timed waitFor exists only from API 26; older devices wait with no limit.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                process.waitFor(10, TimeUnit.SECONDS)
            } else {
                process.waitFor()
            }
            return parseResultFromPingStringEcho(result)
        } catch (e: IOException) {
            return Result().apply { status = Result.INNER_ERROR }
        } catch (e: InterruptedException) {
            return Result().apply { status = Result.INNER_ERROR }
        } finally {
            try {
                reader?.close()
            } catch (e: Exception) {
            }
        }
    }

    @Throws(IllegalArgumentException::class)
    fun tcpHandShakeMeasurement(inet: InetAddress, port: Int, timeOut: Int = 6000): Result {
        return tcpHandleShake(InetSocketAddress(inet, port), timeOut)
    }

    private fun tcpHandleShake(socketAddress: InetSocketAddress, timeOut: Int): Result {
        val socket = Socket()
        
        var result: Result
        try {
            val startTime = SystemClock.elapsedRealtime()
            socket.connect(socketAddress, timeOut)
            val costT = SystemClock.elapsedRealtime() - startTime
            result = Result().apply {
                time = costT
                status = Result.SUCCESS
            }
        } catch (e: SocketTimeoutException) {
            result = Result().apply {
                status = Result.TIMEOUT
                ex = e
            }
        } catch (e: IOException) {
            result = Result().apply {
                status = Result.INNER_ERROR
                ex = e
            }
        } finally {
            try {
                socket.close()
            } catch (e: IOException) {
            }
        }
        return result
    }
}
