/*
 * Runs tasks on a ThreadPoolExecutor that wraps each incoming Runnable in a PriorityTask and
 * records how long tasks wait in the queue and how long they run. Submissions go through
 * wrapAndEnqueue, which stamps priority, callbacks and an optional trace monitor, then enqueue.
 * Enqueue may place the task straight into the queue for an idle worker. beforeExecute and
 * afterExecute, both synchronized on the executor, update the counters and sliding windows that
 * the getters turn into averages and ratios. Slow tasks with a captured creation stack are
 * reported through AppContext2's reporter or written by TaskStatsManager. Shutdown and the
 * termination queries are neutralised unless shutdownAllowed is set.
 */
package app.threadpool2

import app.context.AppContext2
import com.briravio.REDcity.redcity.BuildConfig
import app.extra.TaskExtra
import app.naming.NamedTask
import app.rejectpolicy.IRejectPolicy
import app.task.AbstractTask
import app.task.PriorityTask
import app.task.TaskCallback
import reject.RejectListener
import app.task.monitor.Priority2
import app.task.monitor.TaskInfo
import app.threadpool.SingleThreadPoolConfig
import app.threadpool.ThreadPools
import app.thread.ThreadLog
import app.thread.ThreadPoolMonitor
import app.thread.ThreadUtils
import data.window.InitialCapacityQueue
import data.window.CapacityQueue
import data.window.SlidingWindowStats
import task.monitor.LongIoTaskException
import task.monitor.LongTaskException
import task.monitor.VeryLongTaskException
import task.monitor.SingleTaskExeInfo
import task.monitor.TaskCreateInfo
import task.monitor.TaskStatsManager
import java.util.concurrent.BlockingQueue
import java.util.concurrent.Callable
import java.util.concurrent.Future
import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.RunnableFuture
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * Implements ThreadPoolTask so pools can be ordered by name via compareTo.
 */
class LightThreadPoolExecutor : ThreadPoolExecutor, ThreadPoolTask {

    private val threadPoolName: String
    private var stackReportEnabled: Boolean = false
    private var sentryEnabled: Boolean = false
    /**
     * Execution time in ms at or above which a slow task is written to the report file;
     * setReportThreshold keeps it at 200 or more.
     */
    private var reportThreshold: Int = 1000

    /**
     * completedTaskCount 表示所有完成的任务数。
     * shortTaskCount、mediumTaskCount、longTaskCount 按执行耗时分别统计 <20ms、20~100ms、>100ms 的任务。
     * recordedTaskCount 统计排队时间不少于 20ms 的任务。
     */
    @Volatile
    private var longTaskCount: Int = 0

    @Volatile
    private var shortTaskCount: Int = 0

    @Volatile
    private var completedTaskCount: Int = 0

    /**
     * Incremented together with completedTaskCount whenever AppContext2.countAllTasks is false at
     * finish time.
     */
    @Volatile
    private var uncountedTaskCount: Int = 0

    /**
     * Gates setCorePoolSize and setMaximumPoolSize; when false, resize calls are silently ignored.
     */
    private var resizable: Boolean = true
    /**
     * Starts false, so shutdown and shutdownNow do nothing unless it is changed.
     */
    private var shutdownAllowed: Boolean = false
    /**
     * When false, beforeExecute and afterExecute return at once, so no counter, window or report
     * is updated.
     */
    private var statsEnabled: Boolean = true

    /**
     * Bumped once per wrapAndEnqueue call, including calls reached through execute.
     */
    @Volatile
    private var submittedCount: Int = 0

    /**
     * Counts tasks between beforeExecute and afterExecute. It is kept separately from
     * ThreadPoolExecutor.getActiveCount, and enqueue compares it with poolSize.
     */
    @Volatile
    private var activeCount: AtomicInteger = AtomicInteger(0)

    /**
     * Not changed inside this class; pendingCounter hands out the live counter so other code can
     * update it.
     */
    @Volatile
    private var pendingCount: AtomicInteger = AtomicInteger(0)

