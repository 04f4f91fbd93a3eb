/*
 * Holds switches that decide which error toasts are shown. setConfigWithMode derives the three V2
 * flags from a bitmask. For example, mode 5 sets bits 0 and 2, which gives
 * serverErrorToastEnableV2 false, netErrorToastEnableV2 true and nonEssentialToastDisable false.
 */
package com.lorvodex.skynet.error

class Config {
    companion object {
        const val SERVER_ERROR_TOAST_DISABLE: Int = 1 shl 0
        const val NET_ERROR_TOAST_DISABLE: Int = 1 shl 1
        const val NON_ESSENTIAL_TOAST_ENABLE: Int = 1 shl 2
    }

    var httpErrorToastEnable: Boolean = true
    var netErrorToastEnable: Boolean = true
    var serverErrorToastEnable: Boolean = true
    var netErrorToastEnableV2 = true
    var nonEssentialToastDisable = true
    var serverErrorToastEnableV2 = true

    /**
     * A set bit turns a flag off, so mode 0 leaves every V2 flag and nonEssentialToastDisable
     * true.
     */
    fun setConfigWithMode(mode: Int) {
        this.serverErrorToastEnableV2 = ((mode and SERVER_ERROR_TOAST_DISABLE) != SERVER_ERROR_TOAST_DISABLE)
        this.netErrorToastEnableV2 = ((mode and NET_ERROR_TOAST_DISABLE) != NET_ERROR_TOAST_DISABLE)
        this.nonEssentialToastDisable = ((mode and NON_ESSENTIAL_TOAST_ENABLE) != NON_ESSENTIAL_TOAST_ENABLE)
    }
}
