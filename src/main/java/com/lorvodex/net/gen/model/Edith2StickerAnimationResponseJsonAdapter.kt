/*
 * Sets up Moshi conversion for the single-animation response by naming its one JSON key and the
 * adapter used for its value.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class Edith2StickerAnimationResponseJsonAdapter(moshi: Moshi) : GenModelJsonAdapter<Edith2StickerAnimationResponse>(moshi) {
  override val options: JsonReader.Options = JsonReader.Options.of("sticker_animation")

  /**
   * Resolved from the given Moshi when the adapter is constructed, so Moshi must be able to adapt
   * Edith2StickerAnimation by then.
   */
  private var nullableEdith2StickerAnimationAdapter: JsonAdapter<Edith2StickerAnimation?>? =
      moshi.adapter(Edith2StickerAnimation::class.java, emptySet())

  @Volatile
  private var constructorRef: Constructor<Edith2StickerAnimationResponse>? = null

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("Edith2StickerAnimationResponse")
      append(')') }
}
