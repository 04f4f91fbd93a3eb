/*
 * Reads and writes strings through threadLibSp, which must be assigned before either call; apply()
 * queues the disk write without blocking the caller.
 */
package app.thread

import android.content.SharedPreferences

/**
 * 线程库持久化存储。
 */
object ThreadLibPreferences {
    lateinit var threadLibSp: SharedPreferences

    @JvmStatic
    fun getString(key: String, default: String): String? {
        return threadLibSp.getString(key, default)
    }

    @JvmStatic
    fun putString(key: String, value: String) {
        threadLibSp.edit().putString(key, value).apply()
    }
}
