/*
 * Adapts the abtest LibraryLoader interface by passing each native library load straight to
 * MigrationHelper.loadLibrary.
 */
package com.lorvodex.configcenter.nativeapi

import android.content.Context
import com.lorvodex.abtest.nativeapi.LibraryLoader
import nativeloader.MigrationHelper

object NativeLibraryLoader : LibraryLoader {
    override fun loadLibrary(context: Context?, libName: String) {
        MigrationHelper.loadLibrary(context, libName)
    }
}
