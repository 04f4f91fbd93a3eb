/*
 * Registers the snake_case JSON names of the music config with Moshi through the shared generic
 * model adapter base.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi


class Edith2ConfiglistMusicConfigJsonAdapter(
  moshi: Moshi
) : GenModelJsonAdapter<Edith2ConfiglistMusicConfig>(moshi) {
  /**
   * Index 0 is cd_color and 3 is cd_icon.
   */
  override val options: JsonReader.Options = JsonReader.Options.of("cd_color",
      "singer", "performer", "cd_icon")

  private var stringAdapter: JsonAdapter<String>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Edith2ConfiglistMusicConfig)"
}
