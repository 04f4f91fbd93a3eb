/*
 * Declares the five JSON names for SearchInterventionRecommendQueryQueries in constructor order;
 * because every property is a non-null String, only a String adapter slot is declared.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

internal class SearchInterventionRecommendQueryQueriesJsonAdapter(
  moshi: Moshi
) : GenModelJsonAdapter<SearchInterventionRecommendQueryQueries>(moshi) {
  override val options: JsonReader.Options =
      JsonReader.Options.of("title", "name", "search_word", "link", "hash_key")

  private var stringAdapter: JsonAdapter<String>? = null

  /**
   * Capacity 61: a 21-character prefix, a 39-character name and one parenthesis.
   */
  override fun toString(): String = buildString(61) {
    append("GeneratedJsonAdapter(")
    append("SearchInterventionRecommendQueryQueries")
    append(')')
  }
}
