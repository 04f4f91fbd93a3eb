package com.lorvodex.net.gen.model

import B8.JsonAdapter
import B8.JsonReader
import B8.Moshi
import lb.ThrowHelper

internal class SearchRecommendGuessResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SearchRecommendGuessResponse>() {
  /**
   * Keys follow field order, since a matched key's index picks the field.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("title", "word_request_id", "queries")

  private var stringAdapter: JsonAdapter<String>? = null

  private var arrayOfSearchRecommendGuessQueryAdapter: JsonAdapter<Array<SearchRecommendGuessQuery>>?
      = null

  init {
    ThrowHelper.check()
    // Construction always ends in a NullPointerException.
    throw NullPointerException()
  }

  /**
   * Capacity 50 is 21 for "GeneratedJsonAdapter(", 28 for the class name and 1 for ')'.
   */
  override fun toString(): String = buildString(50) {
    append("GeneratedJsonAdapter(")
    append("SearchRecommendGuessResponse")
    append(')')
  }
}
