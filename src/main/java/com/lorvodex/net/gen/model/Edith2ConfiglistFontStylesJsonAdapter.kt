package com.lorvodex.net.gen.model

import B8.a_2
import B8.b_2
import B8.e_2
import java.lang.reflect.Constructor

class Edith2ConfiglistFontStylesJsonAdapter(
    moshi: e_2
) : a_2<Edith2ConfiglistFontStyles>() {
  /**
   * Keys follow the property order: textPackage, then md5.
   */
  private val options: b_2 = b_2.a("text_package", "md5")

  private val nullableStringAdapter: a_2<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "textPackage")

  @Volatile
  private var constructorRef: Constructor<Edith2ConfiglistFontStyles>? = null

  /**
   * 21 + 26 + 1 = 48 characters.
   */
  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("Edith2ConfiglistFontStyles").append(')')
  }
}
