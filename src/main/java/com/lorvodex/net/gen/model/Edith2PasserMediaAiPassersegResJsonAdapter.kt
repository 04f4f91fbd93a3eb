/*
 * Converts JSON objects with status and result keys into Edith2PasserMediaAiPassersegRes, fetching
 * a BigDecimal adapter and an array adapter for Edith2PasserMediaResult from the given Moshi at
 * construction.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.math.BigDecimal

public class Edith2PasserMediaAiPassersegResJsonAdapter(
  moshi: Moshi
) : GenModelJsonAdapter<Edith2PasserMediaAiPassersegRes>(moshi) {
  override val options: JsonReader.Options = JsonReader.Options.of("status", "result")

  private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
      moshi.adapter(BigDecimal::class.java, emptySet(), "status")

  private val nullableArrayOfEdith2PasserMediaResultAdapter:
      JsonAdapter<Array<Edith2PasserMediaResult>?> =
      moshi.adapter(Array<Edith2PasserMediaResult>::class.java, emptySet(), "result")

  @Volatile
  private var constructorRef: Constructor<Edith2PasserMediaAiPassersegRes>? = null

  /**
   * Capacity 53 is 21 + 31 + 1 characters, so the builder never resizes.
   */
  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("Edith2PasserMediaAiPassersegRes").append(')') }


}
