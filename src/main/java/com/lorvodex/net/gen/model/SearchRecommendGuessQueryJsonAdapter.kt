/*
 * Declares the JSON names name, link and search_word for SearchRecommendGuessQuery in constructor
 * order, with a cached constructor and slots for a String adapter and a nullable String adapter.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

internal class SearchRecommendGuessQueryJsonAdapter(
  moshi: Moshi
) : GenModelJsonAdapter<SearchRecommendGuessQuery>(moshi) {
  override val options: JsonReader.Options =
      JsonReader.Options.of("name", "link", "search_word")

  @Volatile
  private var constructorRef: Constructor<SearchRecommendGuessQuery>? = null

  private var stringAdapter: JsonAdapter<String>? = null

  private var nullableStringAdapter: JsonAdapter<String?>? = null

  /**
   * Capacity 47: a 21-character prefix, a 25-character name and one parenthesis.
   */
  override fun toString(): String = buildString(47) {
    append("GeneratedJsonAdapter(")
    append("SearchRecommendGuessQuery")
    append(')')
  }
}
