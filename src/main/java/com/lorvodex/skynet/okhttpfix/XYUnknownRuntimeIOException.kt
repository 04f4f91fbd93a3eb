/*
 * IOException that XYFixOkhttpInterceptor throws for other RuntimeExceptions, except SSLException
 * causes unwrapped on API 27.
 */
package com.lorvodex.skynet.okhttpfix

import java.io.IOException

internal class XYUnknownRuntimeIOException : IOException {
    constructor(message: String) : super(message)
    constructor(message: String, cause: Throwable) : super(message, cause)
}
