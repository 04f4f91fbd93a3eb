package com.lorvodex.net.gen.model

/**
 * 素材工具配置
 */
public data class JarvisCapaMediaToolConfig(
    var stToolConfig: JarvisCapaStToolConfig? = null
)
