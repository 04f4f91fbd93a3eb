/*
 * Wraps a Runnable or Callable in a FutureTask that tracks its lifecycle state, mirrors it into a
 * TaskInfo, and stays in TaskRegistry from construction until it completes, fails or is cancelled.
 * A pool calls enqueue(), then run(), which claims the task under the lock and runs execute().
 * FutureTask then ends the task in set() or setException(). Listeners read the stored result only
 * once the task has finished.
 */
package app.task

import app.task.monitor.TaskInfo
import app.thread.ThreadLog
import app.thread.ThreadPoolMonitor
import app.threadpool.apm.ThreadPoolTimingTask
import app.threadpool2.LightScheduledThreadPoolExecutor
import app.threadpool2.LightThreadPoolExecutor
import app.threadpool2.PoolException
import app.context.AppContext2
import app.debug.DebugConfig
import handler.ExceptionHandler
import reject.RejectListener
import task.monitor.TaskCreateInfo
import thread.monitor.TaskStatsMonitor
import java.util.concurrent.Callable
import java.util.concurrent.FutureTask

abstract class AbstractTask : FutureTask<Any?> {
    val threadPoolName: String
    var exeThreadPoolName: String = ""
        @Synchronized
        set(newExeThreadPoolName) {
            field = newExeThreadPoolName
        }
    val originTask: Any
    var taskId: Int = -1
    var taskName: String = ""
    /**
     * Holds the Callable's return value or the thrown exception; Runnable-built tasks never store
     * a value here on success, so it keeps defaultValue or a subclass's assignment.
     */
    var result: Any? = defaultValue
    var stackInfo = "empty_stack"
    val taskInfo: TaskInfo
    var monitor: TaskCreateInfo? = null

    @Volatile
    var state = TaskState.INIT
        @Synchronized
        set(taskState) {
            field = taskState
            taskInfo.taskState = taskState
        }
    private var postNotify = true
    private val storeResult: Boolean
    private var timeoutCallback: Runnable? = null

    /**
     * Read from timeoutMs at construction, so later changes to timeoutMs reach only new tasks.
     */
    var timeoutThreshold = timeoutMs
    var logEnabled = false

    fun onStart() {}

    fun onCompletion() {}

    companion object {
        val defaultValue = Unit
        var timeoutMs = 5000L
    }

    /**
     * assignTaskId() must come before building TaskInfo and before registering, since both use
     * taskId.
     */
    constructor(runnable: Runnable, originTask: Any, taskName: String, threadPoolName: String) : super(runnable, null) {
        this.originTask = originTask
        assignTaskId()
        this.taskName = taskName
        this.taskInfo = TaskInfo(taskId, threadPoolName)
        this.threadPoolName = threadPoolName
        this.exeThreadPoolName = threadPoolName
        if (originTask !is ThreadPoolTimingTask) {
            TaskRegistry.register(this)
        }
        this.storeResult = false
    }

    constructor(callable: Callable<Any>, originTask: Any, taskName: String, threadPoolName: String) : super(callable) {
        this.originTask = originTask
        assignTaskId()
        this.taskName = taskName
        this.taskInfo = TaskInfo(taskId, threadPoolName)
        this.threadPoolName = threadPoolName
        this.exeThreadPoolName = threadPoolName
        if (originTask !is ThreadPoolTimingTask) {
            TaskRegistry.register(this)
        }
        this.storeResult = true
    }

    open fun setPostNotify(notify: Boolean): AbstractTask = apply {
        this.postNotify = notify
    }

    open fun setExceptionHandler(exceptionHandler: ExceptionHandler) = this

    open fun setRejectListener(rejectTaskListener: RejectListener) = this

    open fun enqueue(): AbstractTask = apply {
        state = TaskState.INQUEUE
        taskInfo.markEnqueued()
    }

    /**
     * ScheduledTask reaches here only after its wrapped future was cancelled, so c is taken as
     * true. A task past RUNNING keeps its state. A task not yet started bumps the pending counter
     * of the Light pool it was to run on. On success the task becomes CANCELED and leaves both
     * that pool and the registry.
     */
    @Synchronized
    override fun cancel(mayInterruptIfRunning: Boolean): Boolean {
        val c = if (this !is ScheduledTask) {
            super.cancel(mayInterruptIfRunning)
        } else {
            true
        }
        if (state > TaskState.RUNNING) return c
        if (state <= TaskState.INQUEUE) {
            val threadName = if (threadPoolName == exeThreadPoolName) {
                threadPoolName
            } else {
                exeThreadPoolName
            }
            val threadPool = ThreadPoolMonitor.findThreadPool(threadName)
            if (threadPool is LightThreadPoolExecutor) {
                threadPool.pendingCounter.incrementAndGet()
            } else if (threadPool is LightScheduledThreadPoolExecutor) {
                threadPool.getPendingCountRef().incrementAndGet()
            }
        }
        if (c) {
            state = TaskState.CANCELED
            ThreadPoolMonitor.findThreadPool(exeThreadPoolName)?.remove(this)
            TaskRegistry.unregister(taskId)
        }
        return c
    }

