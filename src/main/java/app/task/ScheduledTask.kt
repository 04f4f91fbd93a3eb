/*
 * Wraps a RunnableScheduledFuture so it runs through AbstractTask's state tracking, while the
 * wrapped future keeps the scheduling, delay, result and cancellation. The wrapper delegates its
 * get, delay, done and cancel checks to that future.
 */
package app.task

import java.util.concurrent.Delayed
import java.util.concurrent.RunnableScheduledFuture
import java.util.concurrent.TimeUnit

class ScheduledTask(
    originTask: Any,
    private val scheduledFuture: RunnableScheduledFuture<Any?>,
    taskName: String,
    threadPoolName: String
) :
    AbstractTask(scheduledFuture, originTask, taskName, threadPoolName), RunnableScheduledFuture<Any?> {
    var reschedulable = false

    override fun run() {
        // A periodic future puts this same task back in the queue once a run has finished, so the
        // next run finds it RUNNING: it returns to the queue's state before it runs again.
        if (isPeriodic() && state == TaskState.RUNNING) state = TaskState.INQUEUE
        super.run()
    }

    /**
     * Runs the wrapped future rather than FutureTask.run, so the wrapper's set() is not reached
     * and state stays RUNNING after each run.
     */
    override fun execute() {
        scheduledFuture.run()
    }

    override fun get(): Any? {
        return scheduledFuture.get()
    }

    override fun get(timeout: Long, unit: TimeUnit?): Any? {
        return scheduledFuture.get(timeout, unit)
    }

    override fun getDelay(unit: TimeUnit): Long {
        return scheduledFuture.getDelay(unit)
    }

    /**
     * Two ScheduledTasks defer to the order of their wrapped futures; other Delayed values compare
     * by remaining nanoseconds, so 3 ms against 5 ms gives -1. A null argument fails on the !!
     * operator.
     */
    fun compareDelay(delayed: Delayed?): Int {
        if (this == delayed) {
            return 0
        }
        if (delayed is ScheduledTask) {
            return scheduledFuture.compareTo(delayed.scheduledFuture)
        }
        val diff = getDelay(TimeUnit.NANOSECONDS) - delayed!!.getDelay(TimeUnit.NANOSECONDS)
        return if (diff < 0) -1 else if (diff > 0) 1 else 0
    }

    override fun compareTo(other: Delayed?) = compareDelay(other)

    /**
     * AbstractTask's bookkeeping runs only when the wrapped future was actually cancelled.
     */
    override fun cancel(mayInterruptIfRunning: Boolean): Boolean {
        val result = scheduledFuture.cancel(mayInterruptIfRunning)
        if (result) {
            super.cancel(mayInterruptIfRunning)
        }
        return result
    }

    override fun isCancelled() = scheduledFuture.isCancelled

    override fun isDone() = scheduledFuture.isDone

    override fun isPeriodic() = scheduledFuture.isPeriodic

    /**
     * A cancelled task does not run again.
     */
    public override fun runAndReset(): Boolean {
        if (state == TaskState.CANCELED) {
            return false
        }
        return super.runAndReset()
    }

    fun submit() = apply { super.enqueue() }
}