    @Volatile var recordedTaskCount: Int = 0
        private set
    /**
     * Counts tasks whose queue wait reached 200 ms, measured in recordTaskStats rather than from
     * execution time.
     */
    @Volatile var veryLongTaskCount: Int = 0
        private set
    /**
     * Sum of the rounded queue-wait milliseconds of recorded tasks; recordedTaskTime divides it by
     * recordedTaskCount.
     */
    private var totalRecordedTime: Long = 0
    @Volatile private var maxRecordedTime: Int = 0

    /**
     * Holds the queue passed to the constructor; queueSize, queueCapacity and enqueue read it
     * directly.
     */
    private val workQueue: BlockingQueue<Runnable>
    private val ioPool: Boolean  // 是否为超长的 IO 任务线程池
    /**
     * Execution time in ms at or above which a LongTaskException is reported; setLongTaskThreshold
     * keeps it at 500 or more.
     */
    private var stackReportThreshold2: Int = 10000
    /**
     * Sum of execution milliseconds for tasks of this pool that had a non-zero run duration.
     */
    @Volatile private var totalTaskTime: Int = 0

    private val shortWindow: SlidingWindowStats = SlidingWindowStats(15, 10)  // 只统计 InQueueDurationInNs >= 20ms 的 TaskWindow
    private val taskWindow = SlidingWindowStats(15, 50)  // 该统计任务池中所有任务的耗时

    /**
     * Largest single execution time in ms seen by afterExecute for this pool's tasks.
     */
    @Volatile private var maxExecTime: Int = 0
    @Volatile private var mediumTaskCount: Int = 0



    /**
     * The lambda makes the effective maximum max(maximumPoolSize, corePoolSize); for example, core
     * 4 and max 2 gives a maximum of 4. keepAliveTime is in seconds and clamped to at least 0.
     */
    constructor(threadPoolName: String, corePoolSize: Int, maximumPoolSize: Int, keepAliveTime: Long,
                workQueue: BlockingQueue<Runnable>,threadFactory: ThreadFactory, rejectPolicy: RejectedExecutionHandler): super(corePoolSize, Math.max(maximumPoolSize, {
        val defaultMaxPoolSize = maximumPoolSize
        if (maximumPoolSize < corePoolSize){ corePoolSize } else { defaultMaxPoolSize } }()),
            Math.max(0, keepAliveTime), TimeUnit.SECONDS, workQueue, threadFactory, rejectPolicy) {
        this.threadPoolName = threadPoolName
        this.workQueue = workQueue
        // IO pools are recognised only by an exact name match, which selects the IO threshold in
        // recordLongTaskStack.
        this.ioPool = threadPoolName == ThreadPools.longIoName
        if (keepAliveTime > 0) {
            // The override below ignores the argument and enables core timeout only when
            // keep-alive is positive.
            this.allowCoreThreadTimeOut(true)
        }

        // Must run after workQueue is assigned, because initialQueueCapacity2 reads it; the sizes
        // repeat the same core-versus-max clamp.
        config = SingleThreadPoolConfig(threadPoolName, corePoolSize, corePoolSize,
              if (maximumPoolSize < corePoolSize) corePoolSize else maximumPoolSize,
                keepAliveTime, initialQueueCapacity2);
    }

    /**
     * Starts with the cold-start core size as the core pool size and raises the maximum to at
     * least that size.
     */
    constructor(threadPoolName: String, singleThreadPoolConfig: SingleThreadPoolConfig, workQueue: InitialCapacityQueue,
                threadFactory: ThreadFactory, rejectPolicy: RejectedExecutionHandler):
        super(singleThreadPoolConfig.getColdStartCoreSize(), Math.max(singleThreadPoolConfig.getMaxPoolSize(), singleThreadPoolConfig.getColdStartCoreSize()), singleThreadPoolConfig.getKeepAliveTime(), TimeUnit.SECONDS,
            workQueue, threadFactory, rejectPolicy) {

        this.threadPoolName = threadPoolName
        this.workQueue = workQueue
        this.ioPool = threadPoolName == ThreadPools.longIoName

        if (singleThreadPoolConfig.getKeepAliveTime() > 0) {
            this.allowCoreThreadTimeOut(true)
        }

        this.config = singleThreadPoolConfig
        // Runs after config is set; both thresholds are clamped and sentry tracing is decided from
        // the pool name.
        applyConfig(singleThreadPoolConfig)
    }

