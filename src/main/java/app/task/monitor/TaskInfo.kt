/*
 * Records how one task moves through a named thread pool: queue size when it was enqueued, time
 * spent waiting, run time and state. markEnqueued, markStarted and markFinished are meant to be
 * called in that order, and each stamps System.nanoTime. A duration is only derived when the
 * earlier stamp is not -1. Fields are volatile so stamps written on one thread are visible when
 * read on another, and @Transient keeps the raw timestamps out of serialization that honors it.
 */
package app.task.monitor

import app.task.TaskState
import app.thread.ThreadPoolMonitor

class TaskInfo(val taskId: Int, val threadPoolName: String) {
    @Volatile
    var priority: Priority2 = Priority2.NORMAL

    @Volatile
    var enqueueSize: Int = 0

    @Volatile
    var inQueueDurationInNs: Long = 0L

    @Volatile
    var runDurationInNs: Long = 0L

    @Volatile
    var taskState: TaskState = TaskState.INIT

    @Transient
    @Volatile
    var enqueueTimeInNs: Long = -1L

    @Transient
    @Volatile
    var startTimeInNs: Long = -1L

    @Transient
    @Volatile
    var endTimeInNs: Long = -1L

    fun markEnqueued() {
        enqueueTimeInNs = System.nanoTime()
        // -1 when the pool's queue cannot be found
        val queue = ThreadPoolMonitor.getThreadPoolQueue(threadPoolName)
        enqueueSize = queue?.size ?: -1
    }

    fun markStarted() {
        startTimeInNs = System.nanoTime()
        if (enqueueTimeInNs != -1L) {
            // For example, enqueued at 1,000 ns and started at 4,500 ns gives 3,500 ns in the
            // queue. Without markEnqueued the value stays 0.
            inQueueDurationInNs = startTimeInNs - enqueueTimeInNs
        }
    }

    fun markFinished() {
        // Finishing without a start leaves endTimeInNs at -1 and runDurationInNs at 0.
        if (startTimeInNs == -1L) return
        endTimeInNs = System.nanoTime()
        runDurationInNs = endTimeInNs - startTimeInNs
    }

    override fun toString(): String {
        return "XYTaskInfo(taskId=$taskId, threadPoolName=$threadPoolName, priority=$priority, enqueueSize=$enqueueSize, inQueueDurationInNs=$inQueueDurationInNs, runDurationInNs=$runDurationInNs, taskState=$taskState)"
    }
}
