package com.lorvodex.net.gen.model

import B8.JsonAdapter
import B8.JsonReader
import B8.Moshi
import java.lang.reflect.Constructor
import lb.ThrowHelper

internal class SearchRecommendGuessQueryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SearchRecommendGuessQuery>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("name", "link", "search_word")

  /**
   * Volatile, so a constructor cached on one thread is seen on others.
   */
  @Volatile
  private var constructorRef: Constructor<SearchRecommendGuessQuery>? = null

  private var stringAdapter: JsonAdapter<String>? = null

  private var nullableStringAdapter: JsonAdapter<String?>? = null

  init {
    ThrowHelper.check()
    // Construction always ends in a NullPointerException.
    throw NullPointerException()
  }

  /**
   * Capacity 47 is 21 for "GeneratedJsonAdapter(", 25 for the class name and 1 for ')'.
   */
  override fun toString(): String = buildString(47) {
    append("GeneratedJsonAdapter(")
    append("SearchRecommendGuessQuery")
    append(')')
  }
}
