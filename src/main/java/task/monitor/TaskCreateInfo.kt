package task.monitor

/**
 * Only the stack is required. The other fields default to 0 and an empty string.
 */
class TaskCreateInfo(
    /** Stack trace of task creation */
    private val stack: Throwable,
    /** Creation timestamp */
    private val threadId: Int = 0,
    /** Activity name during creation */
    private val activityName: String = ""
) {
    fun getActivityName(): String {
        return activityName
    }

    fun getThreadId(): Int {
        return threadId
    }

    fun getStack(): Throwable {
        return stack
    }
}
