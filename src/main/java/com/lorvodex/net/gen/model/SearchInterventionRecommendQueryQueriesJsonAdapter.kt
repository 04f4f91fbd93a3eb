package com.lorvodex.net.gen.model

import B8.JsonAdapter
import B8.JsonReader
import B8.Moshi
import lb.ThrowHelper

internal class SearchInterventionRecommendQueryQueriesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SearchInterventionRecommendQueryQueries>() {
  /**
   * Keys follow field order; with no defaulted fields there is no cached constructor here.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("title", "name", "search_word", "link", "hash_key")

  private var stringAdapter: JsonAdapter<String>? = null

  init {
    ThrowHelper.check()
    // Construction always ends in a NullPointerException.
    throw NullPointerException()
  }

  /**
   * Capacity 61 is 21 for "GeneratedJsonAdapter(", 39 for the class name and 1 for ')'.
   */
  override fun toString(): String = buildString(61) {
    append("GeneratedJsonAdapter(")
    append("SearchInterventionRecommendQueryQueries")
    append(')')
  }
}
