package com.lorvodex.net.gen.model

import moshi.JsonAdapter
import moshi.JsonReader
import moshi.Moshi
import moshi.Types
import java.lang.reflect.Constructor

class Edith2StickerAnimationOfCategoryResponseJsonAdapter(moshi: Moshi) : JsonAdapter<Edith2StickerAnimationOfCategoryResponse>() {
  /**
   * The JSON key is snake_case and maps onto the camelCase property stickerAnimationOfCategory.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sticker_animation_of_category")

  /**
   * Types.arrayOf builds a generic array type, so Moshi reads a JSON array of categories.
   */
  private var nullableArrayOfEdith2StickerAnimationCategoryAdapter:
      JsonAdapter<Array<Edith2StickerAnimationCategory>?>? =
      moshi.adapter(Types.arrayOf(Edith2StickerAnimationCategory::class.java), emptySet())

  @Volatile
  private var constructorRef: Constructor<Edith2StickerAnimationOfCategoryResponse>? = null

  /**
   * Capacity 62 is the 21-char prefix, the 40-char class name and one closing parenthesis.
   */
  override fun toString(): String = buildString(62) {
      append("GeneratedJsonAdapter(").append("Edith2StickerAnimationOfCategoryResponse")
      append(')') }
}
