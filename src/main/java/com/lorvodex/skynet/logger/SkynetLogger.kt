/*
 * Routes tagged debug, info and error messages to AppLogger, and drops every call while the shared
 * enable switch is false.
 */
package com.lorvodex.skynet.logger

import logging.AppLogger

object SkynetLogger {

    /**
     * Off by default; messages sent while it is false are discarded rather than buffered.
     */
    var enable: Boolean = false

    fun d(tag: String, msg: String) {
        if (enable) {
            AppLogger.debugApp(tag, msg)
        }
    }

    fun e(tag: String, msg: String) {
        if (enable) {
            AppLogger.errorApp(tag, msg)
        }
    }

    fun i(tag: String, msg: String) {
        if (enable) {
            AppLogger.infoApp(tag, msg)
        }
    }

    fun e(tag: String, msg: String, th: Throwable) {
        if (enable) {
            AppLogger.errorAppThrowable(tag, msg, th)
        }
    }
}
