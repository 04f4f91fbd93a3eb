/*
 * Sets up Moshi parsing for SearchSearchInterventionsResponse: the adapter declares the single
 * JSON name "recommend_query" and, on construction, fetches a nullable
 * SearchInterventionRecommendQuery adapter from the shared Moshi instance.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

public class SearchSearchInterventionsResponseJsonAdapter(
  moshi: Moshi,
) : GenModelJsonAdapter<SearchSearchInterventionsResponse>(moshi) {
  override val options: JsonReader.Options = JsonReader.Options.of("recommend_query")

  private val nullableSearchInterventionRecommendQueryAdapter: JsonAdapter<SearchInterventionRecommendQuery?> =
      moshi.adapter(SearchInterventionRecommendQuery::class.java, emptySet(), "recommendQuery")

  @Volatile
  private var constructorRef: Constructor<SearchSearchInterventionsResponse>? = null

  /**
   * The capacity of 55 is 21 characters for "GeneratedJsonAdapter(", 33 for the class name and 1
   * for ')', so the builder never has to grow.
   */
  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("SearchSearchInterventionsResponse").append(')')
  }
}
