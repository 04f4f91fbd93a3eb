package com.lorvodex.net.gen.model

import java.math.BigDecimal

/**
 * 滤镜
 */
data class JarvisCapaFilterDTO(
        /**
         * 滤镜ID
         */
        var id: String? = null,
        /**
         * 中文名
         */
        var cnName: String? = null,
        /**
         * 英文名
         */
        var enName: String? = null,
        /**
         * 滤镜icon下载链接
         */
        var iconUrl: String? = null,
        /**
         * 滤镜文件下载链接
         */
        var filterUrl: String? = null,
        /**
         * 文件md5
         */
        var md5: String? = null,
        /**
         * 已有滤镜使用的默认强度值
         */
        var strength: BigDecimal? = null,
        /**
         * 最大强度值
         */
        var maxStrength: BigDecimal? = null,
        /**
         * 标签落地页地址
         */
        var cornerIcon: String? = null,
        /**
         * 特效类型
         */
        var sourceType: Int? = null
)
