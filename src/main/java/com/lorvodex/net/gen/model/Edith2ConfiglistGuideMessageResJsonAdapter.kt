package com.lorvodex.net.gen.model

import B8.a_2
import B8.b_2
import B8.e_2
import java.lang.reflect.Constructor

class Edith2ConfiglistGuideMessageResJsonAdapter(
    moshi: e_2
) : a_2<Edith2ConfiglistGuideMessageRes>() {
  private val options: b_2 = b_2.a("guide_message",
      "template_recommend_message")

  /**
   * Shared by guideMessage and templateRecommendMessage.
   */
  private val nullableStringAdapter: a_2<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "guideMessage")

  @Volatile
  private var constructorRef: Constructor<Edith2ConfiglistGuideMessageRes>? = null

  /**
   * 21 + 31 + 1 = 53 characters.
   */
  public override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("Edith2ConfiglistGuideMessageRes").append(')')
  }
}
