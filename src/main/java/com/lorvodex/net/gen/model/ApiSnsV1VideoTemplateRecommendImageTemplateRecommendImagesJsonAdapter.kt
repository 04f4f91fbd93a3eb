/*
 * Supplies Moshi with the snake_case key table and delegate slots for image entries. One nullable
 * BigDecimal adapter serves both height and width.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class ApiSnsV1VideoTemplateRecommendImageTemplateRecommendImagesJsonAdapter(moshi: Moshi) :
    GenModelJsonAdapter<ApiSnsV1VideoTemplateRecommendImageTemplateRecommendImages>(moshi) {
  /**
   * Key order sets the option indexes: file_id is 0, height 1 and width 2.
   */
  override val options: JsonReader.Options = JsonReader.Options.of(
    "file_id",
    "height",
    "width"
  )

  private lateinit var nullableStringAdapter: JsonAdapter<String?>

  private lateinit var nullableBigDecimalAdapter: JsonAdapter<java.math.BigDecimal?>

  @Volatile private var constructorRef:
      Constructor<ApiSnsV1VideoTemplateRecommendImageTemplateRecommendImages>? = null

  /**
   * 80 is 21 prefix characters, 58 name characters and 1 for the parenthesis.
   */
  override fun toString(): kotlin.String = buildString(80) {
      append("GeneratedJsonAdapter(").append("ApiSnsV1VideoTemplateRecommendImageTemplateRecommendImages").append(')') }
}
