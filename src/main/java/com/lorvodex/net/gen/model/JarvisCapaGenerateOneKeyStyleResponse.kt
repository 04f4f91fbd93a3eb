package com.lorvodex.net.gen.model

/**
 * GenerateOneKeyStyleResponse
 * 一键配乐的应答数据
 */
data class JarvisCapaGenerateOneKeyStyleResponse(
        /**
         * 风格列表
         */
        var styles: Array<JarvisCapaOneKeyStyleDTO>? = null
)
