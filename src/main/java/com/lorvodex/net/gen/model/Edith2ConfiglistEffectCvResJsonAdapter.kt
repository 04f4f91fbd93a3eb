/*
 * Maps the JSON keys zip_url, zip_md5 and output_extra_args onto Edith2ConfiglistEffectCvRes
 * through the base adapter class. One nullable String adapter serves all three fields.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class Edith2ConfiglistEffectCvResJsonAdapter(
    moshi: Moshi
) : GenModelJsonAdapter<Edith2ConfiglistEffectCvRes>(moshi) {
  override val options: JsonReader.Options = JsonReader.Options.of("zip_url", "zip_md5",
      "output_extra_args")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "zipUrl")

  @Volatile
  private var constructorRef: Constructor<Edith2ConfiglistEffectCvRes>? = null

  /**
   * Capacity 49 is the exact length of the result: 21 characters for the prefix, 27 for the class
   * name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("Edith2ConfiglistEffectCvRes").append(')')
  }
}
