package app.reminder

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import app.sdk.PushListener
import app.util.Logger
import com.briravio.REDcity.redcity.route.RouteUtils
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
                RemindDialog(activity, params).apply { listener = MeetingInviteListener }.show()
            }
        }
    }
}

/**
 * Join opens the meeting as the chat's quick meeting does: its scheme when an app on the device
 * takes it, else its web page in Flutter. Decline and dismiss only close the dialog.
 */
object MeetingInviteListener : RemindDialog.Listener {
    private const val TAG = "MeetingInviteReminder"

    override fun onAccept(context: Context, data: RemindPayload) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(data.schemeUrl))
        if (data.schemeUrl.isNotEmpty() && context.packageManager.queryIntentActivities(intent, 0).isNotEmpty()) {
            context.startActivity(intent)
        } else if (data.webUrl.isNotEmpty()) {
            RouteUtils.openFlutterUrl(context, data.webUrl)
        } else {
            Logger.logWarning(TAG, "meeting invite without a link")
        }
    }

    override fun onDecline(context: Context, data: RemindPayload) {
        Logger.logInfo(TAG, "meeting invite declined")
    }

    override fun onDismiss(context: Context, data: RemindPayload) {}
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
