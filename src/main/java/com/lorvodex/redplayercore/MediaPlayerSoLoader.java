/*
 * Loads the player's native libraries in three nested sets and tells registered listeners how long
 * the load took. The image-download set has four libraries, the preload set six and the full set
 * eleven. Each load method checks a volatile flag, then checks it again inside its own lock, and
 * sets the flag only once its whole set has loaded. A loaded larger set makes the smaller load
 * methods return at once. Callbacks must be registered before the matching load runs, because each
 * list is walked only right after its load.
 */
package com.lorvodex.redplayercore;

import redlinker.RedLinker;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class MediaPlayerSoLoader {
    private static final String TAG = MediaPlayerSoLoader.class.getName();
    /**
     * Used when a caller passes a null loader: it asks RedLinker first and calls
     * System.loadLibrary only when RedLinker returns false, so a failure shows up as the
     * UnsatisfiedLinkError or SecurityException from System.loadLibrary.
     */
    public static final RedLibLoader sLocalLibLoader = new RedLibLoader() {
        @Override
        public void loadLibrary(Context context, String libName) throws UnsatisfiedLinkError, SecurityException {
            if (RedLinker.INSTANCE.loadLibrary(libName)) {
                Log.d(MediaPlayerSoLoader.TAG, "RedLinker loadLibrary");
            } else {
                System.loadLibrary(libName);
                Log.d(MediaPlayerSoLoader.TAG, "System loadLibrary");
            }
        }
    };
    /**
     * Volatile so the unlocked first check in each load method sees a flag set by another thread;
     * sIsNativeLibsLoaded can also be changed through setHaveLoadLibraries.
     */
    private static volatile boolean sIsNativeImageDownloadLibsLoaded = false;
    private static volatile boolean sIsNativeLibsLoaded = false;
    private static volatile boolean sIsNativePreloadLibsLoaded = false;
    /**
     * Each set has its own load lock and its own callback lock, so the three sets don't block one
     * another and a registration waits only on the list it adds to.
     */
    private static final Object sLoadCallBackLock = new Object();
    private static final Object sLoadImageDownloadCallBackLock = new Object();
    private static final Object sLoadImageDownloadSoLibsLock = new Object();
    private static final Object sLoadPreloadCallBackLock = new Object();
    private static final Object sLoadPreloadSoLibsLock = new Object();
    private static final Object sLoadSoLibsLock = new Object();
    private static List<SoLoadCallback> sImageDownloadSoLoadCallbacks = new ArrayList();
    private static List<SoLoadCallback> sPreloadSoLoadCallbacks = new ArrayList();
    private static List<SoLoadCallback> sSoLoadCallbacks = new ArrayList();

    public interface SoLoadCallback {
        /**
         * Receives the caller's from tag and the milliseconds since that load began, measured at
         * the moment this callback is invoked.
         */
        void onFinishSoLoad(String from, long costTime);
    }

    public static boolean isNativeImageDownloadLibsLoaded() {
        return sIsNativeImageDownloadLibsLoaded;
    }

    public static boolean isNativeLibsLoaded() {
        return sIsNativeLibsLoaded;
    }

    public static boolean isNativePreloadLibsLoaded() {
        return sIsNativePreloadLibsLoaded;
    }

    public static void loadImageDownloadLibsOnce(Context context, RedLibLoader libLoader, String from) {
        // Skips when any set is loaded, since the other two sets both contain these four
        // libraries; the repeated check under the lock stops two racing threads from both loading.
        if (!sIsNativeLibsLoaded && !sIsNativePreloadLibsLoaded && !sIsNativeImageDownloadLibsLoaded) {
            synchronized (sLoadImageDownloadSoLibsLock) {
                if (!sIsNativeLibsLoaded && !sIsNativePreloadLibsLoaded && !sIsNativeImageDownloadLibsLoaded) {
                    long start = System.currentTimeMillis();
                    RedLibLoader libLoader2 = libLoader == null ? sLocalLibLoader : libLoader;
                    // If any load throws, the flag stays false and no callback runs, so a later
                    // call starts over from c++_shared.
                    libLoader2.loadLibrary(context, "c++_shared");
                    libLoader2.loadLibrary(context, "redbase");
                    libLoader2.loadLibrary(context, "redffmpeg");
                    libLoader2.loadLibrary(context, "reddownload");
                    sIsNativeImageDownloadLibsLoaded = true;
                    synchronized (sLoadImageDownloadCallBackLock) {
                        if (sImageDownloadSoLoadCallbacks != null) {
                            for (SoLoadCallback cb : sImageDownloadSoLoadCallbacks) {
                                // Later callbacks also count the time spent in earlier ones: with
                                // 120 ms of loading and a first callback taking 5 ms, the second
                                // gets about 125.
                                cb.onFinishSoLoad(from, System.currentTimeMillis() - start);
                            }
                            Log.d(TAG, "loadImageDownloadLibsOnce onFinishSoLoad");
                        }
                    }
                }
            }
        }
    }

    public static void loadPreloadLibsOnce(Context context, RedLibLoader libLoader, String from) {
        // Skipped after the full set or this set, but not after the image-download set, whose four
        // libraries are passed to the loader again here.
        if (!sIsNativeLibsLoaded && !sIsNativePreloadLibsLoaded) {
            synchronized (sLoadPreloadSoLibsLock) {
                if (!sIsNativeLibsLoaded && !sIsNativePreloadLibsLoaded) {
                    long start = System.currentTimeMillis();
                    RedLibLoader libLoader2 = libLoader == null ? sLocalLibLoader : libLoader;
                    libLoader2.loadLibrary(context, "c++_shared");
                    libLoader2.loadLibrary(context, "redffmpeg");
                    libLoader2.loadLibrary(context, "redbase");
                    libLoader2.loadLibrary(context, "reddownload");
                    libLoader2.loadLibrary(context, "redstrategycenter");
                    libLoader2.loadLibrary(context, "redpreload");
                    sIsNativePreloadLibsLoaded = true;
                    synchronized (sLoadPreloadCallBackLock) {
                        if (sPreloadSoLoadCallbacks != null) {
                            for (SoLoadCallback cb : sPreloadSoLoadCallbacks) {
                                cb.onFinishSoLoad(from, System.currentTimeMillis() - start);
                            }
                            Log.d(TAG, "PreloadSoLoadCallbacks onFinishSoLoad");
                        }
                    }
                }
            }
        }
    }

    public static void loadRedLibsOnce(Context context, RedLibLoader libLoader, String from) {
        // Only its own flag is checked, so the full set still loads after either smaller set.
        if (!sIsNativeLibsLoaded) {
            synchronized (sLoadSoLibsLock) {
                if (!sIsNativeLibsLoaded) {
                    long start = System.currentTimeMillis();
                    RedLibLoader libLoader2 = libLoader == null ? sLocalLibLoader : libLoader;
                    libLoader2.loadLibrary(context, "c++_shared");
                    libLoader2.loadLibrary(context, "redffmpeg");
                    libLoader2.loadLibrary(context, "redpreload");
                    libLoader2.loadLibrary(context, "playertools");
                    libLoader2.loadLibrary(context, "redbase");
                    libLoader2.loadLibrary(context, "reddownload");
                    libLoader2.loadLibrary(context, "redstrategycenter");
                    libLoader2.loadLibrary(context, "opensource");
                    libLoader2.loadLibrary(context, "openrender");
                    libLoader2.loadLibrary(context, "opendecoder");
                    libLoader2.loadLibrary(context, "redplayer");
                    sIsNativeLibsLoaded = true;
                    synchronized (sLoadCallBackLock) {
                        if (sSoLoadCallbacks != null) {
                            for (SoLoadCallback cb : sSoLoadCallbacks) {
                                cb.onFinishSoLoad(from, System.currentTimeMillis() - start);
                            }
                            Log.d(TAG, "SoLoadCallbacks onFinishSoLoad");
                        }
                    }
                }
            }
        }
    }

    /**
     * Overwrites the full-set flag and returns its old value: on a fresh class, true returns false
     * and a following false returns true; true makes all three load methods skip.
     */
    public static boolean setHaveLoadLibraries(boolean isloadlibraries) {
        boolean tmp = sIsNativeLibsLoaded;
        sIsNativeLibsLoaded = isloadlibraries;
        return tmp;
    }

    /**
     * Callbacks are never removed, and one added after its load has run is not called for that
     * load.
     */
    public static void setImageDownloadSoLoadCallback(SoLoadCallback callBack) {
        synchronized (sLoadImageDownloadCallBackLock) {
            sImageDownloadSoLoadCallbacks.add(callBack);
        }
    }

    public static void setPreloadSoLoadCallback(SoLoadCallback callBack) {
        synchronized (sLoadPreloadCallBackLock) {
            sPreloadSoLoadCallbacks.add(callBack);
        }
    }

    public static void setSoLoadCallback(SoLoadCallback callBack) {
        synchronized (sLoadCallBackLock) {
            sSoLoadCallbacks.add(callBack);
        }
    }
}
