package com.lorvodex.net.gen.model

/**
 * GenerateOneKeyStyleFileDTO
 * 一键配乐的选中列表
 */
data class JarvisCapaGenerateOneKeyStyleFileDTO(
        /**
         * 文件id
         */
        var fileId: String? = null,
        /**
         * 在所有文件中的排序
         */
        var index: Int? = null,
        /**
         * 文件类型
         */
        var type: Int? = null,
        /**
         * 时长
         */
        var duration: Int? = null
)
