/*
 * A final Exception subclass that adds nothing beyond its message text.
 */
package task.monitor

class ReportException(message: String) : Exception(message)
