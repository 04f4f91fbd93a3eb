package task.monitor

/**
 * Reported when a pool task runs longer than the long-IO threshold; carries the task's description.
 */
class LongIoTaskException(message: String) : Exception(message)
