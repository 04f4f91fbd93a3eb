package com.lorvodex.net.gen.model

import B8.a_2
import B8.b_2
import B8.e_2
import java.lang.reflect.Constructor
import java.math.BigDecimal
import lb.Q_2

class Edith2ConfiglistTransitionJsonAdapter(
  moshi: e_2
) : a_2<Edith2ConfiglistTransition>() {
  /**
   * One key per Transition field, in declaration order, each the snake_case form of its field,
   * e.g. resource_md5 for resourceMd5.
   */
  private val options: b_2 =
      b_2.a("id", "name", "resource_url",
      "order_idx", "duration", "resource_md5", "icon_url", "rmms_id", "cost_duration", "ability",
      "category_id")

  private lateinit var nullableBigDecimalAdapter: a_2<BigDecimal?>

  private lateinit var nullableStringAdapter: a_2<String?>

  /**
   * Used only for cost_duration, the one Boolean field.
   */
  private lateinit var nullableBooleanAdapter: a_2<Boolean?>

  @Volatile
  private var constructorRef: Constructor<Edith2ConfiglistTransition>? = null

  init {
    Q_2.e()
    throw NullPointerException()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Edith2ConfiglistTransition)"
}
