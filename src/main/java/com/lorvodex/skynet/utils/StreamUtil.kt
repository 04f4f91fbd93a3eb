/*
 * Closes a Closeable and skips null. Any IOException thrown by close is swallowed, while other
 * exceptions still propagate.
 */
package com.lorvodex.skynet.utils

import java.io.Closeable
import java.io.IOException

object StreamUtil {
    /** Closes quietly; null is ignored. */
    fun close(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (_: IOException) {
        }
    }
}
