/*
 * Keeps the Moshi key options "file_id", "media_type" and "unique_id", nullable String and
 * BigDecimal adapters, and a cached constructor slot.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.math.BigDecimal
import kotlin.jvm.Volatile

/**
 * JsonAdapter for `ApiSnsInspirationEffectCvCvOriginMedias`.
 */
class ApiSnsInspirationEffectCvCvOriginMediasJsonAdapter(moshi: Moshi) : GenModelJsonAdapter<ApiSnsInspirationEffectCvCvOriginMedias>(moshi) {
  /**
   * The order matters: selectName returns 0 for "file_id", 1 for "media_type", 2 for "unique_id"
   * and -1 otherwise.
   */
  override val options: JsonReader.Options = JsonReader.Options.of("file_id", "media_type", "unique_id")

  private var nullableStringAdapter: JsonAdapter<String?>? = moshi.adapter(String::class.java, emptySet())

  private var nullableBigDecimalAdapter: JsonAdapter<BigDecimal?>? = moshi.adapter(BigDecimal::class.java, emptySet())

  @Volatile
  private var constructorRef: Constructor<ApiSnsInspirationEffectCvCvOriginMedias>? = null

  /**
   * Capacity 61 is 21 prefix characters plus 39 name characters plus 1.
   */
  override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("ApiSnsInspirationEffectCvCvOriginMedias").append(')')
  }
}
