/*
 * Maps the recent_published key to Edith2ConfiglistImageTemplateIsRecentPublishRes for the base
 * class, using a boxed nullable Boolean adapter.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class Edith2ConfiglistImageTemplateIsRecentPublishResJsonAdapter(
    moshi: Moshi
) : GenModelJsonAdapter<Edith2ConfiglistImageTemplateIsRecentPublishRes>(moshi) {
  override val options: JsonReader.Options = JsonReader.Options.of("recent_published")

  /**
   * javaObjectType selects java.lang.Boolean, so a JSON null can be held.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "recentPublished")

  @Volatile
  private var constructorRef: Constructor<Edith2ConfiglistImageTemplateIsRecentPublishRes>? = null

  /**
   * Capacity 69 is a 21-character prefix plus a 47-character class name plus 1.
   */
  public override fun toString(): String = buildString(69) {
      append("GeneratedJsonAdapter(").append("Edith2ConfiglistImageTemplateIsRecentPublishRes").append(')')
  }
}
