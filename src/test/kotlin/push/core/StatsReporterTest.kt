/*
 * Checks that two report-and-end ping cycles in a row leave a single PING_RTT event with no count
 * in the pending packet. It also checks that getStatsBytes then yields null.
 */
package push.core

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StatsReporterTest {
    @Test
    fun pingRttIsReportedOncePerStartAndNotRestartedWithinTwoHours() {
        StatsReporter.reportPingRtt()
        StatsReporter.recordPingEnd()
        StatsReporter.reportPingRtt()
        StatsReporter.recordPingEnd()

        // The event list is read from StatsManager's shared instance, not from StatsReporter.
        val events = StatsManager.getInstance().getPendingPacket().events
        assertEquals(1, events.size)
        assertEquals(StatKey.PING_RTT.getCode(), events[0].key)
        assertNull(events[0].count)
        assertNull(StatsReporter.getStatsBytes())
    }
}
