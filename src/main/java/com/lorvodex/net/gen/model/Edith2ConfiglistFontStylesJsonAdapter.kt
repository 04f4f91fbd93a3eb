/*
 * Reads and writes Edith2ConfiglistFontStyles for the base class. The keys text_package and md5
 * both go through the single nullable String adapter.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class Edith2ConfiglistFontStylesJsonAdapter(
    moshi: Moshi
) : GenModelJsonAdapter<Edith2ConfiglistFontStyles>(moshi) {
  override val options: JsonReader.Options = JsonReader.Options.of("text_package", "md5")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "textPackage")

  @Volatile
  private var constructorRef: Constructor<Edith2ConfiglistFontStyles>? = null

  /**
   * Capacity 48 matches the output: 21 prefix characters, 26 for the name and 1 for the
   * parenthesis.
   */
  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("Edith2ConfiglistFontStyles").append(')')
  }
}
