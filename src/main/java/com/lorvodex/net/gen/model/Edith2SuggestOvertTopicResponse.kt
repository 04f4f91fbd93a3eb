/*
 * Holds an optional array of suggested topics, defaulting to null.
 */
package com.lorvodex.net.gen.model

data class Edith2SuggestOvertTopicResponse(
    val topics: Array<Edith2SuggestOvertTopic>? = null
)
