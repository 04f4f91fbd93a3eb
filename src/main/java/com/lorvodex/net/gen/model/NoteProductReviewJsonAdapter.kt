package com.lorvodex.net.gen.model

import B8.JsonAdapter
import B8.JsonReader
import B8.Moshi
import java.lang.reflect.Constructor
import lb.ThrowHelper

public class NoteProductReviewJsonAdapter(moshi: Moshi) :
    JsonAdapter<NoteProductReview>() {
  /**
   * Ten keys, one per field and in the same order, since a matched key's index selects the field.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("title", "item_id", "main_item_id", "package_id",
      "image", "rating", "rating_desc", "rating_icons", "selected_desc",
      "link")

  /**
   * Volatile, so a constructor cached by one thread is seen by the others.
   */
  @Volatile
  private var constructorRef: Constructor<NoteProductReview>? = null

  private var nullableStringAdapter: JsonAdapter<String?>? = null

  private var nullableIntAdapter: JsonAdapter<Int?>? = null

  private var nullableArrayOfStringAdapter: JsonAdapter<Array<String>?>? = null

  init {
    ThrowHelper.check()
    // Construction always ends in a NullPointerException.
    throw NullPointerException()
  }

  /**
   * Capacity 39 is 21 for "GeneratedJsonAdapter(", 17 for the class name and 1 for ')'.
   */
  override fun toString(): String = buildString(39) {
    append("GeneratedJsonAdapter(")
    append("NoteProductReview")
    append(')')
  }
}
