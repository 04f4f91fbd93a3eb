/*
 * Reads the executors registered in XYThreadPools and turns them into reporting records
 * (ThreadPoolApmInfo) and log snapshots (ThreadPoolStats). It also decides whether a task created
 * in a pool gets a stack trace, and logs process thread counts. Pools come from four lists.
 * lightPools and scheduledPools form the main set, and lightPoolsOther and scheduledPoolsOther
 * form the other set. LightThreadPoolExecutor entries go through the buildScheduled* methods and
 * LightScheduledThreadPoolExecutor entries through buildPool*, so the method names do not match
 * the executor types they take. Every getter builds new records on each call, and name lookups go
 * through XYThreadPools.mThreadPoolMap.
 */
package app.thread

import app.activity.ActivityTracker
import app.context.AppContext2
import app.debug.DebugConfig
import app.threadpool.CpuInfo
import app.threadpool.ThreadPools
import app.threadpool.apm.ThreadPoolApmInfo
import app.threadpool2.LightScheduledThreadPoolExecutor
import app.threadpool2.LightThreadPoolExecutor
import app.threadpool2.ThreadPoolStats
import app.threadpool2.ThreadPoolTask
import app.threadpool2.XYThreadPools
import task.monitor.TaskCreateInfo
import java.util.concurrent.BlockingQueue
import java.util.concurrent.ConcurrentHashMap

object ThreadPoolMonitor {
    private val threadPoolCache: ConcurrentHashMap<String, Any> = ConcurrentHashMap()

    /**
     * Four pool names that getKnownPoolNames hands out unchanged; nothing else in this object
     * reads them.
     */
    private val knownPoolNames = setOf(
        ThreadPools.networkName, ThreadPools.frescoIoName, ThreadPools.connectionName, ThreadPools.bgName
    )

    /**
     * Six pool names that shouldTrace rejects before any flag is checked, so tasks in these pools
     * never get a creation trace from createThreadTrace.
     */
    private val excludedPoolNames: MutableSet<String> = HashSet<String>(
        mutableListOf<String>(
            ThreadPools.connectionName, ThreadPools.bgName, ThreadPools.frescoIoName,
            ThreadPools.newThreadName, ThreadPools.ipDialName, ThreadPools.socketConnName
        )
    )

    @JvmStatic
    fun findThreadPool(threadPoolName: String): ThreadPoolTask? {
        // Exact key lookup in the registry map; returns null when no pool is registered under the
        // name.
        return XYThreadPools.mThreadPoolMap.get(threadPoolName)
    }

    @JvmStatic
    fun getThreadPoolQueue(threadPoolName: String): BlockingQueue<Runnable>? {
        val threadPool = findThreadPool(threadPoolName) ?: return null
        // Only the two Light executor types expose a queue here, so an unknown name or any other
        // ThreadPoolTask type gives null.
        return if (threadPool is LightThreadPoolExecutor) {
            threadPool.getWorkQueue()
        } else if (threadPool is LightScheduledThreadPoolExecutor) {
            threadPool.queue
        } else {
            null
        }
    }

    /**
     * Builds one record per pool across all four lists, main lists first and then the Other lists.
     * The getter is synchronized on this object, so it never runs at the same time as
     * currentThreadPoolStats.
     */
    val threadPoolInfos: MutableList<ThreadPoolApmInfo>
        @Synchronized get() {
            val infos = ArrayList<ThreadPoolApmInfo>()

            for (executor in XYThreadPools.lightPools()) {
                infos.add(buildScheduledPoolInfo(executor, executor.poolName))
            }
            for (executor in XYThreadPools.scheduledPools()) {
                infos.add(buildPoolInfo(executor, executor.getPoolName()))
            }
            for (executor in XYThreadPools.lightPoolsOther()) {
                infos.add(buildScheduledPoolInfo(executor, executor.poolName))
            }
            for (executor in XYThreadPools.scheduledPoolsOther()) {
                infos.add(buildPoolInfo(executor, executor.getPoolName()))
            }
            return infos
        }

    val runningSeconds: Long
        get() {
            val tracker = ActivityTracker.tracker
            // Adds the accumulated time to the time elapsed since startTime, treated as
            // milliseconds, and truncates to whole seconds. For example, accumulatedTime 5000 with
            // startTime 10000 ms ago gives 15.
            return (tracker.accumulatedTime + System.currentTimeMillis() - tracker.startTime) / 1000
        }

