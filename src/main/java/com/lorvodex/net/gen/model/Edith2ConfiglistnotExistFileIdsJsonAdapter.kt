package com.lorvodex.net.gen.model

import B8.a_2
import B8.b_2
import B8.e_2
import B8.f_2
import lb.Q_2

class Edith2ConfiglistnotExistFileIdsJsonAdapter(
  moshi: e_2
) : a_2<Edith2ConfiglistnotExistFileIds>() {
  /**
   * This key stays camelCase, unlike the snake_case keys of the other models.
   */
  private val options: b_2 = b_2.a("notExistFileIds")

  private lateinit var arrayOfStringAdapter: a_2<kotlin.Array<kotlin.String>>

  init {
    f_2.a(String::class.java)
    Q_2.e()
    throw NullPointerException()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Edith2ConfiglistnotExistFileIds)"
}
