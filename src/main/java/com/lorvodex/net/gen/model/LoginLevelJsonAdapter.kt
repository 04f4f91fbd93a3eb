package com.lorvodex.net.gen.model

import B8.a_2
import B8.b_2
import B8.e_2

import java.lang.reflect.Constructor

class LoginLevelJsonAdapter(moshi: e_2) : a_2<LoginLevel>() {
  /**
   * The names follow the constructor's property order; image_link and level_name are snake_case.
   */
  private val options: b_2 = b_2.a("desc", "icon",
      "image", "image_link", "level_name", "link", "number", "title")

  private var nullableStringAdapter: a_2<String?>? = null

  private var nullableIntAdapter: a_2<Int?>? = null

  @Volatile
  private var constructorRef: Constructor<LoginLevel>? = null

  init {
    emptySet<Any>()
    // The field adapters are never assigned; construction always ends here.
    throw NullPointerException()
  }

  /**
   * Capacity 32 = 21 for the prefix + 10 for the class name + 1 for ')'.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("LoginLevel").append(')')
    }
}
