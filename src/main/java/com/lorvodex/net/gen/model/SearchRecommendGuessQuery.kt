/*
 * Holds a query entry: name and link required, searchWord optional.
 */
package com.lorvodex.net.gen.model

public data class SearchRecommendGuessQuery(
  val name: String,
  val link: String,
  val searchWord: String? = null,
)
