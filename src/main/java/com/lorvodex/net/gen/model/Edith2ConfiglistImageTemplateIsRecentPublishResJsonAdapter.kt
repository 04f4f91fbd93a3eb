package com.lorvodex.net.gen.model

import B8.a_2
import B8.b_2
import B8.e_2
import java.lang.reflect.Constructor

class Edith2ConfiglistImageTemplateIsRecentPublishResJsonAdapter(
    moshi: e_2
) : a_2<Edith2ConfiglistImageTemplateIsRecentPublishRes>() {
  private val options: b_2 = b_2.a("recent_published")

  /**
   * javaObjectType keeps null distinct from false.
   */
  private val nullableBooleanAdapter: a_2<Boolean?> =
      moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "recentPublished")

  @Volatile
  private var constructorRef: Constructor<Edith2ConfiglistImageTemplateIsRecentPublishRes>? = null

  /**
   * 21 + 47 + 1 = 69 characters.
   */
  public override fun toString(): String = buildString(69) {
      append("GeneratedJsonAdapter(").append("Edith2ConfiglistImageTemplateIsRecentPublishRes").append(')')
  }
}
