/*
 * Describes one suggested topic with id, name, rank and trace info, each nullable.
 */
package com.lorvodex.net.gen.model

data class Edith2SuggestOvertTopic(
    val id: String? = null,
    val name: String? = null,
    val rank: Int? = null,
    val traceInfo: String? = null
)
