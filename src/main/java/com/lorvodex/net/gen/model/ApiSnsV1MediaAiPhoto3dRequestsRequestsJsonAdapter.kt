package com.lorvodex.net.gen.model

import B8.a_2
import B8.b_2
import B8.e_2
import java.lang.reflect.Constructor
import lb.Q_2

class ApiSnsV1MediaAiPhoto3dRequestsRequestsJsonAdapter(
  moshi: e_2,
) : a_2() {
  /**
   * Keys follow property order; id and media are non-null in the model, while medias and feature
   * are nullable.
   */
  private val options: b_2 = b_2.a("id", "media", "medias",
      "feature")


  private lateinit var stringAdapter: a_2

  private lateinit var apiSnsV1MediaAiPhoto3dRequestsMediaAdapter:
      a_2

  private lateinit var nullableArrayOfApiSnsV1MediaAiPhoto3dRequestsMediasAdapter:
      a_2

  private lateinit var nullableApiSnsV1MediaAiPhoto3dRequestsFeatureAdapter:
      a_2

  @Volatile private var constructorRef: Constructor<ApiSnsV1MediaAiPhoto3dRequestsRequests>? =
      null

  init {
      Q_2.e()
      throw NullPointerException()
  }

  /**
   * Capacity 60 fits prefix (21), name (38) and ')'.
   */
  override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("ApiSnsV1MediaAiPhoto3dRequestsRequests").append(')') }
}
