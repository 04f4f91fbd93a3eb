/*
 * Serves Edith2ConfiglistGenerateCvRes to the base class with one key, result_images, which is
 * read through a nullable array adapter.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class Edith2ConfiglistGenerateCvResJsonAdapter(
    moshi: Moshi
) : GenModelJsonAdapter<Edith2ConfiglistGenerateCvRes>(moshi) {
  override val options: JsonReader.Options = JsonReader.Options.of("result_images")

  /**
   * Types.arrayOf builds the Edith2ConfiglistResultImages[] type, so Moshi hands each element to
   * the adapter it finds for that class.
   */
  private val nullableArrayOfEdith2ConfiglistResultImagesAdapter:
      JsonAdapter<Array<Edith2ConfiglistResultImages>?> =
      moshi.adapter<Array<Edith2ConfiglistResultImages>?>(Types.arrayOf(Edith2ConfiglistResultImages::class.java), emptySet(),
      "resultImages")

  @Volatile
  private var constructorRef: Constructor<Edith2ConfiglistGenerateCvRes>? = null

  /**
   * Capacity 51 is 21 plus 29 plus 1 characters.
   */
  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("Edith2ConfiglistGenerateCvRes").append(')')
  }
}
