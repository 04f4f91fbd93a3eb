/*
 * Process-wide push switches and values. They are held only in memory, so each var starts at the
 * default shown here.
 */
package com.lorvodex.batman

internal object PushConfig {

    var clearNotificationExp: Int = 0

    var httpEnv: Int = 0

    var tokenUploadOpt: Boolean = false

    var mTokenRegisterInterval: Int = 7

    var supportRealMe: Boolean = true

    var isJPushEnable: Boolean = true

    var isGeTuiEnable: Boolean = true

    var enableFixGTBadge: Boolean = true

    var isVivoBadgeEnabled: Boolean = true

    // 极光VIVO通道是否使用系统通道样式 默认打开
    var isVivoJPushUseSystemStyle = true

    /**
     * Being a val, this stays true for the life of the process.
     */
    val isOpenAppTrackSync: Boolean = true

    var android677ScreenStatusFlag: Boolean = true

    var android677ScreenStatusTime: Int = -1
}
