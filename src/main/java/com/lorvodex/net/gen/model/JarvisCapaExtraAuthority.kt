package com.lorvodex.net.gen.model

import java.math.BigDecimal

/**
 * 功能权益扩展
 */
data class JarvisCapaExtraAuthority(
        /**
         * 长视频开关
         * 是否允许项目时长超过限制
         */
        var allowLongVideo: Boolean? = null,
        /**
         * 高级编辑总开关
         * 是否拥有高级编辑能力
         */
        var hasAdvanced: Boolean? = null,
        /**
         * 合集开关
         * 是否拥有合集能力
         */
        var hasCollection: Boolean? = null,
        /**
         * 图文笔记合集开关
         * 是否拥有图文笔记合集能力
         */
        var hasImageCollection: Boolean? = null,
        /**
         * 插入视频开关
         * 是否拥有插入视频能力
         */
        var hasVideoAdvanced: Boolean? = null,
        /**
         * 视频封面自定义封面开关
         * 是否拥有封面上传能力
         */
        var uploadCover: Boolean? = null,
        /**
         * 长视频时长限制
         * 长视频能力最大允许项目时长，单位秒
         */
        var longVideoSeconds: BigDecimal? = null,
        /**
         * 添加章节开关
         */
        var chapter: Boolean? = null,
        /**
         * AdvancedOptions
         * 高级选项功能配置 配置各高级功能的开关，白名单，入口置灰配置等信息
         */
        var advancedOptions: Array<String>? = null
)
