/*
 * Carries one pool's numbers as read-only values and turns them into two log lines: toLogString
 * with every field, toSummaryString with a handful.
 */
package app.threadpool2

/**
 * A snapshot of one pool for the logs: sizes, queue waits and run times (ms), counts.
 */
class ThreadPoolStats(
    val poolName: String,
    val coreSize: Int,
    val maxSize: Int,
    val poolSize: Int,
    val largestPoolSize: Int,
    val avgWaitTime: Long,
    val recentAvgWaitTime: Long,
    val longestWaitTime: Int,
    val longWaitRatio: Float,
    val submittedCount: Int,
    val queueCapacity: Int,
    val longWaitCount: Int,
    val recentLongestWaitTime: Int,
    val rejectCount: Int,
    val avgExecTime: Long,
    val recentAvgExecTime: Long,
    val longestExecTime: Int,
    val queueSize: Int,
    val runningCount: Int,
    val completedCount: Int,
    val pendingCount: Int,
    val longTaskCount: Int,
    val mediumTaskCount: Int,
    val shortTaskCount: Int,
    val longTaskRatio: Float,
) {
    /**
     * Ratios print as stored followed by '%', with no scaling here: longWaitCount 3 with
     * longWaitRatio 12.5 gives 'long=3 (12.5%)'. The queue shows as size over capacity, such as
     * 'queue=4/128'.
     */
    fun toLogString(): String =
        "$poolName: core=$coreSize, max=$maxSize, size=$poolSize, largest=$largestPoolSize, " +
            "wait avg=${avgWaitTime}ms recent=${recentAvgWaitTime}ms longest=${longestWaitTime}ms recentLongest=${recentLongestWaitTime}ms " +
            "long=$longWaitCount ($longWaitRatio%), submitted=$submittedCount, queue=$queueSize/$queueCapacity, rejected=$rejectCount, " +
            "exec avg=${avgExecTime}ms recent=${recentAvgExecTime}ms longest=${longestExecTime}ms, running=$runningCount, " +
            "completed=$completedCount, pending=$pendingCount, long/medium/short=$longTaskCount/$mediumTaskCount/$shortTaskCount ($longTaskRatio%)"

    /**
     * The size here is poolSize over maxSize, not coreSize, for example 'size=3/8'; of the ratios
     * only longTaskRatio appears.
     */
    fun toSummaryString(): String =
        "$poolName: size=$poolSize/$maxSize, queue=$queueSize, wait avg=${avgWaitTime}ms, exec avg=${avgExecTime}ms, " +
            "completed=$completedCount, long=$longTaskRatio%"
}
