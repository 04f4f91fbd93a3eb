package app.reminder

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.sdk.PushListener
import app.util.Logger
import com.google.gson.Gson
import org.koin.core.context.GlobalContext
import push.PushProto.PushMessage
import java.lang.ref.WeakReference

/**
 * Shows each inbox control push (a meeting invite: PushMessage whose data is RemindData JSON, its
 * data the RemindPayload JSON) as a RemindDialog over the activity in front.
 */
object MeetingInviteReminder : PushListener {
    private const val TAG = "MeetingInviteReminder"

    override fun onPush(payload: ByteArray) {
        val message = PushMessage.parseFrom(payload)
        val gson = Gson()
        val remind = gson.fromJson(message.data.toStringUtf8(), RemindData::class.java)
        val params = gson.fromJson(remind.data, RemindPayload::class.java)
        Logger.logInfo(TAG, "remind id:${remind.reminderId} type:${remind.type} eventType:${remind.eventType}")
        val front = GlobalContext.get().get<ForegroundActivity>()
        Handler(Looper.getMainLooper()).post {
            val activity = front.activity
            if (activity == null) {
                Logger.logWarning(TAG, "no activity in front for reminder ${remind.reminderId}")
            } else {
                RemindDialog(activity, params).show()
            }
        }
    }
}

/**
 * The resumed activity of the app, if any: where reminders show. Koin makes it at start.
 */
class ForegroundActivity(application: Application) {
    private var resumed: WeakReference<Activity>? = null

    val activity: Activity? get() = resumed?.get()

    init {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) { resumed = WeakReference(activity) }
            override fun onActivityPaused(activity: Activity) { if (resumed?.get() === activity) resumed = null }
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }
}
