package com.lorvodex.net.gen.model

import java.math.BigDecimal

/**
 * 文字花字DTO
 */
public data class JarvisCapaMediaTitleFontDto(
    var supportSmartColorType: BigDecimal,
    /**
     * 花字ID
     */
    var id: BigDecimal? = null,
    /**
     * 花字名称
     */
    var name: String? = null,
    /**
     * icon url
     */
    var icon: String? = null,
    /**
     * 花字素材URL
     */
    var sourcePackageUrl: String? = null,
    /**
     * 花字素材MD5
     */
    var sourcePackageMd5: String? = null,
    /**
     * 渲染类型
     */
    var processorType: BigDecimal? = null,
    /**
     * 动态花字资源地址
     */
    var dynamicSourcePackageUrl: String? = null,
    /**
     * 动态花字资源MD5
     */
    var dynamicSourcePackageMd5: String? = null,
    /**
     * 合成花字物料url
     */
    var composedResourceUrl: String? = null,
    /**
     * 合成花字物料MD5
     */
    var composedResourceMd5: String? = null,
    var text: String? = null,
    /**
     * 花字类型
     */
    var type: BigDecimal? = null,
    /**
     * 花字对应样式组
     */
    var fontStyles: Array<JarvisFontStyleDto>? = null,
    /**
     * 默认颜色
     */
    var defaultColor: String? = null,
    /**
     * 话题标签
     */
    var topics: Array<JarvisCapaTopicDTO>? = null
)
