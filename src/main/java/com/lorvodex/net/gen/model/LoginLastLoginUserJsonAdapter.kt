package com.lorvodex.net.gen.model

import B8.a_2
import B8.b_2
import B8.e_2

import java.lang.reflect.Constructor

class LoginLastLoginUserJsonAdapter(moshi: e_2) : a_2<LoginLastLoginUser>() {
  /**
   * Unlike the other adapters, these names are camelCase and match the property names exactly.
   */
  private val options: b_2 = b_2.a("userId",
      "nickname", "avatar")

  private var nullableStringAdapter: a_2<String?>? = null

  @Volatile
  private var constructorRef: Constructor<LoginLastLoginUser>? = null

  init {
    emptySet<Any>()
    // The field adapters are never assigned; construction always ends here.
    throw NullPointerException()
  }

  /**
   * Capacity 40 = 21 for the prefix + 18 for the class name + 1 for ')'.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("LoginLastLoginUser").append(')')
    }
}
