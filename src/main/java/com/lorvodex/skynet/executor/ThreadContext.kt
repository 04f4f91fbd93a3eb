/*
 * Keeps the latest SchedulerMetric per thread, written by BooleanRunnable just before its task
 * runs.
 */
package com.lorvodex.skynet.executor

/**
 * 记录当前线程上任务从调度到开始执行的时间
 */
object ThreadContext {
    private var threadScheduleDuration: ThreadLocal<SchedulerMetric> = ThreadLocal()
    /**
     * Read on the same thread as the task. A value stays until the next task overwrites it. (-1,
     * -1) means nothing was recorded here.
     */
    val schedulerDuration: SchedulerMetric
        get() {
            return if (threadScheduleDuration.get() != null) {
                threadScheduleDuration.get()!!
            } else {
                SchedulerMetric(-1, -1)
            }
        }

    internal fun setSchedulerDuration(start: Long, end: Long) {
        threadScheduleDuration.set(SchedulerMetric(start, end))
    }
}
