/*
 * Supplies the label info response adapter with its three JSON keys, listed in the same order as
 * the data class fields, and a descriptive toString.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

class JarvisCapaBatchGetLabelInfoResponseJsonAdapter(moshi: Moshi) : GenModelJsonAdapter<JarvisCapaBatchGetLabelInfoResponse>(moshi) {
  override val options: JsonReader.Options = JsonReader.Options.of(
      "locations",
      "users",
      "goods")

  override fun toString(): String = "GeneratedJsonAdapter(JarvisCapaBatchGetLabelInfoResponse)"
}
