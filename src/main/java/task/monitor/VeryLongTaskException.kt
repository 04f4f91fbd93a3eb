package task.monitor

/**
 * Reported when a pool task runs longer than the very-long-task threshold; carries the task's description.
 */
class VeryLongTaskException(message: String) : Exception(message)
