/*
 * Sets up Moshi conversion for the category response. The GenModelJsonAdapter base receives the
 * Moshi instance, and this subclass supplies the JSON key options, the adapter for the nested
 * array, a cached constructor slot and a descriptive toString.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class Edith2StickerAnimationOfCategoryResponseJsonAdapter(moshi: Moshi) : GenModelJsonAdapter<Edith2StickerAnimationOfCategoryResponse>(moshi) {
  /**
   * The single key gets option index 0.
   */
  override val options: JsonReader.Options = JsonReader.Options.of("sticker_animation_of_category")

  /**
   * Types.arrayOf builds the array type so Moshi returns one adapter for the whole category array;
   * the empty set means no qualifier annotations.
   */
  private var nullableArrayOfEdith2StickerAnimationCategoryAdapter:
      JsonAdapter<Array<Edith2StickerAnimationCategory>?>? =
      moshi.adapter(Types.arrayOf(Edith2StickerAnimationCategory::class.java), emptySet())

  @Volatile
  private var constructorRef: Constructor<Edith2StickerAnimationOfCategoryResponse>? = null

  /**
   * 62 is only the initial StringBuilder capacity; the result is
   * GeneratedJsonAdapter(Edith2StickerAnimationOfCategoryResponse).
   */
  override fun toString(): String = buildString(62) {
      append("GeneratedJsonAdapter(").append("Edith2StickerAnimationOfCategoryResponse")
      append(')') }
}
