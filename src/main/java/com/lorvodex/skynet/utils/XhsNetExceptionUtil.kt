/*
 * Maps an exception to a negative error code grouped in hundreds: -10xx for socket errors, -11xx
 * for TLS, -13xx for HTTP, -14xx for JSON and -15xx for general runtime or I/O failures. -12xx
 * covers host lookup, HTTP/2 stream and other protocol errors. Anything unmatched yields -1.
 */
package com.lorvodex.skynet.utils

import android.util.MalformedJsonException
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.lorvodex.skynet.error.NullBodyException
import java.io.EOFException
import java.io.IOException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.MalformedURLException
import java.net.NoRouteToHostException
import java.net.PortUnreachableException
import java.net.ProtocolException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLProtocolException
import okhttp3.internal.http2.ConnectionShutdownException
import okhttp3.internal.http2.StreamResetException
import retrofit2.HttpException

object XhsNetExceptionUtil {

    /**
     * Equals the code returned for UnknownHostException, so callers can compare against it.
     */
    const val ERROR_CODE_UNKNOWN_HOST_EXCEPTION = -1201

    fun exceptionToErrorCode(e: Exception): Int {
        // Branches are checked in order, so subclasses must stay above their supertypes. A
        // SocketTimeoutException gets -1001 rather than InterruptedIOException's -1006, an
        // SSLHandshakeException gets -1101 rather than -1104, and a JsonSyntaxException gets -1401
        // rather than JsonParseException's -1403. RuntimeException and IOException sit near the
        // end as catch-alls for their families.
        return when (e) {
            is SocketTimeoutException -> -1001
            is NoRouteToHostException -> -1002
            is PortUnreachableException -> -1003
            is ConnectException -> -1004
            is SocketException -> -1005
            is InterruptedIOException -> -1006
            is SSLHandshakeException -> -1101
            is SSLPeerUnverifiedException -> -1102
            is SSLProtocolException -> -1103
            is SSLException -> -1104
            is UnknownHostException -> -1201
            is ConnectionShutdownException -> -1202
            is ProtocolException -> -1203
            is StreamResetException -> -1204
            is EOFException -> -1205
            is NullBodyException -> -1207
            is ServerError -> -1208
            is HttpException -> -1302
            is JsonSyntaxException -> -1401
            is JsonIOException -> -1402
            is JsonParseException -> -1403
            is MalformedJsonException -> -1404
            is IllegalStateException -> -1501
            is SecurityException -> -1502
            is MalformedURLException -> -1503
            is RuntimeException -> -1504
            is IOException -> -1505
            else -> -1
        }
    }

}
