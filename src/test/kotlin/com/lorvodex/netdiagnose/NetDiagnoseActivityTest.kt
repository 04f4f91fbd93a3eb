/*
 * Drives the network-diagnosis screen under Robolectric. It starts the screen with a user id extra
 * and reads the text of every row in its lists, to check the device, network and per-host
 * sections. It then checks that a click opens the log panel and that back closes the panel instead
 * of the screen.
 */
package com.lorvodex.netdiagnose

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import diagnose.DiagnoseAdapter
import diagnose.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetDiagnoseActivityTest {
    @Test
    fun showsDeviceNetworkAndPerHostResults() {
        val intent = Intent(RuntimeEnvironment.getApplication(), NetDiagnoseActivity::class.java)
            .putExtra("USER_ID_INTENT_KEY", "u-7")
        // setup() takes the activity through create, start and resume, so the lists are attached
        // before rowsOf polls them.
        val controller = Robolectric.buildActivity(NetDiagnoseActivity::class.java, intent).setup()
        val activity = controller.get()

        val base = rowsOf(activity, R.id.base_info_recycler_view)
        val host = rowsOf(activity, R.id.w_recycler_view)
        assertTrue(base.contains("用户ID: u-7"))
        assertTrue(rowsOf(activity, R.id.net_info_recycler_view).any { it.startsWith("是否联网: ") })
        assertTrue(host.contains("Host: www.diagnose.example"))
        assertTrue(host.contains("DNS: 127.0.0.1"))
        assertTrue(host.any { it.startsWith("TCP 80: ") })
        assertTrue(rowsOf(activity, R.id.v_recycler_view).contains("Host: api.diagnose.example"))

        val logPanel = activity.requireViewById<View>(R.id.log_scroll_view)
        activity.requireViewById<View>(R.id.tv_watch_log).performClick()
        assertEquals(View.VISIBLE, logPanel.visibility)
        // With the panel open, back is expected only to hide it, so isFinishing stays false.
        activity.onBackPressed()
        assertEquals(View.GONE, logPanel.visibility)
        assertFalse(activity.isFinishing)
    }

    /**
     * Polls up to 200 times, idling the main looper and sleeping 20 ms between tries, until the
     * list has a DiagnoseAdapter. It then binds a fresh holder for each position, so rows outside
     * the laid-out area are read too. If there is still no adapter after about four seconds, it
     * fails with an AssertionError.
     */
    private fun rowsOf(activity: NetDiagnoseActivity, id: Int): List<String> {
        val list = activity.requireViewById<RecyclerView>(id)
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            val adapter = list.adapter as DiagnoseAdapter?
            if (adapter != null) {
                return (0 until adapter.itemCount).map { position ->
                    val holder = adapter.createViewHolder(list, 0)
                    adapter.bindViewHolder(holder, position)
                    holder.text.text.toString()
                }
            }
            Thread.sleep(20)
        }
        throw AssertionError("no rows in list $id")
    }
}
