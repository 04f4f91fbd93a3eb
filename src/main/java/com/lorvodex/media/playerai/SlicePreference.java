/*
 * Connects Java to a native scoring routine that takes two strings and returns a float. Building
 * an instance asks MediaPlayerSoLoader to load the playertools library and then sets a static
 * flag. After that, the static predictSlicePreference can hand its two strings to the native side.
 */
package com.lorvodex.media.playerai;

import android.content.Context;

import com.lorvodex.redplayercore.MediaPlayerSoLoader;
import com.lorvodex.redplayercore.RedLibLoader;

public class SlicePreference {
    private static final RedLibLoader sLocalLibLoader = MediaPlayerSoLoader.sLocalLibLoader;
    public static void loadLibrariesOnce(Context context, RedLibLoader redLibLoader) {
        MediaPlayerSoLoader.loadRedLibsOnce(context, redLibLoader, "playertools");
    }
    private static volatile boolean mIsNativeInitialized = false;

    /**
     * This is static and goes straight into native code. The library must already be loaded, by a
     * constructor or by loadLibrariesOnce, or the JVM throws UnsatisfiedLinkError.
     */
    public static float predictSlicePreference (String data_string1, String data_string2) {
        return _predictSlicePreference(data_string1, data_string2);
    }

    private void initNativeOnce() {
        if (!mIsNativeInitialized) {
            mIsNativeInitialized = true;
        }
    }

    /**
     * The library is loaded before the flag is set, so the flag is only reached after the load
     * call has returned.
     */
    private void initSlicePreference(Context context, RedLibLoader redLibLoader) {
        loadLibrariesOnce(context, redLibLoader);

        initNativeOnce();
    }

    public SlicePreference() {
        this(null, sLocalLibLoader);
    }

    public SlicePreference(Context activityContext) {
        this(activityContext, sLocalLibLoader);
    }

    public SlicePreference(Context activityContext, RedLibLoader redLibLoader) {
        initSlicePreference(activityContext, redLibLoader);
    }

    private static native float _predictSlicePreference(String data_string1, String data_string2);
}