    private var config: SingleThreadPoolConfig

    override fun getThreadPoolConfig(): SingleThreadPoolConfig {
        return this.config
    }

    val activeCount2: Int
        get() = activeCount.get()

    val maxRecordedTime2: Int
        get() = maxRecordedTime

    /**
     * Returns the bounded capacity for a CapacityQueue, 0 for a SynchronousQueue (which holds
     * nothing), and -1 when the capacity is unknown.
     */
    val queueCapacity: Int
        get() {
            val q = getWorkQueue()
            if (q is CapacityQueue<*>) {
                return q.capacity()
            }
            if (q is SynchronousQueue<*>) {
                return 0
            }
            return -1
        }

    val taskAverage: Int
        get() {
            return taskWindow.average()
        }

    @get:Synchronized val longWindowAverage: Int
        get() {
            return shortWindow.average()
        }

    val longWindowMax: Int
        get() {
            return shortWindow.getMax()
        }

    /**
     * Percentage of completed tasks that waited at least 20 ms; for example, 3 recorded out of 40
     * completed gives 100*3/40f = 7.5 before rounding.
     */
    @get:Synchronized val recordedRatio: Float
        get() {
            if (completedTaskCount == 0) {
                return 0F
            }
            val ratio = 100 * recordedTaskCount /( 1f * completedTaskCount)
            return ThreadUtils.roundToTenths(ratio)
        }

    /**
     * Same formula as recordedRatio, but not synchronized.
     */
    val longRatio: Float get() { // 整个线程池中超过 100ms 的任务占比
        if (completedTaskCount == 0) {
            return 0F
        }
        val longRatio = 100 * longTaskCount / (1F * completedTaskCount)
        return ThreadUtils.roundToTenths(longRatio)
    }

    /**
     * Returns the counter itself, not a snapshot.
     */
    val pendingCounter: AtomicInteger get() = pendingCount

    val maxExecTime2: Int get() = maxExecTime

    /**
     * Because the setters clamp, config values below 200 or 500 are raised to those floors.
     */
    private fun applyConfig(config: SingleThreadPoolConfig) {
        setReportThreshold(config.getMinRunTimeForReportStack())
        setLongTaskThreshold(config.getMinRunTimeForReportSentry())
        sentryEnabled = ThreadPoolMonitor.shouldTrace(threadPoolName)
    }

    /**
     * ThreadPoolExecutor rejects enabling core timeout with a zero keep-alive, so that case is
     * skipped. Any value, even false, enables timeout when keep-alive is positive.
     */
    override fun allowCoreThreadTimeOut(value: Boolean) {
        val keepAliveTime = getKeepAliveTime(TimeUnit.SECONDS)
        if (keepAliveTime <= 0) {
            return
        }
        super.allowCoreThreadTimeOut(true)
    }

    /**
     * Synchronized so that the counters, windows and totals are updated as one unit per finished
     * task.
     */
    @Synchronized override fun afterExecute(r: Runnable, t: Throwable?) {
        if (!statsEnabled) {
            return
        }

        // Decremented before the type check, so the count stays balanced with beforeExecute even
        // for runnables that are not AbstractTask.
        activeCount.getAndDecrement()

        // In debug builds a non-AbstractTask throws; in release builds it is skipped silently
        // after the active count is adjusted.
        val ti = if(r is AbstractTask) { r } else {
            if (BuildConfig.DEBUG) {
                throw RuntimeException("LightThreadPoolExecutor.afterExecute, runnable is not ITaskInfo")
            }
            return
        }

        ti.taskInfo.markFinished()
        // Counts every finished AbstractTask, including tasks from other pools and tasks with zero
        // duration.
        completedTaskCount++
        if (AppContext2.countAllTasks == false) {
            uncountedTaskCount++
        }

        val executionDurationInNs = ti.taskInfo.runDurationInNs
        // A zero duration skips the buckets, windows and slow-task reporting for this task.
        if (executionDurationInNs == 0L) {
            return
        }
        // Nanoseconds are truncated to whole ms; for example, 19,999,999 ns becomes 19 and falls
        // into the short bucket.
        val exeTime = (executionDurationInNs / (1000 * 1000)).toInt()
        // Only tasks tagged with this pool's name feed the buckets and averages, while foreign
        // tasks still reach recordLongTaskStack below.
        if (ti.isInThreadPool(this.threadPoolName)) {
            // Exactly 100 ms and exactly 20 ms both count as medium.
            if (exeTime > 100) {
                longTaskCount++
            } else if (exeTime < 20) {
                shortTaskCount++
            } else {
                mediumTaskCount++
            }

            recordTaskStats(ti.taskInfo)
            taskWindow.addValue(exeTime)
            totalTaskTime += exeTime
            if (exeTime > maxExecTime) {
                maxExecTime = exeTime
            }
        } else if (BuildConfig.DEBUG) {
            ThreadLog.debug("LightThreadPoolExecutor.afterExecute(), 非本线程池任务，不统计，" +
                    "threadPoolName = ${ti.threadPoolName}, mThreadPoolName = ${this.threadPoolName}");
        }

        recordLongTaskStack(exeTime, ti.monitor)

    }

