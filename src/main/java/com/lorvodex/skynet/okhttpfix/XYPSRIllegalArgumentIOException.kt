/*
 * IOException thrown by XYFixOkhttpInterceptor for IllegalArgumentExceptions whose message
 * mentions publicsuffixes.gz.
 */
package com.lorvodex.skynet.okhttpfix

import java.io.IOException

internal class XYPSRIllegalArgumentIOException : IOException {
    constructor(message: String) : super(message)
    constructor(message: String, cause: Throwable) : super(message, cause)
}
