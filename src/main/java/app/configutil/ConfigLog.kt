package app.configutil

import app.util.Logger

/**
 * Log lines of the config store.
 */
object ConfigLog {
    private const val TAG = "ConfigStore"

    fun debug(msg: String) = Logger.logDebug(TAG, msg)

    fun reportError(where: String, e: Throwable) = Logger.logErrorWithCause(TAG, where, e)
}
