/*
 * Implements LibraryLoader by passing the context, which may be null, and the library name
 * straight to MigrationHelper.loadLibrary.
 */
package com.lorvodex.abtest.nativeapi

import android.content.Context
import nativeloader.MigrationHelper

internal object DefaultLibraryLoader : LibraryLoader {
    override fun loadLibrary(context: Context?, libName: String) {
        MigrationHelper.loadLibrary(context, libName)
    }
}
