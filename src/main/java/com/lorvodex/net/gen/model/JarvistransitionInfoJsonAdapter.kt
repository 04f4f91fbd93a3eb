package com.lorvodex.net.gen.model

import B8.a_2
import B8.b_2
import B8.e_2

import java.lang.reflect.Constructor

class JarvistransitionInfoJsonAdapter(moshi: e_2) : a_2<JarvistransitionInfo>() {
  /**
   * The names follow the constructor's property order, e.g. resource_url sits at resourceUrl's
   * position.
   */
  private val options: b_2 = b_2.a("id",
      "name",
      "resource_url",
      "resource_md5",
      "icon_url",
      "duration",
      "order_idx",
      "rmms_id",
      "cost_duration",
      "ability")

  private var nullableIntAdapter: a_2<Int?>? = null

  private var nullableStringAdapter: a_2<String?>? = null

  private var nullableBooleanAdapter: a_2<Boolean?>? = null

  @Volatile
  private var constructorRef: Constructor<JarvistransitionInfo>? = null

  init {
    emptySet<Any>()
    // The field adapters are never assigned; construction always ends here.
    throw NullPointerException()
  }

  /**
   * Capacity 42 = 21 for the prefix + 20 for the class name + 1 for ')'.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("JarvistransitionInfo").append(')')
    }
}
