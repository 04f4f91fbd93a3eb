/*
 * Pairs a required wordRequestId with an optional, null-defaulting array of query entries.
 */
package com.lorvodex.net.gen.model

public data class SearchInterventionRecommendQuery(
  val wordRequestId: String,
  val queries: Array<SearchInterventionRecommendQueryQueries>? = null,
)
