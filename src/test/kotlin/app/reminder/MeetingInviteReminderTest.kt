/*
 * Drives the meeting-invite reminder end to end under Robolectric. A serialized inbox push goes
 * into MeetingInviteReminder.onPush, and the reminder dialog appears over whichever activity
 * RemindNotifier last saw resumed. The tests then click its buttons to check dismissal and the
 * join fallback. Koin and Fresco are started before each test and Koin is stopped after, so the
 * next test can start it again.
 */
package app.reminder

import android.app.Activity
import android.app.Application
import android.content.Context
import android.widget.TextView
import app.di.AppModule
import com.briravio.REDcity.redcity.R
import com.briravio.REDcity.redcity.route.RouteFlutterActivity
import com.facebook.drawee.backends.pipeline.Fresco
import com.google.protobuf.ByteString
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import push.PushProto.PushMessage

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MeetingInviteReminderTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        startKoin { androidContext(context); modules(AppModule.module) }
        Fresco.initialize(context)
    }

    @After
    fun tearDown() = stopKoin()

    /** The SDK hands the reminder an inbox control push whose data carries [payload] (RemindPayload JSON). */
    private fun push(payload: String) {
        // The payload goes in as a JSON string rather than a nested object, so JSONObject.quote
        // escapes its quotes and braces, and the reminder has to parse data a second time.
        val remind = """{"type":1,"eventType":2,"creatorId":"c1","reminderId":"r1","data":${org.json.JSONObject.quote(payload)}}"""
        MeetingInviteReminder.onPush(PushMessage.newBuilder().setId("m1").setData(ByteString.copyFromUtf8(remind)).build().toByteArray())
        // Idling the main looper runs any work the push posted there, so the dialog exists before
        // the assertions look for it.
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    @Test
    fun inboxPushShowsTheReminderOverTheActivityInFront() {
        // The notifier has to know a resumed activity first, since that is the window the dialog
        // opens over.
        RemindNotifier.onActivityResumed(Robolectric.buildActivity(Activity::class.java).setup().get())
        push("""{"avatar":"","content":"Weekly sync","count":"3 invited"}""")

        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Weekly sync", dialog.findViewById<TextView>(R.id.remind_content)!!.text.toString())
        assertEquals("3 invited", dialog.findViewById<TextView>(R.id.remind_count)!!.text.toString())
        // Decline closes the dialog.
        dialog.findViewById<TextView>(R.id.remind_decline)!!.performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun joinOpensTheMeetingsWebPageWhenNoAppTakesItsScheme() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        RemindNotifier.onActivityResumed(activity)
        // No app in the test environment handles the meeting: scheme, so accept has to fall back
        // to webUrl.
        push("""{"content":"Weekly sync","schemeUrl":"meeting://join/42","webUrl":"https://meet.example/j/42"}""")

        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<TextView>(R.id.remind_accept)!!.performClick()
        assertFalse(dialog.isShowing)
        // The fallback starts RouteFlutterActivity from the front activity and hands over the web
        // address in the dst_link extra.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(RouteFlutterActivity::class.java.name, started.component!!.className)
        assertEquals("https://meet.example/j/42", started.getStringExtra("dst_link"))
    }
}
