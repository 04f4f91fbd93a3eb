/*
 * Aggregates the run times of every task run that shares one creation key into a count, a running
 * total, an integer average and a list of individual costs. Runs are fed in one at a time through
 * accumulate, or two aggregates are folded together with mergeFrom. Ordering uses either the
 * average or the total, chosen by the flag fixed at construction. Equality and hashing use the key
 * alone, so a keyed collection treats every aggregate for the same key as one element. The two
 * text forms differ: formatInfo can replace the creation stack with a note and omits the ms units.
 */
package task.monitor

import app.thread.ThreadUtils
import data.window.TopIntList
import java.util.Objects

class GroupTaskExeInfo(
    /** Task key, used as map element key */
    private val createKey: String,
    /** Task creation stack */
    private val createStack: Throwable,
    /** Thread pool name */
    private val threadPoolName: String,
    /** Sort by avg(true) or total(false) */
    private val sortByAvg: Boolean
) : BaseExeInfo() {

    /** Sum of all task run times */
    @Volatile
    private var totalExeTime: Int = 0

    /** Average run time */
    @Volatile
    private var avgExeTime: Int = 0

    /** Total number of tasks */
    @Volatile
    private var totalNum: Int = 0

    private val topExeTimeList: TopIntList

    init {
        // Created with a capacity argument of 100; how values beyond that are handled is up to
        // TopIntList.
        topExeTimeList = TopIntList(100)
    }

    override fun compareTo(other: BaseExeInfo): Int {
        // The cast is unchecked, so comparing against a different BaseExeInfo subtype throws
        // ClassCastException.
        return compareExeTime(other as GroupTaskExeInfo)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        return getKey() == (other as GroupTaskExeInfo).getKey()
    }

    override fun hashCode(): Int {
        return Objects.hash(getKey())
    }

    override fun getKey(): String {
        return createKey
    }

    override fun merge(oldItem: BaseExeInfo): BaseExeInfo {
        return mergeFrom(oldItem as GroupTaskExeInfo)
    }

    @Synchronized
    fun accumulate(singleTaskExeInfo: SingleTaskExeInfo) {
        // The count is bumped before dividing, so totalNum is never zero here; the average uses
        // integer division, so runs of 10 and 15 ms give total 25, count 2 and average 12.
        totalNum++
        totalExeTime += singleTaskExeInfo.getCostTime()
        avgExeTime = totalExeTime / totalNum
        topExeTimeList.add(singleTaskExeInfo.getCostTime())
    }

    /**
     * Returns -1/0/1, sorted ascending by cost.
     */
    fun compareExeTime(other: GroupTaskExeInfo): Int {
        // The ordering field is fixed per instance, so two entries built with different flags
        // compare on different fields.
        return if (sortByAvg) {
            // Compare by avg run time
            avgExeTime.compareTo(other.avgExeTime)
        } else {
            // Compare by total run time
            totalExeTime.compareTo(other.totalExeTime)
        }
    }

    fun getCreateKey(): String {
        return createKey
    }

    /**
     * Folds the other entry's cost samples, total and count into this one and returns this same,
     * mutated object; the other entry's fields are only read.
     */
    fun mergeFrom(oldItem: GroupTaskExeInfo): GroupTaskExeInfo {
        for (item in oldItem.topExeTimeList) {
            topExeTimeList.add(item)
        }
        totalExeTime += oldItem.totalExeTime
        totalNum += oldItem.totalNum
        // Skips the division when both sides hold no runs, which avoids dividing by zero.
        if (totalNum > 0) {
            this.avgExeTime = totalExeTime / totalNum
        }
        return this
    }

    fun formatInfo(hasReported: Boolean): String {
        val sb = StringBuilder("GroupTaskExeInfo {\n")
        sb.append("    threadPoolName = $threadPoolName\n")
        sb.append("    totalNum = $totalNum\n")
        sb.append("    totalExeTime = $totalExeTime\n")
        sb.append("    avgExeTime = $avgExeTime\n")
        sb.append("    topExeTimeList = $topExeTimeList\n")
        sb.append("    createKey = $createKey\n")
        sb.append("    createStack: ")
        // When the caller has already printed this key's stack, a short note replaces it so the
        // report does not repeat long traces.
        if (hasReported) {
            sb.append("task的创建堆栈前面已输出")
            sb.append("\n}\n")
        } else {
            sb.append("\n")
            sb.append(ThreadUtils.throwableToString(createStack))
            sb.append("}\n")
        }
        return sb.toString()
    }

    override fun toString(): String {
        val info = "GroupTaskExeInfo {\n" +
                "    threadPoolName = $threadPoolName\n" +
                "    totalNum = $totalNum\n" +
                "    totalExeTime = ${totalExeTime}ms\n" +
                "    avgExeTime = ${avgExeTime}ms\n" +
                "    topExeTimeList = $topExeTimeList\n" +
                "    createKey = $createKey\n" +
                "    createStack:\n" +
                ThreadUtils.throwableToString(createStack) +
                "}\n"
        return info
    }
}
