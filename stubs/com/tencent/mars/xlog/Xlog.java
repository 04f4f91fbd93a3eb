package com.tencent.mars.xlog;

/**
 * Stand-in for Tencent Mars xlog's appender (not served). Its core is the native library that the app
 * loads first (System.loadLibrary("marsxlog")), here the stand-in stubs/native/marsxlog.c: appenderOpen
 * opens the log of a name prefix in a folder; what is written to it (the Flutter side's lines, logWrite)
 * waits in a buffer in async mode and reaches the file on appenderFlush; setMaxFileSize and
 * setMaxAliveTime bound its files.
 */
public class Xlog implements Log.LogImp {
    public native void appenderOpen(int level, int mode, String cacheDir, String logDir, String namePrefix, int cacheDays);

    public native long getXlogInstance(String namePrefix);

    public native void setMaxFileSize(long logInstancePtr, long size);

    public native void setMaxAliveTime(long logInstancePtr, long aliveSeconds);

    public native void logWrite(long logInstancePtr, int level, String tag, String log);

    public native void appenderFlush(long logInstancePtr, boolean isSync);

    @Override
    public void appenderFlush() {
        appenderFlush(0, true);
    }

    @Override
    public native void appenderClose();
}
