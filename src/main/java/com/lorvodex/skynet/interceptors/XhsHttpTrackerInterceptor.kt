/*
 * An OkHttp interceptor that logs the request's line, headers and UTF-8-looking body, then the
 * response's status, URL, elapsed time and body. Each of these goes to the one Logger as a
 * separate message.
 */
package com.lorvodex.skynet.interceptors

import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer
import java.nio.charset.StandardCharsets

/**
 * Logs each request and its response (line, headers, text bodies) to [logger].
 */
open class XhsHttpTrackerInterceptor(private val logger: Logger) : Interceptor {
    interface Logger {
        fun log(message: String)
    }

    private companion object {
        const val MAX_LOGGED_BODY_BYTES = 250_000L
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        logger.log("--> ${request.method()} ${request.url()}")
        request.headers().names().forEach { logger.log("$it: ${request.header(it)}") }
        request.body()?.let { body ->
            val buffer = Buffer()
            // What gets logged is the buffered copy. A body that is not text logs only the END
            // line with its declared length, which is -1 when the length is unknown.
            body.writeTo(buffer)
            if (buffer.isProbablyUtf8()) logger.log(buffer.readString(StandardCharsets.UTF_8))
            logger.log("--> END ${request.method()} (${body.contentLength()}-byte body)")
        }
        val start = System.nanoTime()
        val response = try {
            chain.proceed(request)
        } catch (e: Exception) {
            // The failure is logged and then rethrown unchanged, so callers further up see the
            // same exception.
            logger.log("<-- HTTP FAILED: $e")
            throw e
        }
        val tookMs = (System.nanoTime() - start) / 1_000_000
        logger.log("<-- ${response.code()} ${response.message()} ${response.request().url()} (${tookMs}ms)")
        if (response.promisesBody()) {
            // peekBody copies at most 250,000 bytes without consuming the response, so the caller
            // can still read the whole body.
            val buffer = Buffer().write(response.peekBody(MAX_LOGGED_BODY_BYTES).bytes())
            if (buffer.isProbablyUtf8()) logger.log(buffer.readString(StandardCharsets.UTF_8))
        }
        return response
    }
}
