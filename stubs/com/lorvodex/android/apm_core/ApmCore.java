package com.lorvodex.android.apm_core;

/**
 * Stand-in for the vendor APM SDK (apm_core), which no registry serves: reports whether the
 * tracker was initialised; tracking before that is dropped by TrackerManager.
 */
public final class ApmCore {
    private ApmCore() {
    }

    public static boolean ensureInitialized() {
        return TrackerManager.getInstance().isInitialized();
    }
}
