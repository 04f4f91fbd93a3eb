/*
 * Logs thread messages: debug output appears only when DebugConfig.isDebug is set, while fail
 * always reports through Sentry's logcat adapter and also throws in debug mode.
 */
package app.thread

import android.util.Log
import app.debug.DebugConfig
import io.sentry.android.core.SentryLogcatAdapter

object ThreadLog {
    private const val TAG = "AppThread"

    fun debug(info: String) {
        if (!DebugConfig.isDebug) return
        Log.d(TAG, info)
    }

    fun debugWithTag(tag: String, info: String) {
        if (!DebugConfig.isDebug) return
        Log.d(tag, info)
    }

    fun fail(info: String) {
        SentryLogcatAdapter.e(TAG, info)
        if (!DebugConfig.isDebug) return
        throw RuntimeException(info)
    }
}
