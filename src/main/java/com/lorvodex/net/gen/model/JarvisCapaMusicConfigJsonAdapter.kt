/*
 * Declares the Moshi adapter for JarvisCapaMusicConfig, whose options pair the snake_case keys
 * cd_color and cd_icon with cdColor and cdIcon.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader

class JarvisCapaMusicConfigJsonAdapter(moshi: Moshi) : GenModelJsonAdapter<JarvisCapaMusicConfig>(moshi) {
  override val options: JsonReader.Options = JsonReader.Options.of("cd_color",
	  "singer",
	  "performer",
	  "cd_icon")

  /**
   * Non-null String matches all four properties, none of which accepts null.
   */
  private lateinit var stringAdapter: JsonAdapter<String>

  public  override fun toString() = "GeneratedJsonAdapter(${"JarvisCapaMusicConfig"})"
}
