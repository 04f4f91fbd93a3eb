package logging

import android.util.Log

/**
 * Formats a throwable for the log: its class, message and stack trace, causes included.
 */
object ExceptionFormatter {
    @JvmStatic
    fun format(e: Throwable): String = Log.getStackTraceString(e)
}
