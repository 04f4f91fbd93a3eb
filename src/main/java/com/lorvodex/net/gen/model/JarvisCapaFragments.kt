package com.lorvodex.net.gen.model

/**
 * FragmentDTO
 * 片段项
 */
data class JarvisCapaFragments(
        /**
         * 时长
         */
        var duration: Double? = null,
        /**
         * 视频片段scale
         */
        var scale: String? = null,
        /**
         * 提示信息
         */
        var tipMsg: String? = null,
        /**
         * 材料的高
         */
        var metaHeight: Int? = null,
        /**
         * 材料的宽
         */
        var metaWidth: Int? = null
)
