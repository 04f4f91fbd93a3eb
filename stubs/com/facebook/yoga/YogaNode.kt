// Stand-in for Yoga's config and node (com.facebook.yoga YogaConfig, YogaNode and their factories). The real
// ones live in the native engine (libyoga, loaded on first use), which has no build for this host.
package com.facebook.yoga

class YogaConfig {
    internal var useWebDefaults = false
    private var errata = YogaErrata.NONE

    fun setUseWebDefaults(useWebDefaults: Boolean) {
        this.useWebDefaults = useWebDefaults
    }

    fun setErrata(errata: YogaErrata) {
        this.errata = errata
    }

    fun getErrata(): YogaErrata = errata
}

class YogaNode internal constructor(private val config: YogaConfig) {
    /** Web defaults lay children out in a row, as CSS does; Yoga's own default is a column. */
    fun getFlexDirection(): YogaFlexDirection =
        if (config.useWebDefaults) YogaFlexDirection.ROW else YogaFlexDirection.COLUMN
}

object YogaConfigFactory {
    @JvmStatic
    fun create(): YogaConfig = YogaConfig()
}

object YogaNodeFactory {
    @JvmStatic
    fun create(config: YogaConfig): YogaNode = YogaNode(config)
}
