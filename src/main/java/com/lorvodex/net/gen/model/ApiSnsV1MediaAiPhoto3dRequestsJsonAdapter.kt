/*
 * Keeps the Moshi key options "id" and "requests", with non-null String and array adapters that
 * match the required fields of ApiSnsV1MediaAiPhoto3dRequests.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * JsonAdapter for `ApiSnsV1MediaAiPhoto3dRequests`.
 */
class ApiSnsV1MediaAiPhoto3dRequestsJsonAdapter(moshi: Moshi) : GenModelJsonAdapter<ApiSnsV1MediaAiPhoto3dRequests>(moshi) {
  override val options: JsonReader.Options = JsonReader.Options.of("id", "requests")

  private var stringAdapter: JsonAdapter<String>? = moshi.adapter(String::class.java, emptySet())

  /**
   * Types.arrayOf gives the array type Moshi needs in order to supply an adapter for a JSON array
   * of request entries.
   */
  private var arrayOfApiSnsV1MediaAiPhoto3dRequestsRequestsAdapter: JsonAdapter<Array<ApiSnsV1MediaAiPhoto3dRequestsRequests>>? = moshi.adapter(Types.arrayOf(ApiSnsV1MediaAiPhoto3dRequestsRequests::class.java), emptySet())

  /**
   * Capacity 52 is 21 plus 30 plus 1 characters.
   */
  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("ApiSnsV1MediaAiPhoto3dRequests").append(')')
  }
}
