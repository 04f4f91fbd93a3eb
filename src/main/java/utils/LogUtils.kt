package utils

import app.util.Logger

/** Short log calls of the map screen, written to the app log. */
object LogUtils {
    @JvmStatic
    fun d(tag: String, msg: String) = Logger.logDebug(tag, msg)

    @JvmStatic
    fun e(tag: String, msg: String) = Logger.logError(tag, msg)
}
