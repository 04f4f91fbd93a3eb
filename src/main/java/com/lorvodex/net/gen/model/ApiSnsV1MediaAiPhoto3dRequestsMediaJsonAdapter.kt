/*
 * Supplies Moshi with the JSON key table and typed delegate slots for
 * ApiSnsV1MediaAiPhoto3dRequestsMedia. The required type pairs with a non-null BigDecimal adapter,
 * and the three optional string keys share one nullable adapter.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class ApiSnsV1MediaAiPhoto3dRequestsMediaJsonAdapter(
  moshi: Moshi,
) : GenModelJsonAdapter<ApiSnsV1MediaAiPhoto3dRequestsMedia>(moshi) {
  override val options: JsonReader.Options = JsonReader.Options.of("type", "raw_data",
      "file_id", "url")


  private lateinit var bigDecimalAdapter: JsonAdapter<java.math.BigDecimal>


  private lateinit var nullableStringAdapter: JsonAdapter<String?>

  @Volatile private var constructorRef: Constructor<ApiSnsV1MediaAiPhoto3dRequestsMedia>? = null

  /**
   * The capacity of 57 is 21 characters of prefix, 35 of class name and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("ApiSnsV1MediaAiPhoto3dRequestsMedia").append(')') }
}
