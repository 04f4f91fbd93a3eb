package app.thread

import skin.SkinManager
import skin.SkinManagerBuilder

object ThreadConfigs {
    /**
     * Each manager is created on first access and then reused; lazy synchronizes creation by
     * default.
     */
    val defaultConfig: SkinManager by lazy { SkinManager() }

    val builderConfig: SkinManager by lazy {
        SkinManagerBuilder()
                .watchBackgroundState()
                .build()
    }

    val extendedConfig: SkinManager by lazy {
        SkinManagerBuilder()
                .watchBackgroundState()
                .enableExtraOptions()
                .build()
    }
}
