/*
 * IOException thrown by XYFixOkhttpInterceptor for IllegalStateExceptions whose message contains
 * "port out of range".
 */
package com.lorvodex.skynet.okhttpfix

import java.io.IOException

internal class XYPortInvalidIllegalStateIOException : IOException {
    constructor(message: String) : super(message)
    constructor(message: String, cause: Throwable) : super(message, cause)
}