    /**
     * Debug builds rethrow; otherwise the failure is reported with the task and pool names.
     */
    fun handleException(e: Throwable) {
        if (DebugConfig.isDebug)
            throw RuntimeException("线程池任务发生异常, taskName = $taskName, threadPoolName= $threadPoolName", e)
        AppContext2.exceptionReporter().report(PoolException("线程池任务发生异常, taskName = $taskName, threadPoolName= $threadPoolName, 异常类型为${e.javaClass.canonicalName}", e))
    }

    override fun run() {
        // Only the first caller runs the task; a second run() on a running or finished task
        // returns at once.
        synchronized(this) {
            if (state >= TaskState.RUNNING) return
            state = TaskState.RUNNING
        }
        if (!DebugConfig.isDebug) {
            execute()
        } else {
            // In debug builds the run is timed and logged when logEnabled is set. It is also
            // logged as a long task when the pool is not one ThreadPoolMonitor knows and it took
            // at least the threshold. Either log clears the task's stats.
            val startTs = System.currentTimeMillis()
            execute()
            val timeCost = (System.currentTimeMillis() - startTs).toInt()
            var shouldRemoveRecord = false
            if (logEnabled) {
                shouldRemoveRecord = true
                TaskStatsMonitor.logTask("exe-info", threadPoolName, taskName, timeCost)
            }
            if (!ThreadPoolMonitor.getKnownPoolNames().contains(threadPoolName) && timeCost >= AppContext2.monitorConfig().longTaskThreshold()) {
                shouldRemoveRecord = true
                TaskStatsMonitor.logTask("long-task", threadPoolName, taskName, timeCost)
            }
            if (shouldRemoveRecord) {
                TaskStatsMonitor.removeStats(taskName)
            }
        }
        timeoutCallback?.let {
            AppContext2.handler().removeCallbacks(it)
            timeoutCallback = null
        }
    }

    /**
     * The default runs FutureTask's body, which ends in set() or setException().
     */
    open fun execute() {
        super.run()
    }

    // region -------------------------------------------------Callback---------------------------------------------------

    /**
     * 增加的callback (注意：可能会丢失结果)
     */
    open fun addListener(callback: TaskCallback): AbstractTask = apply {
        // The callback fires only on an already finished task; otherwise it is not kept.
        if (isCompleted()) {
            notifyListener2(callback)
        }
    }

    /**
     * @return task is completed or cancel
     */
    @Synchronized
    fun isCompleted(): Boolean {
        return state == TaskState.COMPLETE || state == TaskState.EXCEPTION || state == TaskState.CANCELED
    }

    /**
     * 这里可能会给两次结果 (注意：可能会丢失结果)
     */
    private fun notifyListener2(listener: TaskCallback) {
        // A stored Throwable goes to onError, anything else to onSuccess; if onSuccess throws,
        // onError also gets that exception.
        try {
            (result as? Throwable)?.let {
                listener.onError(it)
                return
            }
            listener.onSuccess(result)
        } catch (e: Throwable) {
            listener.onError(e)
            ThreadLog.fail("Exception occurs in notifyListener(), excepton = ${e.javaClass.canonicalName}, cause: ${e.cause}, message: ${e.message}")
        }
    }

    @Synchronized
    public override fun set(v: Any?) {
        // COMPLETE is set before super.set so threads woken by it already see the final state.
        state = TaskState.COMPLETE
        super.set(v)
        if (storeResult) {
            result = v
        }
        // When postNotify is true (the default), onCompletion is posted through AppContext2
        // instead of running on this thread.
        if (postNotify) {
            AppContext2.post {
                onCompletion()
            }
        } else {
            onCompletion()
        }
        TaskRegistry.unregister(taskId)
    }

    public override fun setException(throwable: Throwable) {
        super.setException(throwable)
        state = TaskState.EXCEPTION
        result = throwable
        TaskRegistry.unregister(taskId)
        // This runs last, after the state and registry updates; in debug builds it throws out of
        // FutureTask.run, which skips the rest of run().
        handleException(throwable)
    }

    /**
     * 对于ThreadPoolTimingTask，保持相同的taskid
     */
    fun assignTaskId() {
        // Timing tasks keep their current taskId, and the constructors also skip registering them.
        if (originTask is ThreadPoolTimingTask) {
            return
        }
        taskId = TaskRegistry.nextId()
    }

    fun isInThreadPool(poolName: String) = this.threadPoolName == poolName
}
