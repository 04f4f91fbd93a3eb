/*
 * Sets up Moshi conversion for tab guide material, whose five keys are all handled by one shared
 * string adapter.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class Edith2TabGuideMaterialJsonAdapter(moshi: Moshi) : GenModelJsonAdapter<Edith2TabGuideMaterial>(moshi) {
  /**
   * sub_title is the only key spelled differently from its property, subTitle.
   */
  override val options: JsonReader.Options = JsonReader.Options.of("link", "title",
      "sub_title", "text", "icon")

  /**
   * A null-capable string adapter, resolved at construction with no qualifiers.
   */
  private var nullableStringAdapter: JsonAdapter<String?>? =
      moshi.adapter(String::class.java, emptySet())

  @Volatile
  private var constructorRef: Constructor<Edith2TabGuideMaterial>? = null

  /**
   * Returns GeneratedJsonAdapter(Edith2TabGuideMaterial); 44 is only an initial capacity.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("Edith2TabGuideMaterial").append(')') }
}
