package com.tencent.mars.xlog;

/**
 * Stand-in for Tencent Mars xlog's appender, whose core is a native library that can't load on the JVM
 * (the app's System.loadLibrary of it fails first): keeps the settings it is given; nothing is written.
 */
public class Xlog implements Log.LogImp {
    private String logDir;
    private long maxFileSize;
    private long maxAliveSeconds;

    public void appenderOpen(int level, int mode, String cacheDir, String logDir, String namePrefix, int cacheDays) {
        this.logDir = logDir;
    }

    public long getXlogInstance(String namePrefix) {
        return 0L;
    }

    public void setMaxFileSize(long logInstancePtr, long size) {
        maxFileSize = size;
    }

    public void setMaxAliveTime(long logInstancePtr, long aliveSeconds) {
        maxAliveSeconds = aliveSeconds;
    }

    @Override
    public void appenderFlush() {
    }

    @Override
    public void appenderClose() {
    }
}
