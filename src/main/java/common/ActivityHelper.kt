package common

import android.app.Activity
import java.lang.ref.WeakReference

/** Keeps the host activity that attached itself last, without holding it alive. */
object ActivityHelper {
    private var activityRef: WeakReference<Activity>? = null

    @JvmStatic
    fun attach(activity: Activity) {
        activityRef = WeakReference(activity)
    }
}
