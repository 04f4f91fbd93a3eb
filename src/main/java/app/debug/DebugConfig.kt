package app.debug

import com.briravio.REDcity.redcity.BuildConfig

/**
 * Whether this is a debug build.
 */
object DebugConfig {
    @JvmStatic
    val isDebug: Boolean
        get() = BuildConfig.DEBUG
}
