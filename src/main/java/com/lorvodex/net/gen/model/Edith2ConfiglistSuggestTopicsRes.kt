/*
 * Response holder wrapping a nullable array of suggested topics.
 */
package com.lorvodex.net.gen.model

public data class Edith2ConfiglistSuggestTopicsRes(
  public var topics: Array<Edith2ConfiglistSuggestTopic>? = null,
)
