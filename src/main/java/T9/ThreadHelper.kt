package T9

import android.os.Looper

/** Which thread the caller is on. */
class ThreadHelper private constructor() {
    fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()

    companion object {
        val instance: ThreadHelper by lazy { ThreadHelper() }
    }
}
