/*
 * Callback contract for reporting a failure with the toast Config that applies to it.
 */
package com.lorvodex.skynet.error

interface ErrorHandler {
    fun error(error: Throwable, config: Config)
}
