/*
 * Declares the Moshi adapter for the batch goods info response, giving the generic base adapter
 * its single JSON key.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

class JarvisCapaBatchGetGoodsInfoResponseJsonAdapter(moshi: Moshi) : GenModelJsonAdapter<JarvisCapaBatchGetGoodsInfoResponse>(moshi) {
  override val options: JsonReader.Options = JsonReader.Options.of(
      "goods_list")

  override fun toString(): String = "GeneratedJsonAdapter(JarvisCapaBatchGetGoodsInfoResponse)"
}
