/*
 * Binds guide_message and template_recommend_message to Edith2ConfiglistGuideMessageRes for the
 * base class, both through one nullable String adapter.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class Edith2ConfiglistGuideMessageResJsonAdapter(
    moshi: Moshi
) : GenModelJsonAdapter<Edith2ConfiglistGuideMessageRes>(moshi) {
  override val options: JsonReader.Options = JsonReader.Options.of("guide_message",
      "template_recommend_message")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "guideMessage")

  @Volatile
  private var constructorRef: Constructor<Edith2ConfiglistGuideMessageRes>? = null

  /**
   * Capacity 53 is exact: a 21-character prefix, a 31-character class name and the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("Edith2ConfiglistGuideMessageRes").append(')')
  }
}
