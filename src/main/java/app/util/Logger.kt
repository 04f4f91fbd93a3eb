/*
 * Static logging facade that forwards each tag and message, plus any Throwable, to AppLogger at
 * debug, info, warning or error level. @JvmStatic lets Java callers reach the methods without the
 * INSTANCE field.
 */
package app.util

import logging.AppLogger

object Logger {
    @JvmStatic
    fun logDebug(
        tag: String,
        msg: String?,
    ) {
        AppLogger.debugApp(tag, msg)
    }

    @JvmStatic
    fun logWarning(
        tag: String,
        message: String?,
    ) {
        AppLogger.warnApp(tag, message)
    }

    @JvmStatic
    fun logErrorWithCause(
        tag: String,
        msg: String?,
        e: Throwable?,
    ) {
        AppLogger.errorAppThrowable(tag, msg, e)
    }

    @JvmStatic
    fun logException(
        tag: String,
        e: Throwable?,
    ) {
        AppLogger.errorAppStack(tag, e)
    }

    @JvmStatic
    fun logException(
        tag: String,
        msg: String?,
        e: Throwable?,
    ) {
        AppLogger.errorAppThrowable(tag, msg, e)
    }

    @JvmStatic
    @JvmOverloads
    fun logError(
        tag: String,
        msg: String?,
        e: Throwable? = null,
    ) {
        AppLogger.errorAppThrowable(tag, msg, e)
    }

    @JvmStatic
    fun logInfo(
        tag: String,
        message: String?,
    ) {
        AppLogger.infoApp(tag, message)
    }

    @JvmStatic
    fun logVerbose(
        tag: String,
        msg: String?,
    ) {
        AppLogger.warnApp(tag, msg)
    }
}
