package com.lorvodex.net.gen.model

import B8.a_2
import B8.b_2
import B8.e_2
import java.lang.reflect.Constructor
import lb.Q_2

class ApiSnsV1MediaAiPhoto3dRequestsMediasJsonAdapter(
  moshi: e_2,
) : a_2() {
  private val options: b_2 = b_2.a("type", "raw_data",
      "file_id", "url")


  /**
   * Here type is nullable, unlike in the Media model.
   */
  private lateinit var nullableBigDecimalAdapter: a_2

  private lateinit var nullableStringAdapter: a_2

  @Volatile private var constructorRef: Constructor<ApiSnsV1MediaAiPhoto3dRequestsMedias>? = null

  init {
      Q_2.e()
      throw NullPointerException()
  }

  /**
   * Capacity 58 fits prefix (21), name (36) and ')'.
   */
  override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("ApiSnsV1MediaAiPhoto3dRequestsMedias").append(')') }
}
