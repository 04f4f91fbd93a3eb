package com.lorvodex.net.gen.model

/**
 * GenerateOneKeyStyleRequest
 * 一键配乐的请求体
 */
data class JarvisCapaGenerateOneKeyStyleRequest(
        /**
         * 剪辑策略
         */
        var highlightStrategy: Int? = null,
        /**
         * 一键合集选中的文件列表
         */
        var fileInfos: Array<JarvisCapaGenerateOneKeyStyleFileDTO>? = null
)
