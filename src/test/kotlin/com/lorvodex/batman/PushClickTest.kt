/*
 * Covers what follows a shown push: a click landing on DefaultEmptyActivity, clicked and arrived
 * broadcasts to the Xiaomi message receiver, and a vivo registration broadcast. Jumps are read
 * from the bed's HostCallback. Reports are read from the server's calls to the feedback path,
 * where call_back_type "2" marks clicks and "1" marks arrivals.
 */
package com.lorvodex.batman

import android.app.Application
import android.content.Intent
import com.lorvodex.batman.bean.BatmanJumpData
import com.lorvodex.batman.bean.PushType
import com.lorvodex.batman.vivo.VivoPushReceiver
import com.xiaomi.mipush.sdk.MiPushMessage
import com.xiaomi.mipush.sdk.PushMessageReceiver
import com.vivo.push.sdk.OpenClientPushMessageReceiver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushClickTest {
    private val bed = PushTestBed()

    @After
    fun tearDown() = bed.close()

    private fun clickReports() = bed.callsTo("/api/sns/v1/feedback/client").filter { it.fields["call_back_type"] == "2" }

    @Test
    fun aNotificationClickOpensTheTargetPageAndReportsTheClick() {
        // These extras are what the activity reads: payload is the link, c is the track id, and
        // source "oppo" becomes PushType.OPPO.
        val intent = Intent(bed.app, DefaultEmptyActivity::class.java)
            .putExtra("payload", "redcity://chat/7").putExtra("c", "track-1").putExtra("label", "L")
            .putExtra("cid", "C").putExtra("prop_id", "P").putExtra("source", "oppo")
            .putExtra("notification_folded", false)
        // create() alone is enough, since the jump is recorded during onCreate, before any
        // waiting.
        Robolectric.buildActivity(DefaultEmptyActivity::class.java, intent).create()

        assertEquals(listOf(BatmanJumpData("L", "redcity://chat/7", "track-1", "C", "P", PushType.OPPO)), bed.callback.jumps)
        // The report goes over the network, so only the report is awaited.
        bed.await { clickReports().isNotEmpty() }
        val report = clickReports().single()
        assertEquals("track-1", report.fields["event_id"])
        // The type number is sent as a string.
        assertEquals(PushType.OPPO.typeNum.toString(), report.fields["token_type"])
        assertEquals("true", report.fields["result"])
    }

    @Test
    fun theXiaomiReceiverTurnsAClickIntoAJumpAndAnArrivalIntoAReport() {
        val message = MiPushMessage().apply {
            content = "redcity://group/9"
            extra = mapOf("c" to "track-9", "label" to "L9", "cid" to "C9", "prop_id" to "P9")
        }
        // setPackage lets the broadcast reach the app's own receiver. The same message is sent
        // once as clicked and once as arrived.
        bed.app.sendBroadcast(Intent(PushMessageReceiver.ACTION).setPackage(bed.app.packageName)
            .putExtra("type", PushMessageReceiver.TYPE_CLICKED).putExtra("message", message))
        bed.app.sendBroadcast(Intent(PushMessageReceiver.ACTION).setPackage(bed.app.packageName)
            .putExtra("type", PushMessageReceiver.TYPE_ARRIVED).putExtra("message", message))
        bed.await { bed.callsTo("/api/sns/v1/feedback/client").size == 2 }

        // Only the click made a jump. It is built from the message's extras in the same way the
        // activity builds one from intent extras.
        assertEquals(BatmanJumpData("L9", "redcity://group/9", "track-9", "C9", "P9", PushType.XIAOMI), bed.callback.jumps.single())
        val arrived = bed.callsTo("/api/sns/v1/feedback/client").single { it.fields["call_back_type"] == "1" }
        assertEquals("track-9", arrived.fields["event_id"])
    }

    @Test
    fun theVivoReceiverStoresTheNewRegId() {
        // onReceive is called directly, with the new id in the regId extra.
        VivoPushReceiver().onReceive(bed.app, Intent(OpenClientPushMessageReceiver.ACTION).putExtra("regId", "vivo-reg-1"))
        assertEquals("vivo-reg-1", BatmanPushManager.getPushToken(PushType.VIVO.type))
    }
}
