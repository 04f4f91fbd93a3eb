/*
 * Wraps an optional SearchInterventionRecommendQuery, which defaults to null when not given.
 */
package com.lorvodex.net.gen.model

public data class SearchSearchInterventionsResponse(
  val recommendQuery: SearchInterventionRecommendQuery? = null,
)
