/*
 * Sends theme log messages through a replaceable static sink; the default sink writes a Logcat
 * warning through the Sentry adapter, prefixing TAG and ignoring objs.
 */
package app.theme;

import io.sentry.android.core.SentryLogcatAdapter;

public abstract class ThemeLog {
    public interface LogSink {
        void write(String TAG, String message, Object... objs);
    }

    public static LogSink logger = new LogSink() {
        @Override
        public void write(String TAG, String message, Object... objs) {
            SentryLogcatAdapter.w("XYThemeLog--" + TAG, message);
        }
    };

    public static void log(String TAG, String message, Object... objs) {
        // Reads the field once, so a concurrent reset to null cannot strike between check and
        // call.
        LogSink sink = logger;
        if (sink != null) {
            sink.write(TAG, message, objs);
        }
    }
}
