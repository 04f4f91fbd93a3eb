package app.configutil

import app.debug.DebugConfig
import app.hook.DefaultValuePolicy

/**
 * Settings of the config store: the default-value policy and debug mode.
 */
object ConfigSettings {
    @Volatile
    var defaultValuePolicy = DefaultValuePolicy.NONE

    fun defaultValuePolicy(): DefaultValuePolicy = defaultValuePolicy

    fun isDebugMode(): Boolean = DebugConfig.isDebug
}