    /**
     * Snapshots only the main lists (lightPools and scheduledPools); unlike
     * currentThreadPoolStats, this getter is not synchronized.
     */
    val threadPoolStats: List<ThreadPoolStats>
        get() {
            val stats = ArrayList<ThreadPoolStats>()

            for (executor in XYThreadPools.lightPools()) {
                stats.add(buildScheduledPoolSnapshot(executor, executor.poolName))
            }
            for (executor in XYThreadPools.scheduledPools()) {
                stats.add(buildPoolSnapshot(executor, executor.getPoolName()))
            }
            return stats
        }

    /**
     * Snapshots only the Other lists, so together with threadPoolStats it covers the same pools as
     * threadPoolInfos.
     */
    val currentThreadPoolStats: List<ThreadPoolStats>
        @Synchronized get() {
            val stats = ArrayList<ThreadPoolStats>()
            for (executor in XYThreadPools.lightPoolsOther()) {
                stats.add(buildScheduledPoolSnapshot(executor, executor.poolName))
            }
            for (executor in XYThreadPools.scheduledPoolsOther()) {
                stats.add(buildPoolSnapshot(executor, executor.getPoolName()))
            }
            return stats
        }

    /**
     * Scales the maximum by CPU cores over 8 and clamps the result between three quarters of the
     * maximum and the maximum itself. A non-positive maximum throws in debug builds and returns 0
     * otherwise.
     */
    fun computeCoreThreads(maxCoreThreadCount: Int): Int {
        if (!(maxCoreThreadCount > 0)) {
            if (DebugConfig.isDebug) {
                throw IllegalArgumentException("maxCoreThreadCount must greater than 0")
            }
            return 0
        }
        // With max 8: four cores give factor 4, below the minimum 6, so the result is 6; eight
        // cores give 8; sixteen cores give 16, above the maximum, so 8. Integer division
        // truncates, so max 1 with fewer than 8 cores returns 0.
        val minimumCoreThreadCount = maxCoreThreadCount * 3 / 4
        val threadNumFactorByCores = maxCoreThreadCount * CpuInfo.coreCount / 8
        val adjustedCoreThreadCount: Int
        if (threadNumFactorByCores <= maxCoreThreadCount) {
            if (threadNumFactorByCores >= minimumCoreThreadCount) {
                adjustedCoreThreadCount = threadNumFactorByCores
            } else {
                adjustedCoreThreadCount = minimumCoreThreadCount
            }
        } else {
            adjustedCoreThreadCount = maxCoreThreadCount
        }

        return adjustedCoreThreadCount
    }

    fun getKnownPoolNames(): Set<String> {
        return knownPoolNames
    }

    /**
     * Sums the current thread count of every registered pool; an empty map gives 0.
     */
    fun getTotalThreadsInPools(): Int {
        var totalThreads: Int = 0
        for (pool in XYThreadPools.mThreadPoolMap.values) {
            totalThreads += pool.getPoolSize()
        }
        return totalThreads
    }
    /**
     * Copies the executor's counters into an APM record field by field, capping maxThreadNum at
     * 999 while corePoolSize is copied uncapped.
     */
    fun buildPoolInfo(executor: LightScheduledThreadPoolExecutor, poolName: String): ThreadPoolApmInfo {
        val info = ThreadPoolApmInfo()
        info.isBusinessThreadPool = executor.isNotWhitelisted()
        info.threadPoolName = poolName
        info.coreThreadNum = executor.corePoolSize
        info.maxThreadNum = if (executor.maximumPoolSize > 999) 999 else executor.maximumPoolSize
        info.largestThreadNum = executor.largestPoolSize
        info.avgWaitTime = executor.getRunCount()
        info.longestWaitTime = executor.getCancelCount()
        info.longWaitRatio = executor.getLoadRate()
        info.veryLongWaitRatio = executor.getCpuUsage()
        info.totalTaskNum = executor.getActiveTaskCount()
        info.totalFgTaskNum = executor.getSampleCount()
        info.largestTaskNumInQueue = executor.getPeakQueueSize()
        info.longWaitTaskNum = executor.getRecentCount()
        info.veryLongWaitTaskNum = executor.getThreadCount()
        info.abortedTaskNum = executor.getBlockedCount()
        info.avgExeTime = executor.getAverageCost()
        info.longestExeTime = executor.getMaxCost()
        info.longExeTimeTaskNum = executor.getSlowCount()
        info.middleExeTimeTaskNum = executor.getNormalCount()
        info.shortExeTimeTaskNum = executor.getFastCount()
        info.fgTaskRatio = executor.getSlowRate()
        return info
    }

