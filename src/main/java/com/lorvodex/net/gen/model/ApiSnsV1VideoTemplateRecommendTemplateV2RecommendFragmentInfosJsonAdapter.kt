package com.lorvodex.net.gen.model

import B8.a_2
import B8.b_2
import B8.e_2
import B8.f_2
import java.lang.reflect.Constructor
import lb.Q_2

class ApiSnsV1VideoTemplateRecommendTemplateV2RecommendFragmentInfosJsonAdapter(moshi: e_2) :
    a_2() {
  /**
   * Keys follow property order; file_id holds a string array, and the rest share the BigDecimal
   * adapter.
   */
  private val options: b_2 = b_2.a(
    "file_id",
    "height",
    "width",
    "type"
  )

  private lateinit var nullableArrayOfStringAdapter: a_2

  private lateinit var nullableBigDecimalAdapter: a_2

  @Volatile private var constructorRef:
      Constructor<ApiSnsV1VideoTemplateRecommendTemplateV2RecommendFragmentInfos>? = null

  init {
      f_2.a(String::class.java)
      Q_2.e()
      throw NullPointerException()
  }

  /**
   * Capacity 84 fits prefix (21), name (62) and ')'.
   */
  override fun toString(): kotlin.String = buildString(84) {
      append("GeneratedJsonAdapter(").append("ApiSnsV1VideoTemplateRecommendTemplateV2RecommendFragmentInfos").append(')') }
}
