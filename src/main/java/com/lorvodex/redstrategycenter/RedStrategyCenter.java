/*
 * Static front for native strategy settings: each public method passes its arguments unchanged to
 * a matching private native method. The three config-string setters and setModelProfileScore log
 * their values first. These natives are bound through JNI, so a library providing them must be
 * loaded before any call; MediaPlayerSoLoader's preload and full sets include one named
 * redstrategycenter.
 */
package com.lorvodex.redstrategycenter;

import android.util.Log;

public class RedStrategyCenter {
    public static final int USER_LEVEL_ACTIVE = 1;
    public static final int USER_LEVEL_NORMAL = 0;

    /**
     * Each of these 15 natives is called from exactly one public wrapper below, so callers never
     * reach them directly.
     */
    private static native void _nativeInitLog();

    private static native void _nativeNotifyNetworkTypeChanged();

    private static native void _nativeSet2kSpeedFactor(float factor);

    private static native void _nativeSet4kSpeedFactor(float factor);

    private static native void _nativeSetDisable266(boolean disable);

    private static native void _nativeSetLiveVideoConfig(String config);

    private static native void _nativeSetLogLevel(int level);

    private static native void _nativeSetModelProfileScore(int score, String threshold);

    private static native void _nativeSetNewDisableRepresentationLogic(boolean enable);

    private static native void _nativeSetNewLowBandwidthLogic(int mode);

    private static native void _nativeSetPCDNConfig(String config);

    private static native void _nativeSetShortVideoConfig(String config);

    private static native void _nativeSetUserLevelFactor(int userLevel, int factor);

    private static native void _nativeUpdateDownloadRate(long bytes, long costTime, long speed);

    private static native int _nativeCheckAvaliableDowloadStatus();

    /**
     * Returns the native int unchanged; the Java side gives it no meaning.
     */
    public static int checkAvaliableDownloadStatus() {
        return _nativeCheckAvaliableDowloadStatus();
    }

    public static void initLog() {
        _nativeInitLog();
    }

    public static void notifyNetworkTypeChanged() {
        _nativeNotifyNetworkTypeChanged();
    }

    public static void set2kSpeedFactor(float factor) {
        _nativeSet2kSpeedFactor(factor);
    }

    public static void set4kSpeedFactor(float factor) {
        _nativeSet4kSpeedFactor(factor);
    }

    public static void setDisable266(boolean disable) {
        _nativeSetDisable266(disable);
    }

    public static void setLiveVideoConfig(String config) {
        // Logs the whole config at info level before passing it on, so the exact value sent
        // appears in logcat.
        Log.i("RedStrategyCenter", "setLiveVideoConfig:" + config);
        _nativeSetLiveVideoConfig(config);
    }

    public static void setLogLevel(int level) {
        _nativeSetLogLevel(level);
    }

    public static void setModelProfileScore(int score, String threshold) {
        Log.i("RedStrategyCenter", "setModelProfileScore: score = " + score + " threshold = " + threshold);
        _nativeSetModelProfileScore(score, threshold);
    }

    public static void setNewDisableRepresentationLogic(boolean enable) {
        _nativeSetNewDisableRepresentationLogic(enable);
    }

    public static void setNewLowBandwidthLogic(int mode) {
        _nativeSetNewLowBandwidthLogic(mode);
    }

    public static void setPCDNConfig(String config) {
        Log.i("RedStrategyCenter", "setPCDNConfig:" + config);
        _nativeSetPCDNConfig(config);
    }

    public static void setShortVideoConfig(String config) {
        Log.i("RedStrategyCenter", "setShortVideoConfig:" + config);
        _nativeSetShortVideoConfig(config);
    }

    public static void setUserLevelFactor(int userLevel, int factor) {
        _nativeSetUserLevelFactor(userLevel, factor);
    }

    /**
     * The three longs are passed through as given, with no unit conversion or range check on the
     * Java side.
     */
    public static void updateDownloadRate(long bytes, long costTime, long speed) {
        _nativeUpdateDownloadRate(bytes, costTime, speed);
    }
}
