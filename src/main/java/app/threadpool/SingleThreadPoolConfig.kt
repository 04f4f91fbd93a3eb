/*
 * Holds one thread pool's sizing (cold-start and normal core threads, max threads, keep-alive,
 * queue capacity) and its stack-report thresholds, with JSON names for Gson. The first constructor
 * derives core sizes from a base count through ThreadPoolMonitor and leaves useAbsNum false. The
 * other two take absolute sizes and set useAbsNum true. The two core-size setters reject negatives
 * and any cut below half the current value. In base-count mode with a nonzero current value, they
 * shift the current value by the new value's distance from the base count. maxPoolSize is set only
 * at construction and is not recomputed by the setters.
 */
package app.threadpool

import app.thread.ThreadPoolMonitor
import com.google.gson.annotations.SerializedName

class SingleThreadPoolConfig {

    @SerializedName(value = "thread_pool_name")
    private var threadPoolName: String = "default_threadpool_name"

    // 冷启动核心线程数
    @SerializedName(value = "cold_start_core_size")
    private var coldStartCoreSize: Int = 0

    // 正常核心线程数
    @SerializedName(value = "normal_core_size")
    private var normalCoreSize: Int = 0

    // 最大线程数
    @SerializedName(value = "max_pool_size")
    private var maxPoolSize: Int = Math.max(coldStartCoreSize, normalCoreSize)

    // 非核心线程空闲退出时间
    @SerializedName(value = "keep_alive_time")
    private var keepAliveTime: Long = 8L

    // 任务队列最大容量
    @SerializedName(value = "max_queue_size")
    private var queueSize: Int = 128

    /**
     * Both runtime thresholds default to Int.MAX_VALUE unless set from JSON, and they are only
     * read through getters.
     */
    @SerializedName(value = "min_runtime_for_report_stack")
    private var minRunTimeForReportStack : Int = Int.MAX_VALUE

    @SerializedName(value = "min_runtime_for_report_sentry")
    private var minRunTimeForReportSentry : Int = Int.MAX_VALUE

    // 上报堆栈的最大数量
    @SerializedName(value = "max_num_for_report_stack")
    private var maxNumForReportStack : Int = 10

    @SerializedName(value = "need_report_stack")
    private var needReportStack: Boolean = false

    /**
     * Chooses how the core-size setters treat a new value: absolute, or relative to
     * baseCoreThreadCount.
     */
    private var useAbsNum: Boolean = false

    private var baseCoreThreadCount: Int = 0

    @JvmOverloads
    constructor(
        threadPoolName: String,
        baseCoreThreadCount: Int,
        keepAliveTime: Long = 8L,
        queueSize: Int = 128,
    ) {
        this.threadPoolName = threadPoolName
        this.baseCoreThreadCount = Math.max(baseCoreThreadCount, 0)
        // At this point coldStartCoreSize is 0, so the setter takes the computed value as is,
        // raised to at least 1.
        setColdStartCoreSize(ThreadPoolMonitor.computeCoreThreads(baseCoreThreadCount))
        // normalCoreSize is still 0, so it simply copies the cold-start size.
        setNormalCoreSize(this.coldStartCoreSize)
        this.maxPoolSize = Math.max(this.coldStartCoreSize, this.normalCoreSize)
        setKeepAliveTime(Math.max(keepAliveTime, 0L))
        setQueueSize(Math.max(queueSize, 0))
        this.useAbsNum = false
    }

    constructor(
        threadPoolName: String,
        coldStartCoreSize: Int,
        normalCoreSize: Int,
        keepAliveTime: Long,
        queueSize: Int,
    ) {
        this.threadPoolName = threadPoolName
        setColdStartCoreSize(Math.max(coldStartCoreSize, 0))
        setNormalCoreSize(Math.max(normalCoreSize, 0))
        this.maxPoolSize = Math.max(this.coldStartCoreSize, this.normalCoreSize)
        setKeepAliveTime(Math.max(keepAliveTime, 0L))
        setQueueSize(Math.max(queueSize, 0))
        // The setters above saw zero current sizes, so they took their values directly; useAbsNum
        // affects only later setter calls.
        this.useAbsNum = true
    }

