package com.lorvodex.net.gen.model

import B8.a_2
import B8.b_2
import B8.e_2

import java.lang.reflect.Constructor

class JarvisuserJsonAdapter(moshi: e_2) : a_2<Jarvisuser>() {
  /**
   * The names follow the constructor's property order; only the first two are non-null.
   */
  private val options: b_2 = b_2.a("images",
      "red_official_verified", "user_id", "nick_name")

  private var stringAdapter: a_2<String>? = null

  private var booleanAdapter: a_2<Boolean>? = null

  private var nullableStringAdapter: a_2<String?>? = null

  @Volatile
  private var constructorRef: Constructor<Jarvisuser>? = null

  init {
    emptySet<Any>()
    // The field adapters are never assigned; construction always ends here.
    throw NullPointerException()
  }

  /**
   * Capacity 32 = 21 for the prefix + 10 for the class name + 1 for ')'.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("Jarvisuser").append(')')
    }
}
