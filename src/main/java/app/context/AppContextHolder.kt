package app.context

import android.content.Context

/**
 * Holds the application context for code that has no Context of its own.
 */
class AppContextHolder private constructor(val context: Context) {
    companion object {
        @JvmStatic
        lateinit var instance: AppContextHolder
            private set

        @JvmStatic
        fun init(context: Context) {
            instance = AppContextHolder(context.applicationContext ?: context)
        }

        @JvmStatic
        fun getAppContext(): Context = instance.context
    }
}
