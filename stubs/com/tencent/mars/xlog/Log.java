package com.tencent.mars.xlog;

/**
 * Stand-in for Tencent Mars xlog's Log facade (not served; its core is native): hands flush and close
 * to the log implementation that was set, if any.
 */
public class Log {
    public interface LogImp {
        void appenderFlush();

        void appenderClose();
    }

    private static LogImp logImp;

    public static void setLogImp(LogImp imp) {
        logImp = imp;
    }

    public static void appenderFlush() {
        if (logImp != null) {
            logImp.appenderFlush();
        }
    }

    public static void appenderClose() {
        if (logImp != null) {
            logImp.appenderClose();
        }
    }
}
