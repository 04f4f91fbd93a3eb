/*
 * Checks per-pool task statistics, the sliding-window helper and the monitor's text report. run
 * builds one execution record for the io pool, whose creation stack is a Throwable named by the
 * key.
 */
package task.monitor

import android.app.Application
import data.window.SlidingWindowStats
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import thread.monitor.TaskStatsMonitor

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TaskStatsTest {
    private fun run(key: String, cost: Int) = SingleTaskExeInfo(key, TaskCreateInfo(Throwable(key)), cost, "io")

    @Test
    fun poolStatsKeepTheSlowestRunPerTaskAndTheTotals() {
        val stats = SingleThreadPoolStats("io")
        stats.addSingleTask(run("a", 100))
        stats.addSingleTask(run("a", 300))
        stats.addSingleTask(run("b", 200))
        stats.addSingleTask(run("a", 50))

        // The four runs cost 100, 300 and 50 for a, and 200 for b. The list is expected to hold
        // one record per key, the slowest: 200, then 300.
        assertEquals(listOf(200, 300), stats.topByMax.map { (it as SingleTaskExeInfo).getCostTime() })
        // a's costs total 450 and b's total 200; the list is expected to hold b, then a.
        assertEquals(listOf("b", "a"), stats.topByTotal.map { (it as GroupTaskExeInfo).getCreateKey() })
        assertTrue(stats.toString().contains("totalNum = 3"))
        // No assertion follows: this only shows that recording through the manager does not throw.
        TaskStatsManager.recordSingleTask("io", run("c", 10))
    }

    @Test
    fun slidingWindowDropsTheOldestAndTaskReportsSumUp() {
        // Capacity 3 and threshold 100. After 10, 20, 300 and 40 the window holds 20, 300 and 40,
        // whose average is 360 / 3 = 120. One value of the three is above 100, which the test
        // expects as 0.33.
        val window = SlidingWindowStats(3, 100)
        listOf(10, 20, 300, 40).forEach { window.addValue(it) }
        assertEquals(3, window.size)
        assertEquals(120, window.average())
        assertEquals(0.33f, window.aboveThresholdRatio())

        TaskStatsMonitor.recordExecTime("upload", 40)
        TaskStatsMonitor.recordExecTime("upload", 160)
        // The two times recorded for upload give an average of (40 + 160) / 2 = 100, a maximum of
        // 160 and a count of 2, which the report text must show.
        val report = TaskStatsMonitor.buildReport("long-task", "io", "upload", 160)
        assertTrue(report, report.contains("avgTime: 100") && report.contains("maxTime: 160") && report.contains("total: 2"))
    }
}
