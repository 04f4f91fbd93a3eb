/*
 * Holds per-thread-pool statistics: configured thread counts, wait and execution time aggregates,
 * task counts by wait and execution bucket, ratios, and a business-pool flag.
 * ThreadPoolApmReporter stores lists of these as Gson JSON and reports them one by one.
 * Persistence goes through Gson field serialization, not through this class's toString.
 */
package app.threadpool.apm

/**
 * The fields are mutable with zero defaults, so Gson can fill a parsed instance and leave absent
 * keys at 0.
 */
class ThreadPoolApmInfo {

    /** 线程池核心线程数 */
    var coreThreadNum = 0

    /**
     * The pool name is also the key that ThreadPoolTimingTask uses for its shared runtime stats.
     */
    var threadPoolName: String = ""

    /** 线程池允许的最大线程数 */
    var maxThreadNum = 0

    /** 运行过程中最大线程数 */
    var largestThreadNum = 0

    /** 平均等待时间 */
    var avgWaitTime = 0

    /** 最长等待时间 */
    var longestWaitTime = 0

    /** 长等待任务占比 */
    var longWaitRatio: Float = 0F

    /** 超长等待任务占比 */
    var veryLongWaitRatio: Float = 0F

    /** 线程池累计提交的任务总数 */
    var totalTaskNum = 0


    var totalFgTaskNum = 0

    /** 历史等待队列中最大堆积数量 */
    var largestTaskNumInQueue = 0

    /** 长等待任务数 */
    var longWaitTaskNum = 0

    /** 超长等待任务数 */
    var veryLongWaitTaskNum = 0

    /** 被拒绝的任务总数 */
    var abortedTaskNum = 0

    /** 平均执行时间 */
    var avgExeTime = 0

    /** 最长执行时间 */
    var longestExeTime = 0

    /** 长时间运行的任务数量 */
    var longExeTimeTaskNum = 0

    var middleExeTimeTaskNum = 0

    /** 短时间运行的任务数量 */
    var shortExeTimeTaskNum = 0


    var fgTaskRatio: Float = 0F

    /** 是否为业务线程池 */
    var isBusinessThreadPool : Boolean = true


    /**
     * Builds readable log text. It does not include fgTaskRatio.
     */
    override fun toString(): String {
        return "ThreadPoolApmInfo(" +
                "threadPoolName='$threadPoolName', " +
                "coreThreadNum=$coreThreadNum, " +
                "maxThreadNum=$maxThreadNum, " +
                "largestThreadNum=$largestThreadNum, " +
                "avgWaitTime=$avgWaitTime, " +
                "longestWaitTime=$longestWaitTime, " +
                "longWaitRatio=$longWaitRatio, " +
                "veryLongWaitRatio=$veryLongWaitRatio, " +
                "totalTaskNum=$totalTaskNum, " +
                "totalFgTaskNum=$totalFgTaskNum, " +
                "largestTaskNumInQueue=$largestTaskNumInQueue, " +
                "longWaitTaskNum=$longWaitTaskNum, " +
                "veryLongWaitTaskNum=$veryLongWaitTaskNum, " +
                "abortedTaskNum=$abortedTaskNum, " +
                "avgExeTime=$avgExeTime, " +
                "longestExeTime=$longestExeTime, " +
                "longExeTimeTaskNum=$longExeTimeTaskNum, " +
                "middleExeTimeTaskNum=$middleExeTimeTaskNum, " +
                "shortExeTimeTaskNum=$shortExeTimeTaskNum, " +
                "isBusinessThreadPool=$isBusinessThreadPool)"
    }

}
