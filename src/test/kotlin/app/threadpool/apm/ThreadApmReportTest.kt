/*
 * Saves a thread snapshot of 42 threads and RSS 7, then calls reportInfo twice with monitoring
 * enabled. The first call reports a cold-start snapshot and then the saved one; the second adds
 * just one more report.
 */
package app.threadpool.apm

import android.app.Application
import android.content.Context
import app.context.AppContext2
import app.thread.ThreadLibPreferences
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowProcess

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ThreadApmReportTest {
    @Test
    fun coldStartReportsTheCurrentAndTheSavedSnapshotOnce() {
        // Makes Process.myPid() equal the JVM's real process id.
        ShadowProcess.setPid(ProcessHandle.current().pid().toInt())
        // Gives ThreadLibPreferences a real SharedPreferences file to work with.
        ThreadLibPreferences.threadLibSp = RuntimeEnvironment.getApplication()
            .getSharedPreferences("thread_lib", Context.MODE_PRIVATE)
        val reported = mutableListOf<ThreadApmInfo>()
        AppContext2.threadApmReporter = object : AppContext2.ApmReporter {
            override fun saveApmInfo(info: ThreadApmInfo) { reported += info }
            override fun saveThreadPoolApmInfo(info: ThreadPoolApmInfo, running: Boolean) {}
        }
        ThreadApmMonitor.saveInfo(ThreadApmInfo().apply { threadCount = 42; vmRss = 7 })

        ThreadApmMonitor.enabled = true
        ThreadApmMonitor.reportInfo()
        assertEquals(listOf(true, false), reported.map { it.coldStart })
        assertEquals(42, reported[1].threadCount)
        assertEquals(7, reported[1].vmRss)

        ThreadApmMonitor.reportInfo()
        // Only one more report arrives, so the saved snapshot is not sent a second time.
        assertEquals(3, reported.size)
    }
}
