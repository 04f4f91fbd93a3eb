/*
 * Loads one native library by name, with a Context available to it.
 */
package com.lorvodex.redplayercore;

import android.content.Context;

public interface RedLibLoader {
    void loadLibrary(Context context, String libName) throws UnsatisfiedLinkError, SecurityException;
}
