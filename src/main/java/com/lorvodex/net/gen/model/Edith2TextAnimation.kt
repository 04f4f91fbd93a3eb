package com.lorvodex.net.gen.model

/**
 * 字体动效
 */
data class Edith2TextAnimation(
    /**
     * 字体化Id
     */
    val id: Int? = null,
    /**
     * 字体化名称
     */
    val name: String? = null,

    val weight: Int? = null,
    /**
     * 字体图标
     */
    val iconUrl: String? = null,
    /**
     * 动效包地址
     */
    val resourceUrl: String? = null,
    /**
     * 动效md5
     */
    val resourceMd5: String? = null,
    /**
     * 默认速率
     */
    val defaultSpeed: Double? = null
) {
}
