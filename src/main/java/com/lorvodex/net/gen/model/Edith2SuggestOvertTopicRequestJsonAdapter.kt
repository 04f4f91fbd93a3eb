/*
 * Sets up Moshi conversion for the suggestion request by listing its five JSON keys and reusing
 * one string adapter for four fields, with an integer adapter for source.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class Edith2SuggestOvertTopicRequestJsonAdapter(moshi: Moshi) : GenModelJsonAdapter<Edith2SuggestOvertTopicRequest>(moshi) {
  /**
   * The fileIds property is spelled file_ids in JSON; option indexes run from 0 for title to 4 for
   * source.
   */
  override val options: JsonReader.Options = JsonReader.Options.of("title", "desc",
      "file_ids", "lang", "source")

  private var nullableStringAdapter: JsonAdapter<String?>? =
      moshi.adapter(String::class.java, emptySet())

  /**
   * The boxed Integer type lets a missing or null source be represented as null.
   */
  private var nullableIntAdapter: JsonAdapter<Int?>? =
      moshi.adapter(Int::class.javaObjectType, emptySet())

  @Volatile
  private var constructorRef: Constructor<Edith2SuggestOvertTopicRequest>? = null

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("Edith2SuggestOvertTopicRequest").append(')') }
}
