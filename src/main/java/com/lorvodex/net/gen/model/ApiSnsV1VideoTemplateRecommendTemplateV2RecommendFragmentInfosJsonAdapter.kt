/*
 * Supplies Moshi with the key table and delegate slots for fragment entries. file_id maps to a
 * nullable Array<String> adapter, and one nullable BigDecimal adapter covers height, width and
 * type.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class ApiSnsV1VideoTemplateRecommendTemplateV2RecommendFragmentInfosJsonAdapter(moshi: Moshi) :
    GenModelJsonAdapter<ApiSnsV1VideoTemplateRecommendTemplateV2RecommendFragmentInfos>(moshi) {
  /**
   * Indexes follow this order: file_id 0, height 1, width 2, type 3.
   */
  override val options: JsonReader.Options = JsonReader.Options.of(
    "file_id",
    "height",
    "width",
    "type"
  )

  private lateinit var nullableArrayOfStringAdapter: JsonAdapter<Array<String>?>

  private lateinit var nullableBigDecimalAdapter: JsonAdapter<java.math.BigDecimal?>

  /**
   * Marked volatile so that a constructor cached by one thread is visible to other threads.
   */
  @Volatile private var constructorRef:
      Constructor<ApiSnsV1VideoTemplateRecommendTemplateV2RecommendFragmentInfos>? = null

  init {
      Types.arrayOf(String::class.java)
  }

  /**
   * 84 is 21 prefix characters, 62 name characters and 1 for the parenthesis.
   */
  override fun toString(): kotlin.String = buildString(84) {
      append("GeneratedJsonAdapter(").append("ApiSnsV1VideoTemplateRecommendTemplateV2RecommendFragmentInfos").append(')') }
}
