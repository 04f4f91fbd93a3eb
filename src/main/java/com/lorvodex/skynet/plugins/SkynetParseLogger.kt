package com.lorvodex.skynet.plugins

/** Told how long each response body took to parse (elapsed-realtime millis). */
interface SkynetParseLogger {
    fun parseDuration(start: Long, end: Long)
}