    /**
     * Returns false immediately without waiting, consistent with shutdown being disabled.
     */
    override fun awaitTermination(timeout: Long, unit: TimeUnit?): Boolean {
        return false
    }

    val uncountedTaskCount2 : Int
        get() = uncountedTaskCount

    /**
     * Marks the start time that afterExecute later turns into runDurationInNs.
     */
    @Synchronized override fun beforeExecute(t: Thread, r: Runnable) {
        if (!statsEnabled) {
            return
        }

        activeCount.getAndIncrement()
        if (r is AbstractTask) {
            r.taskInfo.markStarted()
        } else if (BuildConfig.DEBUG){
            throw RuntimeException("LightThreadPoolExecutor.beforeExecute, runnable is not ITaskInfo")
        }
    }

    val completedTaskCount2: Int
        get() = completedTaskCount

    /**
     * Routes every plain execute call through wrapping and counting; executeDirect is the
     * unwrapped path.
     */
    override fun execute(command: Runnable) {
        wrapAndEnqueue(command);
    }

    val longTaskCount2: Int
        get() {
            return longTaskCount
        }


    val mediumTaskCount2: Int
        get() {
            return mediumTaskCount
        }

    val shortTaskCount2: Int
        get() {
            return shortTaskCount
        }

    val poolName: String
        get() {
            return threadPoolName
        }

    val queueSize: Int
        get() {
            return workQueue.size
        }

    val submittedCount2: Int
        get() = submittedCount

    /**
     * Only an IRejectPolicy handler keeps a count; any other handler reports 0.
     */
    val rejectCount: Int
        get() {
            if (getRejectedExecutionHandler() is IRejectPolicy) {
                val policy = getRejectedExecutionHandler() as IRejectPolicy
                return policy.rejectCount
            }
            return 0
        }

    fun getTaskName(task: Any): String {
        if (task is NamedTask) {
            val namedRunnable = task as NamedTask
            return namedRunnable.name
        } else {
            return ""
        }
    }

    fun getWorkQueue(): BlockingQueue<Runnable> {
        return workQueue
    }

    val initialQueueCapacity2: Int
        get() {
            if (workQueue is InitialCapacityQueue) {
                return (workQueue as InitialCapacityQueue).initialCapacity()
            } else {
                return 0
            }
        }

    /**
     * Finishing a task means calling submit on it while holding the lock of the companion object,
     * so these submits run one at a time; runnables that are not PriorityTask are ignored.
     */
    object TaskFinisherAction : Function1<Runnable, Unit> {
        override fun invoke(task: Runnable) {
            finishTask(task)
        }

        fun finishTask(task: Runnable) {
            if(task is PriorityTask) {
                synchronized(LightThreadPoolExecutor) {
                    task.submit()
                }
            }
        }
    }

    /**
     * Hands the task to ThreadPoolExecutor.execute without wrapping, counting or the idle-worker
     * shortcut.
     */
    fun executeDirect(task: Runnable) {
        super.execute(task)
    }

