package com.lorvodex.net.gen.model

import B8.a_2
import B8.b_2
import B8.e_2

import lb.Q_2

class Edith2ConfiglistMusicConfigJsonAdapter(
  moshi: e_2
) : a_2<Edith2ConfiglistMusicConfig>() {
  /**
   * JSON keys are snake_case and listed in the same order as the data class fields.
   */
  private val options: b_2 = b_2.a("cd_color",
      "singer", "performer", "cd_icon")

  private var stringAdapter: a_2<String>? = null

  // The shipped constructor stops here: the adapter lookup was replaced by a throw.
  init {
    Q_2.e()
    throw NullPointerException()
  }

  /**
   * Fixed label naming the model type.
   */
  override fun toString(): String = "GeneratedJsonAdapter(Edith2ConfiglistMusicConfig)"
}
