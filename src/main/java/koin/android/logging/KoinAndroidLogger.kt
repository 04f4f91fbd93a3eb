/*
 * Sends Koin log messages to Android logging under the tag "[Koin]". Debug and info messages go
 * straight to Log, while warnings and errors pass through SentryLogcatAdapter. Any other level is
 * logged as an error.
 */
package koin.android.logging

import android.util.Log
import io.sentry.android.core.SentryLogcatAdapter
import org.koin.core.logger.Level as KoinLogLevel
import org.koin.core.logger.Logger as KoinLogger

internal class KoinAndroidLogger(level: KoinLogLevel): KoinLogger(level) {
    override fun display(level: KoinLogLevel, msg: String) {
        when (level) {
            KoinLogLevel.DEBUG -> Log.d("[Koin]", msg)
            KoinLogLevel.INFO -> Log.i("[Koin]", msg)
            KoinLogLevel.WARNING -> SentryLogcatAdapter.w("[Koin]", msg)
            KoinLogLevel.ERROR -> SentryLogcatAdapter.e("[Koin]", msg)
            else -> SentryLogcatAdapter.e("[Koin]", msg)
        }
    }

}
