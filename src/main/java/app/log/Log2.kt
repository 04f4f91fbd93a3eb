package app.log

import logging.AppLogger
import logging.LogLevel

/**
 * Logs one line at the given level through the app's logger.
 */
object Log2 {
    @JvmStatic
    fun log(level: LogLevel, tag: String, msg: String?, throwable: Throwable?) {
        when (level) {
            LogLevel.ERROR -> AppLogger.errorAppThrowable(tag, msg, throwable)
            LogLevel.Warn -> AppLogger.warnApp(tag, msg)
            LogLevel.INFO -> AppLogger.infoApp(tag, msg)
            else -> AppLogger.debugApp(tag, msg)
        }
    }
}
