package app.task

/**
 * Life of a pool task, in order: states after RUNNING are final.
 */
enum class TaskState {
    INIT, INQUEUE, RUNNING, COMPLETE, EXCEPTION, CANCELED
}
