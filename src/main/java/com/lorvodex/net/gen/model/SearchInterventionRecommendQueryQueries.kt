/*
 * Holds one query entry as five required strings, none nullable.
 */
package com.lorvodex.net.gen.model

public data class SearchInterventionRecommendQueryQueries(
  val title: String,
  val name: String,
  val searchWord: String,
  val link: String,
  val hashKey: String,
)
