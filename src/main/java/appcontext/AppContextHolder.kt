package appcontext

import android.content.Context

/** Holds the application context from the app's start on, for code that has no context at hand. */
object AppContextHolder {
    lateinit var context: Context
        private set

    @JvmStatic
    fun init(context: Context) {
        this.context = context.applicationContext ?: context
    }
}
