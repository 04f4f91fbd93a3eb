package com.lorvodex.net.gen.model

import B8.a_2
import B8.b_2
import B8.e_2
import java.lang.reflect.Constructor
import lb.Q_2

class ApiSnsV1VideoTemplateRecommendImageTemplateRecommendImagesJsonAdapter(moshi: e_2) :
    a_2() {
  /**
   * Keys follow the model's property order; height and width share the nullable BigDecimal
   * adapter.
   */
  private val options: b_2 = b_2.a(
    "file_id",
    "height",
    "width"
  )

  private lateinit var nullableStringAdapter: a_2

  private lateinit var nullableBigDecimalAdapter: a_2

  @Volatile private var constructorRef:
      Constructor<ApiSnsV1VideoTemplateRecommendImageTemplateRecommendImages>? = null

  init {
      Q_2.e()
      throw NullPointerException()
  }

  /**
   * Capacity 80 fits prefix (21), name (58) and ')'.
   */
  override fun toString(): kotlin.String = buildString(80) {
      append("GeneratedJsonAdapter(").append("ApiSnsV1VideoTemplateRecommendImageTemplateRecommendImages").append(')') }
}
