/*
 * Carries a topic suggestion request's title, description, file ids, language and numeric source.
 */
package com.lorvodex.net.gen.model

data class Edith2SuggestOvertTopicRequest(
    val title: String? = null,
    val desc: String? = null,
    val fileIds: String? = null,
    val lang: String? = null,
    val source: Int? = null
)
