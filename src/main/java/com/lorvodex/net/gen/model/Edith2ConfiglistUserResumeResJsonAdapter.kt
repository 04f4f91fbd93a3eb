package com.lorvodex.net.gen.model

import B8.a_2
import B8.b_2
import B8.e_2
import java.math.BigDecimal
import lb.Q_2

class Edith2ConfiglistUserResumeResJsonAdapter(
  moshi: e_2
) : a_2<Edith2ConfiglistUserResumeRes>() {
  private val options: b_2 = b_2.a("status",
      "review_resume_message")

  /**
   * Non-null adapters, since neither status nor reviewResumeMessage is nullable or defaulted.
   */
  private lateinit var bigDecimalAdapter: a_2<BigDecimal>

  private lateinit var stringAdapter: a_2<String>

  init {
    Q_2.e()
    throw NullPointerException()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Edith2ConfiglistUserResumeRes)"
}
