/*
 * Opens a plain socket to the address and times the connect into a TcpHandshakeMetric. Any
 * IOException is recorded there instead of being thrown, and the socket is closed afterwards.
 */
package com.lorvodex.skynet.utils

import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket
import javax.net.SocketFactory

object TcpHandshakeSpeedMeasureHelper {
    @Throws(IOException::class)
    fun tcpConnect(
        inetAddress: InetAddress,
        readTimeOut: Int,
        connTimeOut: Int,
        port: Int
    ): TcpHandshakeMetric {
        val tcpHandshakeMetric = TcpHandshakeMetric()
        var socket: Socket? = null
        try {
            socket = SocketFactory.getDefault().createSocket()
            // soTimeout only bounds reads; the connect itself is bounded by connTimeOut.
            socket.soTimeout = readTimeOut
            tcpHandshakeMetric.apply {
                this.inetSocketAddress = InetSocketAddress(inetAddress,port)
            }.tcpHandshakeStart()
            socket.connect(
                InetSocketAddress(inetAddress, port),
                connTimeOut
            )
            tcpHandshakeMetric.tcpHandshakeEnd()
        } catch (e: IOException) {
            tcpHandshakeMetric.apply {
                tcpHandshakeOccurredException(e)
            }
        }finally {
            // Runs even after a failure, so cost is always set; on success it replaces the end
            // stamp taken just above.
            tcpHandshakeMetric.tcpHandshakeEnd()
            socket?.close()
        }
        return tcpHandshakeMetric
    }
}
