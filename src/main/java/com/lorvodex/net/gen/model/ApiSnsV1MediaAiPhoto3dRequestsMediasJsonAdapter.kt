/*
 * Supplies Moshi with the key table and delegate slots for ApiSnsV1MediaAiPhoto3dRequestsMedias.
 * Here type is optional, so its BigDecimal adapter is nullable, and the three string keys share
 * one nullable String adapter.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class ApiSnsV1MediaAiPhoto3dRequestsMediasJsonAdapter(
  moshi: Moshi,
) : GenModelJsonAdapter<ApiSnsV1MediaAiPhoto3dRequestsMedias>(moshi) {
  override val options: JsonReader.Options = JsonReader.Options.of("type", "raw_data",
      "file_id", "url")


  private lateinit var nullableBigDecimalAdapter: JsonAdapter<java.math.BigDecimal?>

  private lateinit var nullableStringAdapter: JsonAdapter<String?>

  @Volatile private var constructorRef: Constructor<ApiSnsV1MediaAiPhoto3dRequestsMedias>? = null

  /**
   * 58 is 21 prefix characters, 36 name characters and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("ApiSnsV1MediaAiPhoto3dRequestsMedias").append(')') }
}
