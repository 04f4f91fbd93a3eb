/*
 * Describes a font effect: the id, name, package URL and MD5 must be given when it is built, while
 * the play start time and duration may stay null.
 */
package com.lorvodex.net.gen.model

import java.math.BigDecimal

public data class JarvisCapaEffectFont(
    // 字体id
    public var id: BigDecimal,
    // 字体文件名称
    public var name: String,
    // 字体文件源文件包url
    public var sourcePackageUrl: String,
    // 字体包md5
    public var sourcePackageMd5: String,
    // 开始播放时间
    public var playStartTime: BigDecimal? = null,
    // 播放时间
    public var playDuration: BigDecimal? = null,
)
