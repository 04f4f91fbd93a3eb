package com.lorvodex.net.gen.model

import B8.a_2
import B8.b_2
import B8.e_2
import B8.f_2

import java.lang.reflect.Constructor

import lb.Q_2

class Edith2ConfiglistOnlineAdjustsResJsonAdapter(
    moshi: e_2
) : a_2<Edith2ConfiglistOnlineAdjustsRes>() {
  /**
   * Volatile, so a constructor stored by one thread is seen by reads on other threads.
   */
  @Volatile
  private var constructorRef: Constructor<Edith2ConfiglistOnlineAdjustsRes>? = null

  /**
   * Single snake_case key for adjustConfigs.
   */
  private val options: b_2 = b_2.a("adjust_configs")

  /**
   * Nullable array type, matching the model's optional adjustConfigs, which defaults to null.
   */
  private var nullableArrayOfEdith2ConfiglistAdjustConfigAdapter: a_2<Array<Edith2ConfiglistAdjustConfig>?>? = null

  // The shipped constructor stops here: the adapter lookup was replaced by a throw.
  init {
    f_2.a(Edith2ConfiglistAdjustConfig::class.java)
    Q_2.e()
    throw NullPointerException()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Edith2ConfiglistOnlineAdjustsRes)"
}
