package com.lorvodex.android.apm_core;

import android.util.Log;

/* Stand-in for the vendor APM SDK (apm_core), which no registry serves. */
public final class TrackerLog {
    private static final String TAG = "ApmTracker";

    private TrackerLog() {
    }

    public static void log(String format, Object... args) {
        Log.i(TAG, String.format(format, args));
    }

    public static void error(Throwable t, String message) {
        Log.e(TAG, message, t);
    }
}
