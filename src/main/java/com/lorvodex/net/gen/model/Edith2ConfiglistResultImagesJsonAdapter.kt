/*
 * Sets up the Moshi adapter for Edith2ConfiglistResultImages. It lists the four snake_case keys in
 * constructor order. The three single-string properties share one String adapter, and the texts
 * array gets its own adapter.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

@Suppress(
    "REDUNDANT_VISIBILITY_MODIFIER",
    "NAME_SHADOWING", "CAST_NEVER_SUCCEEDS"
)
public class Edith2ConfiglistResultImagesJsonAdapter(
  moshi: Moshi
) : GenModelJsonAdapter<Edith2ConfiglistResultImages>(moshi) {
  override val options: JsonReader.Options = JsonReader.Options.of("origin_file_id",
      "cv_result_url", "uni_key", "cv_texts")

  private var nullableStringAdapter: JsonAdapter<String?>? =
      moshi.adapter(String::class.java, emptySet())

  /**
   * Types.arrayOf(String) makes Moshi return an adapter for a JSON array whose elements go through
   * the String adapter.
   */
  private var nullableArrayOfStringAdapter: JsonAdapter<Array<String>?>? =
      moshi.adapter(Types.arrayOf(String::class.java), emptySet())

  @Volatile
  private var constructorRef: Constructor<Edith2ConfiglistResultImages>? = null

  /**
   * Capacity 50 is exact: 21 prefix characters, 28 for the class name and one parenthesis.
   */
  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("Edith2ConfiglistResultImages").append(')') }
}
