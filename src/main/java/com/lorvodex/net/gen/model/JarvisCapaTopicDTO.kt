/*
 * Carries a topic's id, name, link and page id, each an optional string.
 */
package com.lorvodex.net.gen.model

data class JarvisCapaTopicDTO(
    var id: String? = null,
    var name: String? = null,
    var link: String? = null,
    var pageId: String? = null
)
