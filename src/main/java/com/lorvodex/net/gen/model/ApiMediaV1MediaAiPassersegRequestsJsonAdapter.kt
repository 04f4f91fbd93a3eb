/*
 * Keeps the Moshi key options for "id" and "requests", plus a String adapter and an array adapter,
 * both fetched from the given Moshi once, when the adapter is built.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * JsonAdapter for `ApiMediaV1MediaAiPassersegRequests`.
 */
class ApiMediaV1MediaAiPassersegRequestsJsonAdapter(moshi: Moshi) : GenModelJsonAdapter<ApiMediaV1MediaAiPassersegRequests>(moshi) {
  override val options: JsonReader.Options = JsonReader.Options.of("id", "requests")

  private var stringAdapter: JsonAdapter<String>? = moshi.adapter(String::class.java, emptySet())

  private var arrayOfApiMediaV1MediaAiPassersegRequestsRequestsAdapter: JsonAdapter<Array<ApiMediaV1MediaAiPassersegRequestsRequests>>? = moshi.adapter(Types.arrayOf(ApiMediaV1MediaAiPassersegRequestsRequests::class.java), emptySet())

  /**
   * Capacity 56 is the exact output length: 21 characters for the prefix, 34 for the name and 1
   * for the closing parenthesis.
   */
  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("ApiMediaV1MediaAiPassersegRequests").append(')')
  }
}