    constructor(
        threadPoolName: String,
        coldStartCoreSize: Int,
        normalCoreSize: Int,
        maxPoolSize: Int,
        keepAliveTime: Long,
        queueSize: Int,
    ) {
        this.threadPoolName = threadPoolName
        setColdStartCoreSize(Math.max(coldStartCoreSize, 0))
        setNormalCoreSize(Math.max(normalCoreSize, 0))
        // The given max is raised to at least the larger core size: cold 2, normal 4, max 3 gives
        // 4.
        this.maxPoolSize = Math.max(Math.max(this.coldStartCoreSize, this.normalCoreSize), maxPoolSize)
        setKeepAliveTime(Math.max(keepAliveTime, 0L))
        setQueueSize(Math.max(queueSize, 0))
        useAbsNum = true
    }

    fun setNormalCoreSize(normalCoreSize: Int) {
        // Current 8 ignores 3 (below 8/2 = 4) but accepts 4; with current 1, integer division
        // gives 0, so any non-negative value passes.
        if (normalCoreSize < 0 || (this.normalCoreSize > 0 && normalCoreSize < this.normalCoreSize / 2)){
            return
        }
        // Relative example: base 4, current 6, new 8 gives 6 + (8 - 4) = 10; new 3 gives 5, never
        // below 1.
        if (this.normalCoreSize == 0 || this.useAbsNum || this.baseCoreThreadCount <= 0) {
            // A request of 0 or 1 both store 1.
            this.normalCoreSize = if (normalCoreSize > 1) normalCoreSize else 1
        } else {
            this.normalCoreSize = Math.max(
                1,
                this.normalCoreSize + (normalCoreSize - this.baseCoreThreadCount)
            )
        }
    }

    fun setColdStartCoreSize(coldStartCoreSize: Int) {
        // Same rules as setNormalCoreSize, applied to the cold-start size.
        if (coldStartCoreSize < 0 || (this.coldStartCoreSize > 0 && coldStartCoreSize < this.coldStartCoreSize / 2)){
            return
        }
        if (this.coldStartCoreSize == 0 || this.useAbsNum || this.baseCoreThreadCount <= 0) {
            this.coldStartCoreSize = if (coldStartCoreSize > 1) coldStartCoreSize else 1
        } else {
            this.coldStartCoreSize = Math.max(
                1,
                this.coldStartCoreSize + (coldStartCoreSize - this.baseCoreThreadCount)
            )
        }
    }

    fun setKeepAliveTime(keepAliveTime: Long) {
        // Negative values are stored as 0.
        this.keepAliveTime = if (keepAliveTime > 0) keepAliveTime else 0
    }

    fun setQueueSize(queueSize: Int) {
        // Capacity has a floor of 10, so 0 from a constructor is stored as 10.
        this.queueSize = if (queueSize > 10) queueSize else 10
    }

    override fun toString(): String {
        return "SingleThreadPoolConfig(" +
                "threadPoolName='$threadPoolName'" +
                ", baseCoreThreadCount=$baseCoreThreadCount" +
                ", useAbsNum=$useAbsNum" +
                ", coldStartCoreSize=$coldStartCoreSize" +
                ", normalCoreSize=$normalCoreSize" +
                ", maxPoolSize=$maxPoolSize" +
                ", keepAliveTime=$keepAliveTime" +
                ", queueSize=$queueSize" +
                ", minRunTimeForReportStack = ${minRunTimeForReportStack}" +
                ", minRunTimeForReportSentry = ${minRunTimeForReportSentry}" +
                ", maxNumForReportStack = ${maxNumForReportStack}" +
                ", needReportStack = ${needReportStack}" +
                ")"
    }

    fun getColdStartCoreSize() : Int{
        return coldStartCoreSize
    }

    fun getKeepAliveTime() : Long{
        return keepAliveTime
    }

    fun getMaxNumForReportStack() : Int{
        return maxNumForReportStack
    }

    fun getMaxPoolSize() : Int{
        return maxPoolSize
    }

    fun getMinRunTimeForReportSentry() : Int{
        return minRunTimeForReportSentry
    }

    fun getMinRunTimeForReportStack() : Int{
        return minRunTimeForReportStack
    }

    fun getQueueSize() : Int{
        return queueSize
    }
}
