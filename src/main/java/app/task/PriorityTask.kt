/*
 * Adds a priority to AbstractTask so tasks can be ordered in a priority queue. Builder-style
 * wrappers return PriorityTask so calls can be chained.
 */
package app.task

import app.extra.TaskExtra
import app.task.monitor.Priority2
import handler.ExceptionHandler
import reject.RejectListener
import java.util.concurrent.Callable

class PriorityTask : AbstractTask, Comparable<PriorityTask> {
    private var priority = Priority2.NORMAL
    var extra: TaskExtra? = null

    constructor(callable: Callable<Any>, taskName: String, threadPoolName: String)
            : super(callable, callable, taskName, threadPoolName)

    /**
     * Runnables don't store a result on completion, so the value given here (or Unit) is what
     * listeners receive.
     */
    constructor(runnable: Runnable, taskName: String, threadPoolName: String, result: Any? = null)
            : super(runnable, runnable, taskName, threadPoolName) {
        this.result = result ?: defaultValue
    }

    fun addCallback(callback: TaskCallback) = apply {
        super.addListener(callback)
    }

    fun withPostNotify(notify: Boolean) = apply {
        super.setPostNotify(notify)
    }

    fun withExceptionHandler(exceptionHandler: ExceptionHandler) = apply {
        super.setExceptionHandler(exceptionHandler)
    }

    fun setPriority(priority: Priority2) = apply {
        this.priority = priority
        taskInfo.priority = priority
    }

    fun withRejectListener(rejectTaskListener: RejectListener) = apply { super.setRejectListener(rejectTaskListener) }

    fun submit() = apply { super.enqueue() }

    override fun compareTo(other: PriorityTask) = comparePriority(other)

    /**
     * A larger Priority2 ordinal compares as smaller. If this has ordinal 1 and other has ordinal
     * 3, the result is 2, so this sorts after other in an ascending queue.
     */
    fun comparePriority(other: PriorityTask) = other.priority.ordinal - priority.ordinal
}
