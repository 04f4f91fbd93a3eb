package com.lorvodex.net.gen.model

import B8.a_2
import B8.b_2
import B8.e_2
import java.lang.reflect.Constructor

class Edith2ConfiglistEffectCvResJsonAdapter(
    moshi: e_2
) : a_2<Edith2ConfiglistEffectCvRes>() {
  /**
   * JSON keys in snake_case, in the same order as the properties.
   */
  private val options: b_2 = b_2.a("zip_url", "zip_md5",
      "output_extra_args")

  /**
   * One nullable adapter serves all three String properties; "zipUrl" names only the first.
   */
  private val nullableStringAdapter: a_2<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "zipUrl")

  @Volatile
  private var constructorRef: Constructor<Edith2ConfiglistEffectCvRes>? = null

  /**
   * Capacity 49 = 21 for "GeneratedJsonAdapter(" + 27 for the class name + 1 for ')'.
   */
  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("Edith2ConfiglistEffectCvRes").append(')')
  }
}
