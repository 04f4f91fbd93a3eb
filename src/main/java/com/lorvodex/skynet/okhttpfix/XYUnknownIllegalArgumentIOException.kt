/*
 * IOException that XYFixOkhttpInterceptor throws for IllegalArgumentExceptions whose message lacks
 * publicsuffixes.gz or is null.
 */
package com.lorvodex.skynet.okhttpfix

import java.io.IOException

internal class XYUnknownIllegalArgumentIOException : IOException {
    constructor(message: String) : super(message)
    constructor(message: String, cause: Throwable) : super(message, cause)
}
