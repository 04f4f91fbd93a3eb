/*
 * Declares the JSON names title, word_request_id and queries for SearchRecommendGuessResponse in
 * constructor order, with String and non-null query-array adapter slots but no constructor cache.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

internal class SearchRecommendGuessResponseJsonAdapter(
  moshi: Moshi
) : GenModelJsonAdapter<SearchRecommendGuessResponse>(moshi) {
  override val options: JsonReader.Options =
      JsonReader.Options.of("title", "word_request_id", "queries")

  private var stringAdapter: JsonAdapter<String>? = null

  private var arrayOfSearchRecommendGuessQueryAdapter: JsonAdapter<Array<SearchRecommendGuessQuery>>?
      = null

  /**
   * Capacity 50: a 21-character prefix, a 28-character name and one parenthesis.
   */
  override fun toString(): String = buildString(50) {
    append("GeneratedJsonAdapter(")
    append("SearchRecommendGuessResponse")
    append(')')
  }
}
