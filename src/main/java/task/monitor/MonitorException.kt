/*
 * An open Exception subclass holding only a message, so other exceptions may extend it.
 */
package task.monitor

open class MonitorException(message: String) : Exception(message)
