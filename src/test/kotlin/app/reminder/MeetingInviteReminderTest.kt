package app.reminder

import android.app.Activity
import android.app.Application
import android.content.Context
import android.widget.TextView
import app.di.AppModule
import com.briravio.REDcity.redcity.R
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

    @Test
    fun inboxPushShowsTheReminderOverTheActivityInFront() {
        RemindNotifier.onActivityResumed(Robolectric.buildActivity(Activity::class.java).setup().get())
        val remind = """{"type":1,"eventType":2,"creatorId":"c1","reminderId":"r1",""" +
            """"data":"{\"avatar\":\"\",\"content\":\"Weekly sync\",\"count\":\"3 invited\"}"}"""

        MeetingInviteReminder.onPush(PushMessage.newBuilder().setId("m1").setData(ByteString.copyFromUtf8(remind)).build().toByteArray())
        shadowOf(android.os.Looper.getMainLooper()).idle()

        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Weekly sync", dialog.findViewById<TextView>(R.id.remind_content)!!.text.toString())
        assertEquals("3 invited", dialog.findViewById<TextView>(R.id.remind_count)!!.text.toString())
        // Decline closes the dialog.
        dialog.findViewById<TextView>(R.id.remind_decline)!!.performClick()
        assertFalse(dialog.isShowing)
    }
}
