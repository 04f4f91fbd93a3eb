/*
 * Sets up Moshi conversion for a suggested topic, using four JSON keys, one adapter shared by the
 * three string fields, and one adapter for the integer rank.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class Edith2SuggestOvertTopicJsonAdapter(moshi: Moshi) : GenModelJsonAdapter<Edith2SuggestOvertTopic>(moshi) {
  /**
   * Option indexes follow this order, from 0 for id to 3 for trace_info.
   */
  override val options: JsonReader.Options = JsonReader.Options.of("id", "name",
      "rank", "trace_info")

  private var nullableStringAdapter: JsonAdapter<String?>? =
      moshi.adapter(String::class.java, emptySet())

  /**
   * javaObjectType requests the boxed Integer type, so a JSON null can become a null rank.
   */
  private var nullableIntAdapter: JsonAdapter<Int?>? =
      moshi.adapter(Int::class.javaObjectType, emptySet())

  @Volatile
  private var constructorRef: Constructor<Edith2SuggestOvertTopic>? = null

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("Edith2SuggestOvertTopic").append(')') }
}
