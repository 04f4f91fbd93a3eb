package com.lorvodex.configcenter.nativeapi

import android.content.Context
import nativeloader.MigrationHelper

/**
 * Loads native libraries by delegating to MigrationHelper with the same arguments.
 */
object NativeLibraryLoader : ChatInputItemsPackAdapter {
    override fun loadLibrary(context: Context?, libName: String) {
        MigrationHelper.loadLibrary(context, libName)
    }
}
