package com.lorvodex.net.gen.model

import B8.a_2
import B8.b_2
import B8.e_2
import lb.Q_2

class Edith2ConfiglistTopicJsonAdapter(
  moshi: e_2
) : a_2<Edith2ConfiglistTopic>() {
  /**
   * Wire keys are snake_case; page_id is the only multi-word key here.
   */
  private val options: b_2 = b_2.a("id", "link",
      "name", "page_id")

  private lateinit var stringAdapter: a_2<String>

  init {
    Q_2.e()
    throw NullPointerException()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Edith2ConfiglistTopic)"
}
