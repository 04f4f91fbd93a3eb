package perf

import android.os.SystemClock

/** A named point of the app's start-up, stamped with the time since boot when it is made. */
class PerfEvent private constructor(val name: String, val uptimeMillis: Long) {
    companion object {
        @JvmStatic
        fun create(name: String) = PerfEvent(name, SystemClock.uptimeMillis())
    }
}
