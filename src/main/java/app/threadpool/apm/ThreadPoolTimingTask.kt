/*
 * Measures how long a task waits between being constructed and starting to run. Instances for the
 * same pool name share one ThreadPoolRuntimeStats from a companion map, created on first use. run
 * adds the wait to the total, records it in the exec stats, counts the task, and counts waits over
 * 20 ms or 200 ms. The companion getters read these stats, convert nanoseconds to milliseconds or
 * counts to percentages, and return 0 for unknown pools or pools with no tasks.
 */
package app.threadpool.apm

import app.thread.ThreadUtils
import java.util.concurrent.ConcurrentHashMap

class ThreadPoolTimingTask(mThreadPoolName: String) : Runnable {
    internal val threadPoolName = mThreadPoolName
    @Volatile
    internal var startNanos: Long

    internal lateinit var stats : ThreadPoolRuntimeStats

     companion object ThreadPoolStats {
        private val threadPoolInfos = ConcurrentHashMap<String, ThreadPoolRuntimeStats>()

         /**
          * Integer milliseconds: 90,000,000 ns over 4 tasks gives 22, since 22.5 is truncated.
          */
         fun getAvgWaitTime(threadPoolName: String) : Int {
             val stats = threadPoolInfos[threadPoolName] ?: return 0

             if (stats.getTotalTaskCount().get() == 0) return 0
             return (stats.getTotalWaitTime() / (stats.getTotalTaskCount().get() * 1_000_000L)).toInt()
         }

         fun getLargestThreadNum(threadPoolName: String) : Int {
             val stats = threadPoolInfos[threadPoolName] ?: return 0
             return stats.getLargestThreadNum()
         }

         fun getLongestExecTime(threadPoolName: String) : Int {
             val stats = threadPoolInfos[threadPoolName] ?: return 0
             // The longest exec value is divided from nanoseconds into whole milliseconds.
             return stats.getExecStats().getLongestExecTime() / 1_000_000
         }

         fun getQueueSize(threadPoolName: String): Int {
             val stats = threadPoolInfos[threadPoolName] ?: return 0
             return stats.getExecStats().getLargestTaskNumInQueue()
         }

         fun getLongWaitRatio(threadPoolName: String): Float {
             val stats = threadPoolInfos[threadPoolName] ?: return 0f
             if (stats.getTotalTaskCount().get() == 0) {return 0f}
             // The ratio is a percentage before ThreadUtils.roundToTenths: 3 long waits among 40
             // tasks gives 7.5.
             return ThreadUtils.roundToTenths(stats.getLongWaitTaskCount().get() * 100f / stats.getTotalTaskCount().get())
         }

         fun getLongWaitTaskNum(threadPoolName: String): Int {
             val stats = threadPoolInfos[threadPoolName] ?: return 0
             return stats.getLongWaitTaskCount().get()
         }

         fun getVeryLongWaitRatio(threadPoolName: String): Float {
             val stats = threadPoolInfos[threadPoolName] ?: return 0f
             if (stats.getTotalTaskCount().get() == 0) {return 0f}
             return ThreadUtils.roundToTenths(stats.getVeryLongWaitTaskCount().get() * 100f / stats.getTotalTaskCount().get())
         }

         fun getVeryLongWaitTaskNum(threadPoolName: String): Int {
             val stats = threadPoolInfos[threadPoolName] ?: return 0
             return stats.getVeryLongWaitTaskCount().get()
         }

    }

    init {
        // Checking and inserting under one lock gives all tasks created concurrently for a name
        // the same stats object.
        synchronized(ThreadPoolStats) {
            if (threadPoolInfos[mThreadPoolName] == null) {
                threadPoolInfos[mThreadPoolName] = ThreadPoolRuntimeStats()
            }
            stats = threadPoolInfos[mThreadPoolName]!!
        }
        // The clock starts only after the stats lookup, so lock contention in init is not counted
        // as waiting.
        startNanos = System.nanoTime()
    }


    override fun run() {
        val diff = System.nanoTime() - startNanos
        // All updates run under the companion lock, so a task's total, count and bucket stay
        // consistent with each other.
        synchronized(ThreadPoolStats) {
            stats.setTotalWaitTime(stats.getTotalWaitTime() + diff)
            stats.getExecStats().record(diff)
            stats.getTotalTaskCount().incrementAndGet()
            // The buckets exclude each other: 250 ms counts only as very long, 50 ms only as long,
            // and exactly 20 ms as neither.
            if (diff > 200_000_000) {
                stats.getVeryLongWaitTaskCount().incrementAndGet() // 200ms
            } else if (diff > 20_000_000) {
                stats.getLongWaitTaskCount().incrementAndGet() // 20ms
            }

            // The nanosecond wait is converted to milliseconds and passed through
            // ThreadUtils.roundToTenths before being truncated to Int.
            val millis = ThreadUtils.roundToTenths(diff  / 1_000_000f).toInt()
            if (millis > stats.getLargestThreadNum()) {
                stats.setLargestThreadNum(millis)
            }
        }
    }

}