    /**
     * When stackMode is non-zero and a worker looks idle, the task is offered straight to the
     * queue so a waiting thread picks it up. Idle here means the queue is empty and poolSize is
     * above the active count.
     */
    fun enqueue(task: PriorityTask) {
        if (AppContext2.stackMode != 0) {
            val ac = activeCount2
            if (workQueue.size == 0 && poolSize > 0 && poolSize > ac) {  // 队列中没有在排队的任务
                if (workQueue.offer(task)) { // 往队列中插入任务
                    // If every worker exited between the check and the offer, the task is pulled
                    // back out and falls through to super.execute, so it is not left in the queue
                    // with no thread to run it.
                    if (poolSize == 0) {
                        workQueue.remove(task)
                    } else {
                        return  // 已有空闲线程，任务交由线程从队列中取出执行
                    }
                }
            }
        }

        // Also reached when offer fails, for example on a full queue or a SynchronousQueue with no
        // waiting taker.
        super.execute(task)
    }

    /**
     * An existing PriorityTask is reused with its own name and pool; other runnables are wrapped.
     * The returned task lets callers keep a handle to what was queued.
     */
    fun wrapAndEnqueue(task: Runnable, callback: TaskCallback? = null, priority: Priority2 = Priority2.NORMAL,
                       monitorEnabled: Boolean = true, rejectPolicy: RejectListener? = null,
                       extra: TaskExtra? = null): PriorityTask {
        incrementSubmittedCount()
        val priorityTask = if (task is PriorityTask) {
            task
        } else {
            PriorityTask(task, getTaskName(task), threadPoolName)
        }
        if (callback != null) {
            priorityTask.addCallback(callback)
        }
        if (rejectPolicy != null) {
            priorityTask.withRejectListener(rejectPolicy)
        }
        if (extra != null) {
            priorityTask.extra = extra
        }
        priorityTask.apply { logEnabled = monitorEnabled }.setPriority(priority)
        // monitor stays null unless a reporting path is enabled. recordLongTaskStack then
        // returns immediately.
        if (stackReportEnabled || sentryEnabled) {
            priorityTask.monitor = ThreadPoolMonitor.createThreadTrace(threadPoolName, priorityTask.taskId)
        }
        enqueue(priorityTask)
        return priorityTask
    }

    @Synchronized fun incrementSubmittedCount() {
        submittedCount += 1
    }

    /**
     * For example, 150 becomes 200, while 1500 is kept.
     */
    fun setReportThreshold(aThreshold: Int) {
        reportThreshold = if (aThreshold <= 200) 200 else aThreshold
    }

    /**
     * Waits under 20 ms are ignored. For example, 25,340,000 ns becomes 25.34, is rounded, and
     * then truncated to 25 ms before being added to the window and the totals.
     */
    private fun recordTaskStats(monitor: TaskInfo)  {
        if (monitor.inQueueDurationInNs < (1000L * 1000)* 20) {
            return;
        }
        val ms = ThreadUtils.roundToTenths(monitor.inQueueDurationInNs * 1F / (1000 * 1000)).toInt()

        shortWindow.addValue(ms)
        if (monitor.inQueueDurationInNs >= (1000L * 1000)* 200) {
            veryLongTaskCount += 1
        }

        recordedTaskCount += 1
        totalRecordedTime += ms
        if (ms > maxRecordedTime) {
            maxRecordedTime = ms
        }
    }

