package com.lorvodex.media.player.pragma;

import android.util.Log;

/** The player's log front: debug and warning lines to logcat, stack traces at warning level. */
public final class DebugLog {
    private DebugLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void printStackTrace(Throwable e) {
        Log.w("DebugLog", e);
    }
}