    /**
     * Builds the same record shape from a LightThreadPoolExecutor, capping both core and max
     * thread counts at 999; every other field is read straight from executor properties.
     */
    fun buildScheduledPoolInfo(executor: LightThreadPoolExecutor, poolName: String): ThreadPoolApmInfo {
        val info = ThreadPoolApmInfo()
        info.isBusinessThreadPool = executor.isNotWhitelisted()
        info.threadPoolName = poolName
        info.coreThreadNum = if (executor.corePoolSize > 999) 999 else executor.corePoolSize
        info.maxThreadNum = if (executor.maximumPoolSize > 999) 999 else executor.maximumPoolSize
        info.largestThreadNum = executor.largestPoolSize
        info.avgWaitTime = executor.recordedTaskTime
        info.longestWaitTime = executor.maxRecordedTime2
        info.longWaitRatio = executor.recordedRatio
        info.veryLongWaitRatio = executor.veryLongTaskRatio
        info.totalTaskNum = executor.submittedCount2
        info.totalFgTaskNum = executor.uncountedTaskCount2
        info.largestTaskNumInQueue = executor.queueCapacity
        info.longWaitTaskNum = executor.recordedTaskCount
        info.veryLongWaitTaskNum = executor.veryLongTaskCount
        info.abortedTaskNum = executor.rejectCount
        info.avgExeTime = executor.averageTaskTime
        info.longestExeTime = executor.maxExecTime2
        info.longExeTimeTaskNum = executor.longTaskCount2
        info.middleExeTimeTaskNum = executor.mediumTaskCount2
        info.shortExeTimeTaskNum = executor.shortTaskCount2
        info.fgTaskRatio = executor.longRatio
        return info
    }

    fun buildPoolSnapshot(executor: LightScheduledThreadPoolExecutor, poolName: String): ThreadPoolStats {
        val queue = executor.queue
        // A null queue is reported as size -1, so the snapshot still carries a value.
        val queueSize = queue?.size ?: -1
        // The arguments are positional, so their order must match the ThreadPoolStats constructor;
        // getRunCount and getCancelCount each fill two slots here.
        return ThreadPoolStats(
            poolName.substring(0),
            executor.corePoolSize,
            executor.maximumPoolSize,
            executor.poolSize,
            executor.largestPoolSize,
            executor.getRunCount().toLong(),
            executor.getRunCount().toLong(),
            executor.getCancelCount(),
            executor.getLoadRate(),
            executor.getSubmittedCount(),
            executor.getMaxQueueSize(),
            executor.getRecentCount(),
            executor.getCancelCount(),
            executor.getBlockedCount(),
            executor.getAverageCost().toLong(),
            executor.getCostPercentile().toLong(),
            executor.getMaxCost(),
            queueSize,
            executor.getRunningTaskCount(),
            executor.getTotalCount(),
            executor.getPendingCount(),
            executor.getSlowCount(),
            executor.getNormalCount(),
            executor.getFastCount(),
            executor.getSlowRate()
        )
    }

