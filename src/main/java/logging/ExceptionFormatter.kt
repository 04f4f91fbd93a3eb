package logging

import java.io.PrintWriter
import java.io.StringWriter

/**
 * Formats a throwable for the log: its class, message and stack trace, causes included.
 */
object ExceptionFormatter {
    @JvmStatic
    fun format(e: Throwable): String = StringWriter().also { e.printStackTrace(PrintWriter(it)) }.toString()
}
