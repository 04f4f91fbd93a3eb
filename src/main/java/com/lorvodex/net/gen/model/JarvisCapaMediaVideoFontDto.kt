package com.lorvodex.net.gen.model

import java.math.BigDecimal

/**
 * 视频花字DTO
 */
public data class JarvisCapaMediaVideoFontDto(
    /**
     * 花字ID
     */
    var id: BigDecimal? = null,
    /**
     * 花字URL地址
     */
    var url: String? = null,
    /**
     * 效果icon预览
     */
    var icon: String? = null,
    /**
     * 花字素材MD5
     */
    var md5: String? = null,
    var type: BigDecimal? = null,
    /**
     * 话题标签
     */
    var topics: Array<JarvisCapaTopicDTO>? = null
)
