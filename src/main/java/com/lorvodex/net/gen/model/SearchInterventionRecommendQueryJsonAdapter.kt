package com.lorvodex.net.gen.model

import B8.JsonAdapter
import B8.JsonReader
import B8.Moshi
import java.lang.reflect.Constructor
import lb.ThrowHelper

internal class SearchInterventionRecommendQueryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SearchInterventionRecommendQuery>() {
  /**
   * Index 0 is word_request_id and index 1 is queries; keep this order in step with the fields.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("word_request_id", "queries")

  @Volatile
  private var constructorRef: Constructor<SearchInterventionRecommendQuery>? = null

  private var stringAdapter: JsonAdapter<String>? = null

  private var nullableArrayOfSearchInterventionRecommendQueryQueriesAdapter:
      JsonAdapter<Array<SearchInterventionRecommendQueryQueries>?>? = null

  init {
    ThrowHelper.check()
    // Construction always ends in a NullPointerException.
    throw NullPointerException()
  }

  /**
   * Capacity 54 is 21 for "GeneratedJsonAdapter(", 32 for the class name and 1 for ')'.
   */
  override fun toString(): String = buildString(54) {
    append("GeneratedJsonAdapter(")
    append("SearchInterventionRecommendQuery")
    append(')')
  }
}
