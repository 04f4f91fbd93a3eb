package app.common

import com.briravio.REDcity.redcity.BuildConfig

/**
 * Facts about the installed app.
 */
object AppContext {
    val instance get() = this

    fun versionCode(): Int = BuildConfig.VERSION_CODE
}