    /**
     * Does nothing without a monitor carrying a creation stack. A whitelist hit returns from the
     * whole method, which also skips any later file record or LongTaskException. For example, a
     * 12,000 ms non-IO task with stack reporting on is written to file (at or above 1000) and also
     * reported (at or above 10,000).
     */
    fun recordLongTaskStack(taskExeTime: Int, creationInfo: TaskCreateInfo?) {
        if (creationInfo == null || creationInfo.getStack() == null) {
            return;
        }

        val sd = AppContext2
        if (sentryEnabled) {
            if (ioPool && taskExeTime >= sd.longIoThreshold()) {
                val simpleInfo = TaskStatsManager.describeSlowTask(taskExeTime, threadPoolName, creationInfo.getStack())
                if (isUnreported(simpleInfo, taskExeTime)) {
                    return
                }

                if (BuildConfig.DEBUG) {
                    ThreadLog.debug("recordLongTaskStack(), 4, 上报LongIoTaskException到sentry, taskExeTime = ${taskExeTime}")
                }
                sd.reporter().report(LongIoTaskException(simpleInfo));
            }


            // Non-IO pools use the very-long threshold; IO pools use only the long-IO threshold
            // above.
            if (!ioPool && taskExeTime >= sd.veryLongThreshold()) {
                val simpleInfo = TaskStatsManager.describeSlowTask(taskExeTime, threadPoolName, creationInfo.getStack())
                if (isUnreported(simpleInfo, taskExeTime)) {
                    return
                }

                if (BuildConfig.DEBUG) {
                    ThreadLog.debug("recordLongTaskStack(), 5, 上报VeryLongTaskException到sentry, taskExeTime = ${taskExeTime}")
                }
                sd.reporter().report(VeryLongTaskException(simpleInfo));
            }
        }

        // 以下为文件形式记录所有耗时任务
        if (stackReportEnabled) {
            // 先记录到磁盘文档中，再上报到Sentry
            if (taskExeTime >= reportThreshold) {
                if (isUnreported(ThreadUtils.throwableToString(creationInfo.getStack()), taskExeTime)) {
                    return;
                }

                // Without a caller location, the method returns and the LongTaskException check
                // below is also skipped.
                val stackLocation = TaskStatsManager.findCallerLocation(creationInfo.getStack()) ?: return

                if (BuildConfig.DEBUG) {
                    ThreadLog.debug("recordLongTaskStack(), 7, 记录长耗时任务到报告文件中, taskExeTime = ${taskExeTime}");
                    creationInfo.getStack().printStackTrace()
                }

                val info = SingleTaskExeInfo(stackLocation, creationInfo, taskExeTime, threadPoolName);
                TaskStatsManager.recordSingleTask(threadPoolName, info);
            }

            if (taskExeTime >= stackReportThreshold2) {
                val simpleInfo = TaskStatsManager.describeSlowTask(taskExeTime, threadPoolName, creationInfo.getStack())
                if (isUnreported(simpleInfo, taskExeTime)) {
                    return
                }

                if (BuildConfig.DEBUG) {
                    ThreadLog.debug("recordLongTaskStack(), 8, 上报LongTaskException到Sentry, taskExeTime = ${taskExeTime}");
                }
                AppContext2.reporter().report(LongTaskException(simpleInfo));
            }
        }
    }

    /**
     * Matches any whitelisted name as a substring of the message and stops at the first hit.
     */
    fun isUnreported(message: String, exeTime: Int) : Boolean {
        for (taskName in LightThreadPoolExecutor.unreportedTaskNames) {
            if (message.contains(taskName)) {
                if (BuildConfig.DEBUG) {
                    ThreadLog.debug("recordLongTaskStack(), 白名单中的耗时任务不上报, ${threadPoolName}taskExeTime = ${exeTime}");
                }
                return true
            }
        }
        return false
    }


    /**
     * Integer division of this pool's timed total by completedTaskCount, which also counts tasks
     * skipped by the timing branch; for example, 450 over 4 gives 112.
     */
    val averageTaskTime: Int
        get() {
            if (completedTaskCount == 0) {
                return 0
            }
            return totalTaskTime / completedTaskCount
        }

    @get:Synchronized val recordedTaskTime: Int
        get() {
            if (recordedTaskCount == 0) {
                return 0
            }
            return (totalRecordedTime / recordedTaskCount).toInt()
        }

    /**
     * Percentage of completed tasks whose queue wait reached 200 ms.
     */
    @get:Synchronized val veryLongTaskRatio: Float
        get() {
            if (completedTaskCount == 0) {
                return 0F
            }
            val ratio = 100 * veryLongTaskCount / (1F * completedTaskCount)
            return ThreadUtils.roundToTenths(ratio)
        }

    /**
     * These lifecycle queries always report a running pool.
     */
    override fun isTerminating(): Boolean {
        return false
    }

    override fun isShutdown(): Boolean {
        return false
    }

    override fun isTerminated(): Boolean {
        return false
    }

