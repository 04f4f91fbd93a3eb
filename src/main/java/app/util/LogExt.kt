package app.util

/** Logs under this string as the tag. */
fun String.logDebug(msg: String) = Logger.logDebug(this, msg)

fun String.logInfo(msg: String) = Logger.logInfo(this, msg)

fun String.logVerbose(msg: String) = Logger.logVerbose(this, msg)
