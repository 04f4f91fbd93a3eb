package reject

/**
 * Told when a pool rejects a task.
 */
interface RejectListener
