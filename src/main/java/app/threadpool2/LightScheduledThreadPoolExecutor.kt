/*
 * Runs scheduled and periodic tasks on a ScheduledThreadPoolExecutor while gathering per-pool
 * timing statistics and slow-task reports. Every public schedule call first goes through
 * recordSubmission, which queues a ThreadPoolTimingTask, records the peak queue size and
 * increments taskCount. The decorateTask hooks then wrap each task in a ScheduledTask. Worker
 * threads call beforeExecute and afterExecute around each run; these time the task, sort it into
 * the fast, normal or slow bucket, feed the sliding window and pass the cost to reportCost.
 * Counters are written under this executor's monitor. Shutdown is gated by shutdownAllowed, and
 * the termination queries answer false.
 */
package app.threadpool2

import app.debug.DebugConfig
import app.context.AppContext2
import app.naming.NamedTask
import app.task.ScheduledTask
import app.thread.ThreadLog
import app.thread.ThreadPoolMonitor
import app.thread.ThreadUtils
import app.threadpool.SingleThreadPoolConfig
import app.threadpool.apm.ThreadPoolTimingTask
import data.window.SlidingWindowStats
import task.monitor.MonitorException
import task.monitor.ReportException
import task.monitor.SingleTaskExeInfo
import task.monitor.TaskCreateInfo
import task.monitor.TaskStatsManager
import java.util.ArrayList
import java.util.concurrent.Callable
import java.util.concurrent.RunnableScheduledFuture
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.ThreadFactory
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * The core size is taken once from getColdStartCoreSize() at construction; applyConfig does not
 * change it afterwards.
 */
