/*
 * Sets up the Moshi adapter for Edith2ConfiglistRecommendImageTemplateRes. It declares a single
 * JSON key, image_template_items, and one delegate. That delegate is an array adapter made from
 * Types.arrayOf, so Moshi looks up each element's adapter by the Edith2ImageTemplateInfo type.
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
public class Edith2ConfiglistRecommendImageTemplateResJsonAdapter(
  moshi: Moshi
) : GenModelJsonAdapter<Edith2ConfiglistRecommendImageTemplateRes>(moshi) {
  override val options: JsonReader.Options = JsonReader.Options.of("image_template_items")

  private var
      /**
       * A JSON null for the key fits the nullable Array type this adapter is declared with.
       */
      nullableArrayOfEdith2ImageTemplateInfoAdapter:
      JsonAdapter<Array<Edith2ImageTemplateInfo>?>? =
      moshi.adapter(Types.arrayOf(Edith2ImageTemplateInfo::class.java), emptySet())

  @Volatile
  private var constructorRef: Constructor<Edith2ConfiglistRecommendImageTemplateRes>? = null

  /**
   * Capacity 63 is exact: 21 prefix characters, 41 for the class name and one parenthesis.
   */
  override fun toString(): String = buildString(63) {
      append("GeneratedJsonAdapter(").append("Edith2ConfiglistRecommendImageTemplateRes").append(')')
      }
}
