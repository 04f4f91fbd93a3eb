/*
 * Measures one plain-text HTTP/1.1 GET over a raw TCP socket to a given address. sendHttp fills an
 * HttpMetric. The clock starts just before connect and stops in finally, so the cost covers
 * connecting, sending the request and reading the first response line, on success and on failure
 * alike. Failures are stored in the metric instead of being thrown.
 */
package com.lorvodex.skynet.utils

import java.io.BufferedReader
import java.io.Closeable
import java.io.InputStreamReader
import java.io.PrintStream
import java.io.PrintWriter
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket
import javax.net.SocketFactory

object HttpSpeedMeasureHelper {

    private const val GET = "GET"
    private const val HTTP1_1 = "HTTP/1.1"
    private const val HOST = "Host"
    private const val USER_AGENT = "User-Agent: sampleapp/speedtest"

    /**
     * Closes without a null check and swallows any exception, so a failure closing one stream
     * cannot stop the others from being closed.
     */
    private fun Closeable?.closeSilently() {
        try {
            this?.close()
        } catch (ignored: Exception) {
        }
    }

    fun sendHttp(
        inetAddress: InetAddress,
        host: String,
        path: String,
        port: Int,
        readTimeOut: Int,
        connTimeOut: Int): HttpMetric {

        // These checks run before the try. So a blank host, or a path without a leading '/',
        // throws IllegalArgumentException instead of being stored in the metric.
        require(host.isNotEmpty())
        require(path.startsWith("/"))

        var writer: PrintWriter? = null
        var socket: Socket? = null
        var reader: BufferedReader? = null
        val metric = HttpMetric()
        metric.host = host
        metric.path = path

        try {
            socket = SocketFactory.getDefault().createSocket()
            // soTimeout limits each blocking read, in milliseconds; connTimeOut limits the connect
            // below.
            socket!!.soTimeout = readTimeOut

            val socketAddress = InetSocketAddress(inetAddress, port)
            metric.inetSocketAddress = socketAddress

            // Stamped before connect, so the measured cost includes the TCP handshake.
            metric.sendStarted()
            socket.connect(socketAddress, connTimeOut)

            val outputStream = socket.getOutputStream()
            val inputStream = socket.getInputStream()

            reader = BufferedReader(InputStreamReader(inputStream))
            writer = PrintWriter(PrintStream(outputStream))

            // 下面格式硬编码, 切勿轻易改动
            writer.write("$GET $path $HTTP1_1\r\n")
            writer.write("$HOST: $host\r\n")
            writer.write(USER_AGENT + "\r\n")
            // The blank line ends the request headers; flush then sends the buffered request.
            writer.write("\r\n")
            writer.flush()

            // 读取响应, 非常关键，否则计时无效，流程不闭环
            var dat: String? = reader.readLine()
            // Only the status line is read. A null or empty line counts as a failure and is stored
            // in the metric below.
            if (dat.isNullOrEmpty()) {
                throw IllegalStateException("Empty response.")
            }

        } catch (exception: Exception) {
            // Any exception, including a timeout, is stored, and the metric is still returned.
            metric.occurredException(exception)
        } finally {
            // Always runs, so failed probes also get an end time and a cost.
            metric.responseFinished()
            reader.closeSilently()
            writer.closeSilently()
            socket.closeSilently()
        }
        return metric
    }
}
