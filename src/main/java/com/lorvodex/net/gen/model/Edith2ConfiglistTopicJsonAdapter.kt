/*
 * Declares the JSON names and the String adapter slot that the GenModelJsonAdapter base uses for
 * Edith2ConfiglistTopic.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

class Edith2ConfiglistTopicJsonAdapter(
  moshi: Moshi
) : GenModelJsonAdapter<Edith2ConfiglistTopic>(moshi) {
  override val options: JsonReader.Options = JsonReader.Options.of("id", "link",
      "name", "page_id")

  /**
   * This is a non-null String adapter, and because it is lateinit, reading it before it is
   * assigned throws.
   */
  private lateinit var stringAdapter: JsonAdapter<String>

  override fun toString(): String = "GeneratedJsonAdapter(Edith2ConfiglistTopic)"
}