    /**
     * Core and max sizes are capped at 999, and longWindowAverage and longWindowMax fill the slots
     * that buildPoolSnapshot fills with repeated counters.
     */
    fun buildScheduledPoolSnapshot(executor: LightThreadPoolExecutor, poolName: String): ThreadPoolStats {
        val queue = executor.queue
        val queueSize = queue?.size ?: -1
        return ThreadPoolStats(
            poolName,
            if (executor.corePoolSize > 999) 999 else executor.corePoolSize,
            if (executor.maximumPoolSize > 999) 999 else executor.maximumPoolSize,
            executor.poolSize,
            executor.largestPoolSize,
            executor.recordedTaskTime.toLong(),
            executor.longWindowAverage.toLong(),
            executor.maxRecordedTime2,
            executor.recordedRatio,
            executor.submittedCount2,
            executor.queueCapacity,
            executor.recordedTaskCount,
            executor.longWindowMax,
            executor.rejectCount,
            executor.averageTaskTime.toLong(),
            executor.taskAverage.toLong(),
            executor.maxExecTime2,
            queueSize,
            executor.activeCount2,
            executor.completedTaskCount2,
            executor.pendingTaskCount,
            executor.longTaskCount2,
            executor.mediumTaskCount2,
            executor.shortTaskCount2,
            executor.longRatio
        )
    }

    /**
     * Returns null when shouldTrace rejects the pool. Otherwise it wraps a Throwable whose stack,
     * captured at construction, records the thread and call path that created the task, with the
     * task id, current activity and pool name in its message.
     */
    fun createThreadTrace(threadPoolName: String, taskId: Int): TaskCreateInfo? {
        if (!shouldTrace(threadPoolName)) {
            return null
        }
        return TaskCreateInfo(
            Throwable(
                ("---------------AppThread, taskId = " + taskId + ", activity = "
                        + ActivityTracker.tracker.currentActivityName + ", threadPoolName = " + threadPoolName)
            )
        )
    }

    /**
     * Exclusion is checked first, so an excluded name returns false even if it contains LongIO.
     * Names containing LongIO use the long-IO trace flag and all other names use the general trace
     * flag.
     */
    fun shouldTrace(threadPoolName: String): Boolean {
        if (excludedPoolNames.contains(threadPoolName)) {
            return false
        }
        if (threadPoolName.contains("LongIO")) {
            return AppContext2.instance.isLongIoTraceEnabled
        }
        return AppContext2.instance.isTraceEnabled
    }

    fun logThreadStats() {
        // Whole seconds elapsed since the application context's start time.
        val usageSeconds: Long = (System.currentTimeMillis() - AppContext2.instance.startTime) / 1000
        val javaThreads: Int = ThreadUtils.getActiveThreadCount()
        val totalThreads: Int = ThreadUtils.getThreadCount(ThreadUtils.getProcessId())
        // Native threads are the process-wide count minus the active Java threads; for example,
        // 120 total and 80 Java give 40.
        val nativeThreads = totalThreads - javaThreads
        ThreadLog.debugWithTag(
            "App_Thread",
            "-------------------------------------------- 使用时长：" + usageSeconds + "秒, javaThread: " + javaThreads + ", nativeThread: " + nativeThreads + ", totalThread = " + totalThreads + ", threadInPool: " + getTotalThreadsInPools() + "--------------------------------------------"
        )

        // Logs the Other lists first and then the main lists, each entry through toLogString under
        // the App_Thread tag.
        for (stats in currentThreadPoolStats) {
            ThreadLog.debugWithTag("App_Thread", stats.toLogString())
        }

        ThreadLog.debugWithTag(
            "App_Thread",
            "------------------------------------------------------"
        )

        for (stats in threadPoolStats) {
            ThreadLog.debugWithTag("App_Thread", stats.toLogString())
        }

        ThreadLog.debugWithTag(
            "App_Thread",
            "-----------------------------------------------------------------------------------------------------------------------------------------------------------------------"
        )


        // Logs the same header and lists again without a tag, in summary form. Each getter call
        // and getTotalThreadsInPools reads the pools again, so these values can differ from the
        // tagged pass.
        ThreadLog.debug(
            "-------------------------------------------- 使用时长：" + usageSeconds + "秒, javaThread: " + javaThreads + ", nativeThread: " + nativeThreads + ", totalThread = " + totalThreads + ", threadInPool: " + getTotalThreadsInPools() + "--------------------------------------------"
        )

        for (stats in currentThreadPoolStats) {
            ThreadLog.debug(stats.toSummaryString())
        }

        ThreadLog.debug(
            "------------------------------------------------------"
        )

        for (stats in this.threadPoolStats) {
            ThreadLog.debug(stats.toSummaryString())
        }

        ThreadLog.debug(
            "-----------------------------------------------------------------------------------------------------------------------------------------------------------------------"
        )
    }
}
