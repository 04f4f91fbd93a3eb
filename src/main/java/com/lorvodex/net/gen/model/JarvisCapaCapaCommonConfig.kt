/*
 * Holds tip texts, an isReocordTag flag, a default filter, extra authority and a title type, all
 * nullable and null by default.
 */
package com.lorvodex.net.gen.model

public data class JarvisCapaCapaCommonConfig(
    // 标题提示语
    public var titleTips: String? = null,
    // 描述提示语
    public var descTips: String? = null,
    public var isReocordTag: Boolean? = null,
    public var defaultFilter: String? = null,
    public var extraAuthority: JarvisCapaExtraAuthority? = null,
    public var titleType: Int? = null,
)
