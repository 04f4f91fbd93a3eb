package com.lorvodex.net.gen.model

import B8.a_2
import B8.b_2
import B8.e_2
import java.lang.reflect.Constructor
import lb.Q_2

class ApiSnsV1MediaAiPhoto3dRequestsMediaJsonAdapter(
  moshi: e_2,
) : a_2() {
  /**
   * Keys follow the model's property order.
   */
  private val options: b_2 = b_2.a("type", "raw_data",
      "file_id", "url")


  private lateinit var bigDecimalAdapter: a_2


  private lateinit var nullableStringAdapter: a_2

  @Volatile private var constructorRef: Constructor<ApiSnsV1MediaAiPhoto3dRequestsMedia>? = null

  init {
      Q_2.e()
      throw NullPointerException()
  }

  /**
   * Capacity 57 fits the 21-character prefix, the 35-character name and ')'.
   */
  override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("ApiSnsV1MediaAiPhoto3dRequestsMedia").append(')') }
}