    /**
     * For example, 300 becomes 500, while 10,000 is kept.
     */
    fun setLongTaskThreshold(threshold: Int) {
        stackReportThreshold2 = if (threshold <= 500) 500 else threshold
    }

    /**
     * Passes through an argument that is already a RunnableFuture, so super.submit does not wrap a
     * PriorityTask in a second FutureTask when PriorityTask is one.
     */
    override fun <T : Any?> newTaskFor(runnable: Runnable?, value: T): RunnableFuture<T> {
        if (runnable is RunnableFuture<*>) {
            return runnable as RunnableFuture<T>
        }

        return super.newTaskFor(runnable, value)
    }

    override fun <T : Any?> newTaskFor(callable: Callable<T>?): RunnableFuture<T> {
        if (callable is RunnableFuture<*>) {
            return callable as RunnableFuture<T>
        }

        return super.newTaskFor(callable)
    }

    /**
     * Returns 0 without starting any thread, so threads are only created as tasks arrive.
     */
    override fun prestartAllCoreThreads(): Int {
        return 0
    }

    /**
     * Exceptions from the superclass, such as a core size above the maximum, are printed instead
     * of thrown.
     */
    override fun setCorePoolSize(size: Int) {
        if (resizable == false) return

        try {
            super.setCorePoolSize(size);
        } catch(ex: Exception) {
            ex.printStackTrace();
        }
    }

    /**
     * Non-positive values are ignored, which avoids the superclass exception for a zero keep-alive
     * while core timeout is allowed.
     */
    override fun setKeepAliveTime(time: Long, unit: TimeUnit?) {
        if (time <= 0) {
            return;
        }

        super.setKeepAliveTime(Math.max(0, time), unit)
    }

    /**
     * The new maximum is raised to at least the core size; for example, core 4 and a request of 2
     * gives 4.
     */
    override fun setMaximumPoolSize(newSize: Int) {
        if (resizable == false) return

        try {
            super.setMaximumPoolSize(Math.max(getCorePoolSize(), newSize))
        } catch(ex: Exception) {
            ex.printStackTrace();
        }
    }

    override fun shutdown() {
        if (shutdownAllowed) {
            super.shutdown()
        }
    }

    /**
     * Queued tasks are left in place and not returned.
     */
    override fun shutdownNow(): MutableList<Runnable> {
        if (shutdownAllowed) {
            return super.shutdownNow()
        }

        // just feign
        return ArrayList()
    }

    /**
     * super.submit then calls the overridden execute, which goes through wrapAndEnqueue and reuses
     * this PriorityTask.
     */
    override fun submit(task: Runnable): Future<*> {
        return super.submit(PriorityTask(task, getTaskName(task), threadPoolName))
    }

    override fun toString(): String {
        return "LightThreadPoolExecutor{" + "threadPoolName = " + getThreadPoolName() + '}'
    }

    val pendingTaskCount: Int
        get() {
            return pendingCount.get()
        }

    override fun getThreadPoolName(): String {
        return threadPoolName
    }

    override fun compareTo(other: ThreadPoolTask): Int {
        return ThreadPoolTask.ThreadPoolTaskDefaults.compareByName(this, other)
    }

    fun isNotWhitelisted(): Boolean {
        return ThreadPoolTask.ThreadPoolTaskDefaults.isNotWhitelisted(this)
    }

    override fun <T : Any?> submit(task: Callable<T>): Future<T> {
        // The unchecked casts assume PriorityTask produces the Future that super.submit returns.
        return super.submit(PriorityTask(task as Callable<Any>, getTaskName(task), threadPoolName)) as Future<T>
    }

    override fun <T : Any?> submit(task: Runnable, result: T): Future<T> {
        return super.submit(PriorityTask(task, getTaskName(task), threadPoolName, result)) as Future<T>
    }

    companion object {
        private val taskFinisher : Function1<Runnable, Unit> = TaskFinisherAction
        /**
         * Each name is matched as a substring of the slow-task description or stack text in
         * isUnreported.
         */
        private val unreportedTaskNames = hashSetOf("BufferedDiskCache", "AsyncCall.executeOn")

        val taskFinisher2
            get() = taskFinisher
    }
}
