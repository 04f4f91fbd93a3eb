/*
 * Holds a required title, wordRequestId and non-null array of SearchRecommendGuessQuery.
 */
package com.lorvodex.net.gen.model

public data class SearchRecommendGuessResponse(
  val title: String,
  val wordRequestId: String,
  val queries: Array<SearchRecommendGuessQuery>,
)
