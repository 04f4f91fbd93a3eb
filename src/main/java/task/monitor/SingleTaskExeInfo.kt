/*
 * Records one finished task run: its creation key, creation details, cost in milliseconds and the
 * pool it ran in. Instances are ordered by cost alone, while equality and hashing use only the
 * key, so two runs with the same key but different costs are equal yet do not compare as equal.
 * SingleThreadPoolStats feeds these runs into GroupTaskExeInfo.accumulate and also keeps whole
 * instances in its list of slowest runs.
 */
package task.monitor

import app.thread.ThreadUtils
import java.util.Objects

class SingleTaskExeInfo(
    /** Task key, used as map element key */
    private val createKey: String,
    /** Task creation info */
    private val taskCreateInfo: TaskCreateInfo,
    /** Task run time */
    private var costTime: Int,
    /** Thread pool name */
    private val threadPoolName: String
) : BaseExeInfo() {

    override fun compareTo(other: BaseExeInfo): Int {
        // The cast is unchecked, so any other BaseExeInfo subtype throws ClassCastException.
        return compareCostTime(other as SingleTaskExeInfo)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        return getKey() == (other as SingleTaskExeInfo).getKey()
    }

    override fun hashCode(): Int {
        return Objects.hash(getKey())
    }

    override fun getKey(): String {
        return createKey
    }

    /**
     * Returns {-1, 0, 1}, sorted ascending by cost.
     */
    fun compareCostTime(other: SingleTaskExeInfo): Int {
        return this.costTime.compareTo(other.costTime)
    }

    fun getCostTime(): Int {
        return costTime
    }

    fun getCreateKey(): String {
        return createKey
    }

    fun getTaskCreateInfo(): TaskCreateInfo {
        return taskCreateInfo
    }

    /**
     * Builds a multi-line report of this run; the creation stack is rendered through
     * ThreadUtils.throwableToString.
     */
    override fun toString(): String {
        val info = "SingleTaskExeInfo {\n" +
                "    createKey = $createKey\n" +
                "    costTime = ${costTime}ms\n" +
                "    createTime = " + ThreadUtils.formatDuration(taskCreateInfo.getThreadId()) + "\n" +
                "    activityName = " + taskCreateInfo.getActivityName() + "\n" +
                "    threadPoolName = $threadPoolName\n" +
                "    createStack:\n" + ThreadUtils.throwableToString(
            taskCreateInfo.getStack()
        ) +
                "}\n"
        return info
    }

}
