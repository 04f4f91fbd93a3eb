/*
 * Sets up the one JSON name and an Array<String> adapter slot for Edith2ConfiglistnotExistFileIds
 * in the GenModelJsonAdapter base.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class Edith2ConfiglistnotExistFileIdsJsonAdapter(
  moshi: Moshi
) : GenModelJsonAdapter<Edith2ConfiglistnotExistFileIds>(moshi) {
  /**
   * This key stays camel-case, unlike the snake-case keys in the other adapters.
   */
  override val options: JsonReader.Options = JsonReader.Options.of("notExistFileIds")

  private lateinit var arrayOfStringAdapter: JsonAdapter<kotlin.Array<kotlin.String>>

  init {
    // Types.arrayOf builds the String[] generic array type.
    Types.arrayOf(String::class.java)
  }

  override fun toString(): String = "GeneratedJsonAdapter(Edith2ConfiglistnotExistFileIds)"
}
