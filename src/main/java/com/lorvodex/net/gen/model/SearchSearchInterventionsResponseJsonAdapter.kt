package com.lorvodex.net.gen.model

import moshi.JsonAdapter
import moshi.JsonReader
import moshi.Moshi
import java.lang.reflect.Constructor

public class SearchSearchInterventionsResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SearchSearchInterventionsResponse>() {
  /**
   * The single name sits at index 0 and is the JSON key for the recommendQuery property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("recommend_query")

  private val nullableSearchInterventionRecommendQueryAdapter: JsonAdapter<SearchInterventionRecommendQuery?> =
      moshi.adapter(SearchInterventionRecommendQuery::class.java, emptySet(), "recommendQuery")

  @Volatile
  private var constructorRef: Constructor<SearchSearchInterventionsResponse>? = null

  /**
   * Capacity 55 is the 21-character "GeneratedJsonAdapter(" plus the 33-character type name plus
   * ")", so the builder never grows.
   */
  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("SearchSearchInterventionsResponse").append(')')
  }
}
