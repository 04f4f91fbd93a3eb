package app.reminder

import android.app.Activity
import android.os.Handler
import android.os.Looper
import app.sdk.PushListener
import app.util.Logger
import com.google.gson.Gson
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
        Handler(Looper.getMainLooper()).post {
            val activity = RemindNotifier.activity
            if (activity == null) {
                Logger.logWarning(TAG, "no activity in front for reminder ${remind.reminderId}")
            } else {
                RemindDialog(activity, params).show()
            }
        }
    }
}

/**
 * The resumed activity of the app, if any: where reminders show. The app reports each resume.
 */
object RemindNotifier {
    private var resumed: WeakReference<Activity>? = null

    val activity: Activity? get() = resumed?.get()

    fun onActivityResumed(activity: Activity) {
        resumed = WeakReference(activity)
    }
}
