package com.lorvodex.net.gen.model

import B8.a_2
import B8.b_2
import B8.e_2
import java.lang.reflect.Constructor
import lb.Q_2

class Edith2ConfiglistTransitionsIdResJsonAdapter(
  moshi: e_2
) : a_2<Edith2ConfiglistTransitionsIdRes>() {
  private val options: b_2 = b_2.a("result",
      "transition")

  /**
   * Both fields default to null, so either nested object may be absent.
   */
  private lateinit var nullableEdith2CreateResultCommonResultAdapter:
      a_2<Edith2CreateResultCommonResult?>

  private lateinit var nullableEdith2ConfiglistTransitionAdapter:
      a_2<Edith2ConfiglistTransition?>

  @Volatile
  private var constructorRef: Constructor<Edith2ConfiglistTransitionsIdRes>? = null

  init {
    Q_2.e()
    throw NullPointerException()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Edith2ConfiglistTransitionsIdRes)"
}
