package task.monitor

/**
 * Reported when a pool task runs longer than the pool's long-task threshold; carries the task's description.
 */
class LongTaskException(message: String) : Exception(message)
