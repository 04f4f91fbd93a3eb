/*
 * Keeps the Moshi key options for the four media fields under snake_case JSON names, plus nullable
 * BigDecimal and String adapters and a cached constructor slot.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.math.BigDecimal
import kotlin.jvm.Volatile

/**
 * JsonAdapter for `ApiMediaV1MediaAiPassersegRequestsMedia`.
 */
class ApiMediaV1MediaAiPassersegRequestsMediaJsonAdapter(moshi: Moshi) : GenModelJsonAdapter<ApiMediaV1MediaAiPassersegRequestsMedia>(moshi) {
  /**
   * Moshi's selectName returns a key's position in this list, from 0 for "type" to 3 for "url", or
   * -1 for an unknown key, so the order matters.
   */
  override val options: JsonReader.Options = JsonReader.Options.of("type", "raw_data", "file_id", "url")

  private var nullableBigDecimalAdapter: JsonAdapter<BigDecimal?>? = moshi.adapter(BigDecimal::class.java, emptySet())

  private var nullableStringAdapter: JsonAdapter<String?>? = moshi.adapter(String::class.java, emptySet())

  @Volatile
  private var constructorRef: Constructor<ApiMediaV1MediaAiPassersegRequestsMedia>? = null

  override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("ApiMediaV1MediaAiPassersegRequestsMedia").append(')')
  }
}
