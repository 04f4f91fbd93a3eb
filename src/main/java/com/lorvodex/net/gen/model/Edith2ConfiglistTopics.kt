package com.lorvodex.net.gen.model

/**
 * topic信息
 *
 * @param id topic id
 * @param link 话题url
 * @param name topic名称
 * @param pageId 话题跳转id
 */
data class Edith2ConfiglistTopics(
    var id: kotlin.String? = null,
    var link: kotlin.String? = null,
    var name: kotlin.String? = null,
    var pageId: kotlin.String? = null
)
