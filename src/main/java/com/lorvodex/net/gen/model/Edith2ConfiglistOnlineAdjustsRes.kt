package com.lorvodex.net.gen.model

/**
 * 微调配置
 */
data class Edith2ConfiglistOnlineAdjustsRes(
    var adjustConfigs: Array<Edith2ConfiglistAdjustConfig>? = null
)
