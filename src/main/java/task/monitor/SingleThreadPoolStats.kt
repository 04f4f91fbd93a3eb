/*
 * Keeps per-pool rankings of slow tasks. Two lists hold GroupTaskExeInfo aggregates, one ordered
 * by average cost and one by total cost, and a third holds each key's single slowest run. Every
 * recorded run passes through addSingleTask, which updates all three lists under the instance
 * lock. copy takes a snapshot under that lock, and toString prints from the snapshot so that each
 * creation stack appears only once across the three sections.
 */
package task.monitor

import app.threadpool.SingleThreadPoolConfig
import app.thread.ThreadPoolMonitor
import data.window.TopTaskList
import java.util.LinkedHashSet

/**
 * Thread slowness info for each thread pool, including top task info for max/avg/total run time.
 */
class SingleThreadPoolStats(private val threadPoolName: String) {

    var topByAvg: TopTaskList
    var topByTotal: TopTaskList
    var topByMax: TopTaskList
    var config: SingleThreadPoolConfig

    init {
        // The pool is looked up by name each time an instance is built; an unknown pool falls back
        // to a config named default built with 4.
        val threadPool = ThreadPoolMonitor.findThreadPool(threadPoolName)
        config = threadPool?.getThreadPoolConfig() ?: SingleThreadPoolConfig(
            "default",
            4
        )
        // All three lists take the same report-stack limit from the config, and their other
        // arguments are identical too.
        topByAvg = TopTaskList(config.getMaxNumForReportStack(), false, true, 100)
        topByTotal = TopTaskList(config.getMaxNumForReportStack(), false, true, 100)
        topByMax = TopTaskList(config.getMaxNumForReportStack(), false, true, 100)
    }

    @Synchronized
    fun addSingleTask(singleTaskExeInfo: SingleTaskExeInfo) {
        updateTopList(topByAvg, singleTaskExeInfo, true)
        updateTopList(topByTotal, singleTaskExeInfo, false)

        // Update max list
        val existSingleTask = topByMax[singleTaskExeInfo.getCreateKey()] as SingleTaskExeInfo?
        if (existSingleTask == null) {
            topByMax.add(singleTaskExeInfo)
        } else if (singleTaskExeInfo.getCostTime() > existSingleTask.getCostTime()) {
            // Only a strictly longer run replaces the stored one: with 30 ms stored, a 45 ms run
            // swaps in and a second 30 ms run is ignored. Removing first keeps a single entry per
            // key.
            topByMax.remove(existSingleTask)
            topByMax.add(singleTaskExeInfo)
        }
    }

    @Synchronized
    fun updateTopList(topTaskList: TopTaskList, singleTaskExeInfo: SingleTaskExeInfo, sortByAvg: Boolean) {
        // Get existing item by task key
        val existObj = topTaskList[singleTaskExeInfo.getCreateKey()] as GroupTaskExeInfo?
        if (existObj == null) {
            // Create new item
            val newObj = GroupTaskExeInfo(
                singleTaskExeInfo.getCreateKey(),
                singleTaskExeInfo.getTaskCreateInfo().getStack(),
                threadPoolName,
                sortByAvg
            )
            // A new aggregate is seeded with this run before it is added, so it never enters the
            // list with a zero count; its sortByAvg flag matches the list it lives in.
            newObj.accumulate(singleTaskExeInfo)
            topTaskList.add(newObj)
        } else {
            // Update existing item
            existObj.accumulate(singleTaskExeInfo)
            // The existing aggregate is mutated in place and then passed to update, so the list
            // receives it with its new totals.
            topTaskList.update(existObj)
        }
    }

    @Synchronized
    fun copy(): SingleThreadPoolStats {
        // The new instance repeats the config lookup in its constructor, then has its lists and
        // config overwritten with this instance's values.
        val threadPoolStats = SingleThreadPoolStats(threadPoolName)
        threadPoolStats.topByAvg = topByAvg.clone()
        threadPoolStats.topByTotal = topByTotal.clone()
        threadPoolStats.topByMax = topByMax.clone()
        threadPoolStats.config = config
        return threadPoolStats
    }

    override fun toString(): String {
        // Tracks keys whose creation stack has already been printed. The max section always prints
        // stacks and marks their keys, and the later sections print a note for keys that are
        // already marked.
        val hashSet: HashSet<String> = LinkedHashSet()
        // The loops below iterate lists cloned under the lock rather than the live ones.
        val copy = copy()
        val sb = StringBuilder(
            "\n------------------------------------------------------------- mThreadPoolName = $threadPoolName -------------------------------------------------------------\n"
        )
        sb.append("【 mSingleThreadPoolConfig 】\n")
        sb.append("    minRunTimeForReportStack: " + config.getMinRunTimeForReportStack() + "ms\n")
        sb.append("    minRunTimeForReportSentry: " + config.getMinRunTimeForReportSentry() + "ms\n")
        sb.append("    maxNumForReportStack: " + config.getMaxNumForReportStack() + "\n")
        sb.append("\n\n\n")
        sb.append("【 mTopTaskListByMax, size = " + topByMax.size + " 】\n ")
        for (item in copy.topByMax as Iterable<SingleTaskExeInfo>) {
            sb.append(item.toString())
                .append("\n")
            hashSet.add(item.getCreateKey())
        }
        sb.append("\n\n")
        sb.append("【 mTopTaskListByAvg, size = " + topByAvg.size + " 】\n")
        for (item in copy.topByAvg as Iterable<GroupTaskExeInfo>) {
            sb.append(item.formatInfo(hashSet.contains(item.getCreateKey())))
                .append("\n")
            hashSet.add(item.getCreateKey())
        }
        sb.append("\n\n")
        sb.append("【 mTopTaskListByTotal, size = " + topByTotal.size + " 】\n ")
        for (item in copy.topByTotal as Iterable<GroupTaskExeInfo>) {
            sb.append(item.formatInfo(hashSet.contains(item.getCreateKey())))
                .append("\n")
            hashSet.add(item.getCreateKey())
        }
        sb.append("\n\n")
        return sb.toString()
    }

}
