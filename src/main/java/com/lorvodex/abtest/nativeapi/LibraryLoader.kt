package com.lorvodex.abtest.nativeapi

import android.content.Context

/** Loads one native library by name. */
interface LibraryLoader {
    fun loadLibrary(context: Context?, libName: String)
}
