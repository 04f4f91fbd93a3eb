package app.activity

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Tracks the foreground: the resumed activity and how long the app has been in front.
 * Register tracker with Application.registerActivityLifecycleCallbacks.
 */
object ActivityTracker {
    val tracker = Tracker()

    class Tracker : Application.ActivityLifecycleCallbacks {
        /** Foreground time of the finished visits, in ms. */
        @Volatile
        var accumulatedTime = 0L

        /** Start of the current visit (or of tracking), in ms. */
        @Volatile
        var startTime = System.currentTimeMillis()

        @Volatile
        var currentActivityName = ""

        override fun onActivityResumed(activity: Activity) {
            currentActivityName = activity.javaClass.name
            startTime = System.currentTimeMillis()
        }

        override fun onActivityPaused(activity: Activity) {
            accumulatedTime += System.currentTimeMillis() - startTime
            startTime = System.currentTimeMillis()
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }
}
