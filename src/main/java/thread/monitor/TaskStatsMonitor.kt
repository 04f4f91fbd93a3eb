/*
 * Collects execution times per task name in sliding-window stats and logs a formatted report line
 * for each run.
 */
package thread.monitor

import data.window.SlidingWindowStats
import app.context.AppContext2
import java.util.concurrent.ConcurrentHashMap

object TaskStatsMonitor {

    class TaskStat(
        var tag: String,
        var threadPoolName: String,
        var taskName: String,
        var exeTime: Int,
        var avgTime: Int = 0,
        var maxTime: Int = 0,
        var total: Int = 0,
        var longTaskRatio: Float = 0f,
        var appRunTime: Int = ((System.currentTimeMillis() - AppContext2.appStartTime()) / 1000).toInt()
    ) {
        /**
         * Pads each value into a fixed-width, left-aligned column, so a task named load with tag
         * main prints as load-main.
         */
        override fun toString(): String {
            return String.format(
                "%-30s  exeTime: %-8s avgTime: %-8s maxTime: %-8s total: %-7s longTaskRatio: %-7s appRunTime: %-8s threadPoolName: %-30s",
                "$taskName-$tag", exeTime.toString(), avgTime.toString(), maxTime.toString(), total.toString(),
                longTaskRatio.toString(), appRunTime.toString(), threadPoolName
            )
        }
    }

    /**
     * Keyed by task name; each entry is created on the first time recorded for that name.
     */
    private val stats = ConcurrentHashMap<String, SlidingWindowStats>()

    /**
     * 记录一次执行时间
     */
    @Synchronized
    fun recordExecTime(taskName: String, time: Int) {
        // Synchronization makes this check and insert atomic with the other synchronized methods,
        // so two calls for the same new name share one entry.
        var stat = stats[taskName]
        if (stat == null) {
            stat = SlidingWindowStats(Int.MAX_VALUE, 100)
            stats[taskName] = stat
        }
        stat.addValue(time)
    }

    /**
     * 删除指定任务的统计数据
     */
    fun removeStats(taskName: String) {
        stats.remove(taskName)
    }

    /**
     * 构建任务报告
     */
    @Synchronized
    fun buildReport(tag: String, threadPoolName: String, taskName: String, exeTime: Int): String {
        // Without recorded stats the report keeps its defaults of zero, and appRunTime counts
        // whole seconds, so 125000 ms since start gives 125.
        val stat = stats[taskName]
        val report = TaskStat(tag, threadPoolName, taskName, exeTime)
        if (stat != null) {
            report.avgTime = stat.average()
            report.maxTime = stat.max
            report.total = stat.size
            report.longTaskRatio = stat.aboveThresholdRatio()
        }
        return report.toString()
    }

    /**
     * 记录任务执行
     */
    @Synchronized
    fun logTask(tag: String, threadPoolName: String, taskName: String, exeTime: Int) {
        // The time is recorded before the report is built, so the report already includes this
        // run; the nested synchronized calls reuse the lock this thread already holds.
        recordExecTime(taskName, exeTime)
        android.util.Log.d("XhsThread", buildReport(tag, threadPoolName, taskName, exeTime))
    }

}
