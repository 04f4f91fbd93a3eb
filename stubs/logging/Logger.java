// Stand-in for the Xiaomi push SDK's logger (logging.Logger): its warnings go to Android's log.
package logging;

import android.util.Log;

public final class Logger {
    private static final String TAG = "MiPush";

    private Logger() {
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }
}
