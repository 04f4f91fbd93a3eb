/*
 * IOException that XYFixOkhttpInterceptor throws for NullPointerExceptions with any message other
 * than "ssl == null".
 */
package com.lorvodex.skynet.okhttpfix

import java.io.IOException

internal class XYUnknownNpeIOException : IOException {
    constructor(message: String) : super(message)
    constructor(message: String, cause: Throwable) : super(message, cause)
}
