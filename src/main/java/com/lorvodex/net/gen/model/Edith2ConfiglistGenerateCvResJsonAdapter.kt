package com.lorvodex.net.gen.model

import B8.a_2
import B8.b_2
import B8.e_2
import B8.f_2
import java.lang.reflect.Constructor

class Edith2ConfiglistGenerateCvResJsonAdapter(
    moshi: e_2
) : a_2<Edith2ConfiglistGenerateCvRes>() {
  private val options: b_2 = b_2.a("result_images")

  /**
   * The element type is non-null, unlike the nullable array itself.
   */
  private val nullableArrayOfEdith2ConfiglistResultImagesAdapter:
      a_2<Array<Edith2ConfiglistResultImages>?> =
      moshi.adapter<Array<Edith2ConfiglistResultImages>?>(f_2.a(Edith2ConfiglistResultImages::class.java), emptySet(),
      "resultImages")

  @Volatile
  private var constructorRef: Constructor<Edith2ConfiglistGenerateCvRes>? = null

  /**
   * 21 + 29 + 1 = 51 characters.
   */
  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("Edith2ConfiglistGenerateCvRes").append(')')
  }
}
