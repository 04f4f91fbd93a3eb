package app.common

/**
 * A time label for the chat list, and how many milliseconds until it must be redrawn (null when it
 * no longer changes).
 */
data class FirstLoadSequences(val text: String, val refreshDelayMs: Long?)
