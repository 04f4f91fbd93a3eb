/*
 * Drives the two executor types end to end and reads back what they report. Each test builds a
 * LightThreadPoolExecutor or LightScheduledThreadPoolExecutor from a SingleThreadPoolConfig,
 * submits real work, then checks the pool's own counters and, for pools registered with
 * XYThreadPools, the entry ThreadPoolMonitor lists under the pool's name. The cases cover run-time
 * bucketing, counting caller tasks on a scheduled pool, periodic runs and cancellation, priority
 * order in the queue, and process figures read from /proc. Counter assertions first poll with
 * waitFor, because a future's result alone does not order the counter update before the assert.
 */
package app.threadpool2

import android.app.Application
import app.task.monitor.Priority2
import app.thread.ThreadPoolMonitor
import app.threadpool.SingleThreadPoolConfig
import app.threadpool.ThreadPools
import app.threadpool.apm.ThreadApmMonitor
import data.window.InitialCapacityQueue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowProcess
import java.io.File
import java.util.Collections
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ThreadPoolTest {
    /**
     * Polls check every 10 ms for up to 3000 ms and returns quietly on timeout, so a condition
     * that never holds fails at the assertion after it, not here.
     */
    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 3000
        while (!check() && System.currentTimeMillis() < end) Thread.sleep(10)
    }

    @Test
    fun lightPoolRunsTasksAndBucketsTheirRunTimes() {
        // The snapshot below must report 4 as maxSize, which ties the fourth config argument to
        // the pool's maximum size on this constructor path.
        val pool = LightThreadPoolExecutor("biz", SingleThreadPoolConfig("biz", 2, 2, 4, 8L, 16),
            InitialCapacityQueue(16), Executors.defaultThreadFactory(), ThreadPoolExecutor.AbortPolicy())
        XYThreadPools.register(pool)
        // The returned handle carries taskInfo with the timing of this run; its 150 ms sleep is
        // what must put it in the long bucket.
        val slow = pool.wrapAndEnqueue(Runnable { Thread.sleep(150) })
        // Four short callables plus the sleeping task make five submissions, the count
        // submittedCount2 must reach.
        val results = (1..4).map { i -> pool.submit(Callable { i * 10 }) }
        assertEquals(listOf(10, 20, 30, 40), results.map { it.get(3, TimeUnit.SECONDS) })
        waitFor { pool.completedTaskCount2 == 5 }

        assertEquals(5, pool.submittedCount2)
        // The sleeping task is long; the others are short unless the machine stalls them.
        assertTrue(pool.longTaskCount2 >= 1)
        // Every completed task falls into exactly one bucket, so the three buckets add up to the
        // five completed.
        assertEquals(5, pool.longTaskCount2 + pool.shortTaskCount2 + pool.mediumTaskCount2)
        val run = slow.taskInfo.runDurationInNs
        // runDurationInNs is in nanoseconds: the 150 ms sleep sets a floor of 150,000,000 ns.
        assertTrue(run >= 150_000_000L)
        assertTrue(slow.taskInfo.toString().contains("runDurationInNs=$run"))

        // Looked up by name with single, which throws if no listed pool, or more than one, is
        // named "biz".
        val snapshot = ThreadPoolMonitor.currentThreadPoolStats.single { it.poolName == "biz" }
        assertEquals(4, snapshot.maxSize)
        assertEquals(5, snapshot.completedCount)
        // The long-task ratio is a percentage of the completed count: with one long task, 1 * 100
        // / 5f = 20.0.
        assertEquals(pool.longTaskCount2 * 100 / 5f, snapshot.longTaskRatio)
    }

    /**
     * One scheduled callable must count as one task in both total and submitted counts, whatever
     * timing work the scheduled pool does internally.
     */
    @Test
    fun scheduledPoolCountsCallerTasksNotItsTimingTasks() {
        val pool = LightScheduledThreadPoolExecutor("timer", SingleThreadPoolConfig("timer", 2, 2, 6, 8L, 16),
            Executors.defaultThreadFactory())
        XYThreadPools.register(pool)
        assertEquals("done", pool.schedule(Callable { "done" }, 10, TimeUnit.MILLISECONDS).get(3, TimeUnit.SECONDS))
        waitFor { pool.getTotalCount() == 1 }
        assertEquals(1, pool.getTotalCount())
        assertEquals(1, pool.getSubmittedCount())

        val snapshot = ThreadPoolMonitor.currentThreadPoolStats.single { it.poolName == "timer" }
        // Core and max sizes are compared with the live executor's values, not with the config's
        // numbers.
        assertEquals(pool.corePoolSize, snapshot.coreSize)
        assertEquals(pool.maximumPoolSize, snapshot.maxSize)
    }

    @Test
    fun periodicTasksRunAtTheirPeriodUntilCanceled() {
        val config = ThreadPools.INSTANCE.scheduledPool
        val pool = LightScheduledThreadPoolExecutor(ThreadPools.scheduledName, config, Executors.defaultThreadFactory())
        XYThreadPools.register(pool)
        val rateRuns = AtomicInteger()
        val delayRuns = AtomicInteger()
        // Zero initial delay and a 20 ms period: five runs need about 80 ms, well inside waitFor's
        // 3 s.
        val rate = pool.scheduleAtFixedRate({ rateRuns.incrementAndGet() }, 0, 20, TimeUnit.MILLISECONDS)
        waitFor { rateRuns.get() >= 5 }
        // A periodic future never completes on its own, so cancel(false) succeeds; false lets a
        // run already in progress finish.
        assertTrue(rate.cancel(false))
        val canceledAt = rateRuns.get()
        assertTrue(canceledAt >= 5)
        // While a fixed-delay task of the same period runs five times, the canceled one runs at most
        // the run it was in.
        val delay = pool.scheduleWithFixedDelay({ delayRuns.incrementAndGet() }, 0, 20, TimeUnit.MILLISECONDS)
        // A fixed-delay task waits 20 ms after each run ends, so five runs span roughly 100 ms in
        // which the canceled task must stay still.
        waitFor { delayRuns.get() >= 5 }
        delay.cancel(false)
        assertTrue(delayRuns.get() >= 5)
        assertTrue(rateRuns.get() <= canceledAt + 1)
    }

    /**
     * The exact order asserted below holds only if the blocked first task keeps every later task
     * waiting in the queue, so the queue, not arrival, picks who runs next.
     */
    @Test
    fun aHigherPriorityTaskQueuedBehindLowerOnesRunsFirst() {
        val config = ThreadPools.INSTANCE.serialPool
        val pool = LightThreadPoolExecutor(ThreadPools.serialName, config, InitialCapacityQueue(config.getQueueSize()),
            Executors.defaultThreadFactory(), ThreadPoolExecutor.AbortPolicy())
        val gate = CountDownLatch(1)
        pool.wrapAndEnqueue(Runnable { gate.await() })
        val ran = Collections.synchronizedList(mutableListOf<Priority2>())
        // Each Priority2 constant is enqueued once and records itself when run; the list is
        // synchronized because a worker thread appends while this thread reads it afterwards.
        val queued = Priority2.values().map { p -> pool.wrapAndEnqueue(Runnable { ran += p }, priority = p) }
        // The gate opens only after all four are queued, so submission timing cannot decide the
        // order.
        gate.countDown()
        queued.forEach { it.get(3, TimeUnit.SECONDS) }
        assertEquals(listOf(Priority2.IMMEDIATE, Priority2.HIGH, Priority2.NORMAL, Priority2.LOW), ran)
    }

    @Test
    fun processInfoIsReadFromThisProcess() {
        // Reads VmPeak, the peak virtual memory size in kB, from the kernel's status file for the
        // current process.
        fun vmPeak() = File("/proc/self/status").readLines().first { it.startsWith("VmPeak:") }
            .substringAfter(':').trim().removeSuffix("kB").trim().toInt()
        // Makes the shadowed Process pid match the real JVM pid, the process whose /proc entries
        // vmPeak reads.
        ShadowProcess.setPid(ProcessHandle.current().pid().toInt())
        val before = vmPeak()
        val info = ThreadApmMonitor.collectInfo(1)
        // VmPeak never goes down, so the value collectInfo reads must lie between the readings
        // taken just before and just after it.
        assertTrue("${info.vmPeak} vs $before", info.vmPeak in before..vmPeak())
        assertTrue(info.threadCount > 1)
    }
}
