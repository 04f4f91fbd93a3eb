/*
 * Declares the JSON names word_request_id and queries for SearchInterventionRecommendQuery in
 * constructor order, with a cached constructor and slots for a String adapter and a nullable
 * queries-array adapter.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

internal class SearchInterventionRecommendQueryJsonAdapter(
  moshi: Moshi
) : GenModelJsonAdapter<SearchInterventionRecommendQuery>(moshi) {
  override val options: JsonReader.Options =
      JsonReader.Options.of("word_request_id", "queries")

  @Volatile
  private var constructorRef: Constructor<SearchInterventionRecommendQuery>? = null

  private var stringAdapter: JsonAdapter<String>? = null

  private var nullableArrayOfSearchInterventionRecommendQueryQueriesAdapter:
      JsonAdapter<Array<SearchInterventionRecommendQueryQueries>?>? = null

  /**
   * Capacity 54 matches the output exactly: a 21-character prefix, a 32-character class name and
   * one closing parenthesis.
   */
  override fun toString(): String = buildString(54) {
    append("GeneratedJsonAdapter(")
    append("SearchInterventionRecommendQuery")
    append(')')
  }
}