class LightScheduledThreadPoolExecutor(
    threadPoolName: String,
    threadPoolConfig: SingleThreadPoolConfig,
    threadFactory: ThreadFactory
) : ScheduledThreadPoolExecutor(threadPoolConfig.getColdStartCoreSize(), threadFactory), ThreadPoolTask {
    private val poolName: String = threadPoolName
    override fun getThreadPoolName(): String {
        return poolName
    }

    override fun getThreadPoolConfig(): SingleThreadPoolConfig {
        // Returns the config most recently passed to applyConfig, which is initially the
        // constructor's.
        return mSingleThreadPoolConfig
    }

    // --- 配置字段 ---
    private var mSingleThreadPoolConfig: SingleThreadPoolConfig = threadPoolConfig
    /**
     * Starts false. Together with traceEnabled it decides whether decorateTask attaches a monitor,
     * and it gates the stack recording and the MonitorException in reportCost.
     */
    private var debugEnabled = false
    private var traceEnabled = false

    // 队列统计观测字段
    @Volatile
    private var maxQueueSize = 0
    /**
     * While false, shutdown does nothing and shutdownNow returns an empty list.
     */
    private var shutdownAllowed = false // 默认禁止shutdown操作

    /**
     * Counts recordSubmission calls: one per schedule call, plus one after each completed run of a
     * periodic task that is not cancelled.
     */
    @Volatile
    private var taskCount = 0
    @Volatile
    private var totalCost = 0L
    @Volatile
    private var maxCost = 0
    @Volatile
    private var slowCount = 0  // cost > 100
    @Volatile
    private var normalCount = 0  // 20 <= cost <= 100
    @Volatile
    private var fastCount = 0  // cost < 20

    /**
     * Counts runs measured by afterExecute; sampleCount counts only those that finished while
     * AppContext2.isBackground was false.
     */
    @Volatile
    private var totalCount = 0
    @Volatile
    private var sampleCount = 0

    /**
     * When false, beforeExecute and afterExecute return at once, so no timing, buckets or
     * activeCount updates happen.
     */
    private var trackingEnabled = true
    /**
     * Incremented in beforeExecute and decremented in afterExecute for the same set of tracked
     * tasks, so it counts tracked tasks currently running.
     */
    @Volatile
    private var activeCount = AtomicInteger(0)
    /**
     * Only read here; getPendingCountRef hands out this same AtomicInteger so that callers can
     * update it.
     */
    @Volatile
    private var pendingCount = AtomicInteger(0)

    // 任务耗时滑动窗口
    private val costWindow = SlidingWindowStats(15, 50)

    /**
     * Placeholders that applyConfig replaces in init, clamped to at least 200 and 500 ms
     * respectively.
     */
    private var slowThreshold = Integer.MAX_VALUE
    private var slowWarnThreshold = Integer.MAX_VALUE

    /**
     * Starts true; while false, setCorePoolSize and setMaximumPoolSize ignore their calls.
     */
    @Volatile
    private var resizeAllowed = true

    override fun toString(): String {
        return "LightScheduledThreadPoolExecutor{" +
                "threadPoolName = " + getThreadPoolName() +
                "}"
    }

    // 是否正在调度内部计时任务
    @Volatile
    private var inSchedule = false

    /**
     * allowCoreThreadTimeOut runs before applyConfig, so its keep-alive check uses the value the
     * superclass constructor set. applyConfig may then change the keep-alive, but time-out is not
     * revisited.
     */
    init {
        allowCoreThreadTimeOut(true)
        applyConfig(threadPoolConfig)
    }

    /**
     * Replaces the stored config and re-derives both thresholds and traceEnabled from it. The
     * keep-alive is changed only when the config value is positive, and it is read as seconds.
     */
    fun applyConfig(config: SingleThreadPoolConfig) {
        if (DebugConfig.isDebug) {
            ThreadLog.debug("applyThreadPoolConfigInternal(), singleThreadPoolConfig = $config")
        }

        mSingleThreadPoolConfig = config

        // 应用线程池配置
        setSlowThreshold(config.getMinRunTimeForReportStack())
        setSlowWarnThreshold(config.getMinRunTimeForReportSentry())

        traceEnabled = ThreadPoolMonitor.shouldTrace(poolName)

        if (config.getKeepAliveTime() > 0) {
            setKeepAliveTime(config.getKeepAliveTime(), TimeUnit.SECONDS)
        }
    }

    // 设置超慢任务上报阈值，保底值500
    fun setSlowWarnThreshold(warnSlow: Int) {
        // Example: 300 becomes 500, while 800 stays 800.
        slowWarnThreshold = if (warnSlow <= 500) 500 else warnSlow
    }

    /**
     * Example: 150 becomes 200, while 350 stays 350.
     */
    fun setSlowThreshold(slow: Int) {
        // 保底值200，避免阈值过低
        slowThreshold = if (slow <= 200) 200 else slow
    }

    /**
     * Only the ScheduledTask wrappers made by decorateTask are measured. Other runnables throw in
     * debug builds and are ignored otherwise. Reschedulable (internal timing) tasks are skipped,
     * matching beforeExecute so that activeCount stays balanced.
     */
    public override fun afterExecute(r: Runnable, e: Throwable?) {
        if (!trackingEnabled) return
        if (r !is ScheduledTask) {
            if (DebugConfig.isDebug) {
                throw RuntimeException("LightScheduledThreadPoolExecutor.afterExecute, runnable is not ITaskInfo")
            }
            return
        } else if (r.reschedulable) {
            return
        }

        var cost = 0
        // The counters, window and maximum are updated under this executor's monitor so that
        // concurrent workers don't lose increments.
        synchronized(this) {
            totalCount++
            if (!AppContext2.isBackground) {
                sampleCount++
            }
            r.taskInfo.markFinished()
            // Converts nanoseconds to whole milliseconds, truncated. 150,400,000 ns gives 150 ms,
            // which counts as slow; 100 ms is normal, and 19 ms is fast.
            cost = (r.taskInfo.runDurationInNs / 1000000).toInt()
            if (cost > 100) {
                slowCount++
            } else if (cost < 20) {
                fastCount++
            } else {
                normalCount++
            }
            // 添加到滑动窗口
            costWindow.offer(cost)
            totalCost += cost.toLong()
            if (cost > maxCost) {
                maxCost = cost
            }
            activeCount.decrementAndGet()
        }
        // Reporting runs outside the lock, using the cost captured inside it.
        reportCost(cost, r.monitor)

        // A periodic task that keeps running is counted as a new submission after each run, and
        // that also schedules another timing task.
        if (r.isPeriodic() && !r.isCancelled()) {
            recordSubmission(r)
        }
    }

    /**
     * Does nothing unless the task carries a monitor with a stack, which decorateTask attaches
     * only when debugEnabled or traceEnabled was set at submission.
     */
    fun reportCost(cost: Int, monitor: TaskCreateInfo?) {
        if (monitor == null) {
            return
        }
        if (monitor.getStack() == null) {
            return
        }
        if (traceEnabled) {
            val appContext = AppContext2.instance
            // The trace path compares against the app-wide threshold, not this pool's
            // slowThreshold.
            if (cost >= appContext.slowTaskThreshold()) {
                val message = TaskStatsManager.describeSlowTask(cost, poolName, monitor.getStack())
                val exception = ReportException(message)
                appContext.reporter().report(exception)
            }
        }

        if (debugEnabled) {
            if (cost >= slowThreshold) {
                // If no caller location is found, the method returns here, so the
                // slowWarnThreshold check below is skipped as well.
                val caller = TaskStatsManager.findCallerLocation(monitor.getStack()) ?: return
                val task = SingleTaskExeInfo(caller, monitor, cost, poolName)
                TaskStatsManager.recordSingleTask(poolName, task)
            }
            if (cost >= slowWarnThreshold) {
                // 只上报超慢任务
                val message = TaskStatsManager.describeSlowTask(cost, poolName, monitor.getStack())
                val exception = MonitorException(message)
                AppContext2.instance.reporter().report(exception)
            }
        }

    }

    /**
     * 获取任务名称，非命名任务返回空字符串
     */
    fun getTaskName(task: Any): String {
        if (task is NamedTask) {
            return task.name
        }
        return ""
    }

    /**
     * The argument is ignored and time-out is turned on, but only when keep-alive is positive,
     * because ThreadPoolExecutor throws IllegalArgumentException when enabling it with a zero
     * keep-alive.
     */
    override fun allowCoreThreadTimeOut(value: Boolean) {
        val keepAliveTime = getKeepAliveTime(TimeUnit.NANOSECONDS)
        if (keepAliveTime <= 0) {
            return
        }
        super.allowCoreThreadTimeOut(true)
    }

    /**
     * Marks the start time that afterExecute's runDurationInNs measures from; the same type and
     * reschedulable filters as afterExecute apply.
     */
    public override fun beforeExecute(t: Thread, r: Runnable) {
        if (!trackingEnabled) return
        if (r !is ScheduledTask) {
            if (DebugConfig.isDebug) {
                throw RuntimeException("LightScheduledThreadPoolExecutor.beforeExecute, runnable is not ITaskInfo")
            }
            return
        } else if (r.reschedulable) {
            return
        }
        synchronized(this) {
            r.taskInfo.markStarted()
        }
        activeCount.incrementAndGet();
    }

    override fun awaitTermination(timeout: Long, unit: TimeUnit): Boolean {
        // 立即返回false，不真正等待终止
        return false
    }

    /**
     * ScheduledThreadPoolExecutor calls this for each Callable it schedules. The returned
     * ScheduledTask is what the queue holds and what beforeExecute and afterExecute later receive.
     * Unlike the Runnable overload, this overload never marks the task reschedulable.
     */
    public override fun <V> decorateTask(callable: Callable<V>, task: RunnableScheduledFuture<V>): RunnableScheduledFuture<V> {
        val monitored = ScheduledTask(
            callable,
            task as RunnableScheduledFuture<Any?>,
            getTaskName(callable),
            poolName
        ).submit()
        if (debugEnabled || traceEnabled) {
            monitored.monitor = (
                ThreadPoolMonitor.createThreadTrace(
                    poolName,
                    monitored.taskId
                )
            )
        }
        return monitored as RunnableScheduledFuture<V>
    }

    /**
     * recordSubmission runs before super.schedule, so the timing task is queued ahead of the
     * caller's task.
     */
    override fun <V> schedule(callable: Callable<V>, delay: Long, unit: TimeUnit): ScheduledFuture<V> {
        recordSubmission(callable)
        return super.schedule(callable, delay, unit) as ScheduledFuture<V>
    }

    override fun schedule(runnable: Runnable?, delay: Long, unit: TimeUnit): ScheduledFuture<*> {
        recordSubmission(runnable)
        return super.schedule(runnable, delay, unit) as ScheduledFuture<*>
    }

    override fun scheduleAtFixedRate(
        runnable: Runnable?,
        initialDelay: Long,
        period: Long,
        unit: TimeUnit
    ): ScheduledFuture<*> {
        recordSubmission(runnable)
        if (DebugConfig.isDebug) {
            ThreadLog.debug(
                "LightScheduledThreadPoolExecutor.scheduleAtFixedRate, " +
                        "initialDelay = [" + initialDelay + "], " +
                        "period = [" + period + "], " +
                        "unit = [" + unit + "]"
            )
        }
        return super.scheduleAtFixedRate(runnable, initialDelay, period, unit) as ScheduledFuture<*>
    }

    override fun scheduleWithFixedDelay(
        runnable: Runnable?,
        initialDelay: Long,
        delay: Long,
        unit: TimeUnit
    ): ScheduledFuture<*> {
        recordSubmission(runnable)
        if (DebugConfig.isDebug) {
            ThreadLog.debug(
                "LightScheduledThreadPoolExecutor.scheduleWithFixedDelay, " +
                        "initialDelay = [" + initialDelay + "], " +
                        "delay = [" + delay + "], " +
                        "unit = [" + unit + "]"
            )
        }
        return super.scheduleWithFixedDelay(runnable, initialDelay, delay, unit) as ScheduledFuture<*>
    }

    /**
     * Marks as reschedulable only the tasks scheduled from inside recordSubmission. inSchedule
     * alone could be seen as true by another thread submitting at the same moment, but only the
     * thread running recordSubmission holds this monitor. Tasks marked this way are skipped by the
     * execute hooks and get no monitor.
     */
    public override fun <V> decorateTask(runnable: Runnable, task: RunnableScheduledFuture<V>): RunnableScheduledFuture<V> {
        val monitored = ScheduledTask(
            runnable,
            task as RunnableScheduledFuture<Any?>,
            getTaskName(runnable),
            poolName
        ).submit()

        // 标记是否为内部计时任务
        val internal = inSchedule && Thread.holdsLock(this)
        monitored.reschedulable = internal

        // 内部计时任务不创建监控对象
        if ((debugEnabled || traceEnabled) && !internal) {
            monitored.monitor = (
                ThreadPoolMonitor.createThreadTrace(poolName, monitored.taskId)
            )
        }
        return monitored as RunnableScheduledFuture<V>
    }

    /**
     * Orders pools by name, ignoring case.
     */
    override fun compareTo(other: ThreadPoolTask): Int {
        return ThreadPoolTask.ThreadPoolTaskDefaults.compareByName(this, other)
    }

    fun isNotWhitelisted(): Boolean {
        return ThreadPoolTask.ThreadPoolTaskDefaults.isNotWhitelisted(this)
    }

    /**
     * Returns the same taskCount as getActiveTaskCount.
     */
    fun getSubmittedCount(): Int {
        return taskCount
    }

    /**
     * Always returns 0.
     */
    fun getBlockedCount(): Int {
        return 0
    }

    /**
     * This and the neighbouring getters return figures that ThreadPoolTimingTask holds for this
     * pool's name, not fields of this executor.
     */
    @Synchronized
    fun getRunCount(): Int {
        return ThreadPoolTimingTask.getAvgWaitTime(poolName)
    }

    fun getCancelCount(): Int {
        return ThreadPoolTimingTask.getLargestThreadNum(poolName)
    }

    @Synchronized
    fun getRejectCount(): Int {
        return ThreadPoolTimingTask.getLongestExecTime(poolName)
    }

    fun getFailCount(): Int {
        return ThreadPoolTimingTask.getQueueSize(poolName)
    }

    @Synchronized
    fun getLoadRate(): Float {
        return ThreadPoolTimingTask.getLongWaitRatio(poolName)
    }

    fun getRecentCount(): Int {
        return ThreadPoolTimingTask.getLongWaitTaskNum(poolName)
    }


    /**
     * Slow runs as a percentage of counted runs, rounded to tenths by ThreadUtils. For example, 3
     * slow runs out of 8 gives 37.5, and no runs at all gives 0.
     */
    fun getSlowRate(): Float {
        return if (totalCount == 0) {
            0f
        } else ThreadUtils.roundToTenths(slowCount.toFloat() * 100 / totalCount)
    }

    /**
     * Starts no threads and returns 0.
     */
    override fun prestartAllCoreThreads(): Int {
        return 0
    }

    /**
     * Returns the live counter itself, so changes the caller makes show up in getPendingCount.
     */
    fun getPendingCountRef(): AtomicInteger {
        return pendingCount;
    }

    fun getPendingCount(): Int {
        return pendingCount.get()
    }

    fun getRunningTaskCount(): Int {
        return activeCount.get()
    }

    fun getMaxCost(): Int {
        return maxCost
    }

    /**
     * Returns the same value as getPeakQueueSize.
     */
    fun getMaxQueueSize(): Int {
        return maxQueueSize
    }

    fun getSlowCount(): Int {
        return slowCount
    }

    fun getNormalCount(): Int {
        return normalCount
    }

    fun getFastCount(): Int {
        return fastCount
    }

    fun getPoolName(): String {
        return poolName
    }

    fun getSampleCount(): Int {
        return sampleCount
    }

    fun getTotalCount(): Int {
        return totalCount
    }

    fun getActiveTaskCount(): Int {
        return taskCount;
    }

    @Synchronized
    fun getCpuUsage(): Float {
        return ThreadPoolTimingTask.getVeryLongWaitRatio(poolName)
    }


    fun getThreadCount(): Int {
        return ThreadPoolTimingTask.getVeryLongWaitTaskNum(poolName)
    }

    /**
     * Integer division of total milliseconds by the run count; for example, 250 ms over 3 runs
     * gives 83.
     */
    @Synchronized
    fun getAverageCost(): Int {
        return if (totalCount == 0) {
            0
        } else (totalCost / totalCount).toInt()
    }

    /**
     * This query, like isTerminating and isShutdown, answers false whatever the pool's real state
     * is.
     */
    override fun isTerminated(): Boolean {
        return false
    }

    override fun isTerminating(): Boolean {
        return false
    }

    override fun isShutdown(): Boolean {
        return false;
    }

    fun getPeakQueueSize(): Int {
        return maxQueueSize;
    }

    // 更新最大队列大小记录
    @Synchronized
    fun updateMaxQueueSize() {
        // Reads the work queue size just after recordSubmission has queued its timing task; only a
        // larger size replaces the recorded peak.
        val currentSize = queue?.size ?: return
        if (currentSize > maxQueueSize) {
            maxQueueSize = currentSize
        }
    }

    /**
     * Returns costWindow.average(), read under the same monitor that afterExecute holds when it
     * offers costs.
     */
    fun getCostPercentile(): Int {
        synchronized(this) {
            return costWindow.average()
        }
    }



    // 仅在允许调整时设置核心线程池大小
    override fun setCorePoolSize(corePoolSize: Int) {
        if (!resizeAllowed) {
            return
        }
        // Exceptions from the superclass, such as IllegalArgumentException for a negative size,
        // are caught and printed instead of being thrown.
        try {
            super.setCorePoolSize(corePoolSize)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 仅在允许调整时设置最大线程池大小
    override fun setMaximumPoolSize(maximumPoolSize: Int) {
        if (!resizeAllowed) {
            return
        }
        try {
            super.setMaximumPoolSize(maximumPoolSize)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 设置线程保活时间
    override fun setKeepAliveTime(time: Long, unit: TimeUnit) {
        // 保活时间至少为1
        val effectiveKeepAliveTime = Math.max(1L, time);
        // Clamping stops super from throwing for a negative time, or for 0 while core time-out is
        // on. Both 0 and -5 become 1 of the given unit.
        super.setKeepAliveTime(effectiveKeepAliveTime, unit);
    }

    override fun shutdown() {
        if (shutdownAllowed) {
            super.shutdown()
        }
    }

    // 重写shutdownNow方法
    override fun shutdownNow(): MutableList<Runnable> {
        // Returns the pending tasks only when shutdown is allowed.
        if (shutdownAllowed) {
            return super.shutdownNow()
        }
        return ArrayList()
    }

    /**
     * 记录一次任务提交：调度内部计时任务并更新统计
     */
    @Synchronized
    fun recordSubmission(r: Any?) {
        inSchedule = true
        // 添加计时任务
        super.schedule(ThreadPoolTimingTask(poolName), 0, TimeUnit.MILLISECONDS)
        // Reset straight away so that later submissions from this thread are not treated as
        // internal.
        inSchedule = false

        // 在任务添加到队列后更新最大队列大小
        updateMaxQueueSize()

        // Runs under the monitor, so concurrent submissions never lose a count.
        taskCount++
    }
}
