/*
 * Lists the seven JSON names of a music track for the generic base adapter; their order sets the
 * indices that JsonReader.selectName returns.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

class JarvisCapaBgmJsonAdapter(moshi: Moshi) : GenModelJsonAdapter<JarvisCapaBgm>(moshi) {
  override val options: JsonReader.Options = JsonReader.Options.of(
      "music_id",
      "name",
      "music_duration",
      "md5sum",
      "url",
      "img",
      "singer")

  override fun toString(): String = "GeneratedJsonAdapter(JarvisCapaBgm)"
}
