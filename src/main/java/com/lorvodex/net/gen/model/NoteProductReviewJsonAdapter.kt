/*
 * Declares the snake_case JSON names for NoteProductReview's ten properties in constructor order,
 * alongside a cached constructor and slots for nullable String, nullable Int and nullable
 * string-array adapters.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

public class NoteProductReviewJsonAdapter(moshi: Moshi) :
    GenModelJsonAdapter<NoteProductReview>(moshi) {
  override val options: JsonReader.Options =
      JsonReader.Options.of("title", "item_id", "main_item_id", "package_id",
      "image", "rating", "rating_desc", "rating_icons", "selected_desc",
      "link")

  @Volatile
  private var constructorRef: Constructor<NoteProductReview>? = null

  private var nullableStringAdapter: JsonAdapter<String?>? = null

  private var nullableIntAdapter: JsonAdapter<Int?>? = null

  private var nullableArrayOfStringAdapter: JsonAdapter<Array<String>?>? = null

  /**
   * Capacity 39 matches the output exactly: a 21-character prefix, a 17-character class name and a
   * closing parenthesis.
   */
  override fun toString(): String = buildString(39) {
    append("GeneratedJsonAdapter(")
    append("NoteProductReview")
    append(')')
  }
}
