package com.lorvodex.skynet.interceptors

import java.io.EOFException
import java.net.HttpURLConnection.HTTP_NOT_MODIFIED
import java.net.HttpURLConnection.HTTP_NO_CONTENT
import okhttp3.Response
import okio.Buffer

/**
 * Only 1xx, 204 and 304 lack a body by status alone; headers can still override that.
 */
internal fun Response.promisesBody(): Boolean {
    // HEAD requests never yield a body regardless of the response headers.
    if (request().method() == "HEAD") {
        return false
    }

    val responseCode = code()
    if ((responseCode < 100 || responseCode >= 200) &&
        responseCode != HTTP_NO_CONTENT &&
        responseCode != HTTP_NOT_MODIFIED
    ) {
        return true
    }

    // If the Content-Length or Transfer-Encoding headers disagree with the response code, the
    // response is malformed. For best compatibility, we honor the headers.
    if (headersContentLength() != -1L ||
        "chunked".equals(header("Transfer-Encoding"), ignoreCase = true)
    ) {
        return true
    }

    return false
}

internal fun Response.headersContentLength(): Long {
    // A missing or non-numeric Content-Length gives -1, meaning the length is unknown.
    return header("Content-Length")?.toLongOrDefault(-1L) ?: -1L
}

internal fun String.toLongOrDefault(defaultValue: Long): Long =
    try {
        toLong()
    } catch (_: NumberFormatException) {
        defaultValue
    }

internal fun Buffer.isProbablyUtf8(): Boolean {
    try {
        val prefix = Buffer()
        // Samples at most the first 64 bytes into a copy, leaving this buffer unread.
        val byteCount = size.coerceAtMost(64L)
        copyTo(prefix, 0, byteCount)
        // Checks up to 16 code points; a non-whitespace control character marks the data as
        // binary.
        val codePointCount = 16
        for (i in 0 until codePointCount) {
            if (prefix.exhausted()) {
                break
            }
            val codePoint = prefix.readUtf8CodePoint()
            if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                return false
            }
        }
        return true
    } catch (_: EOFException) {
        return false // Truncated UTF-8 sequence.
    }
}
