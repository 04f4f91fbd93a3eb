/*
 * Keeps the Moshi key options for three snake_case names, one nullable String adapter that serves
 * all three fields, and a cached constructor slot.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.Volatile

/**
 * JsonAdapter for `ApiSnsInspirationGenerateCvOriginImages`.
 */
class ApiSnsInspirationGenerateCvOriginImagesJsonAdapter(moshi: Moshi) : GenModelJsonAdapter<ApiSnsInspirationGenerateCvOriginImages>(moshi) {
  override val options: JsonReader.Options = JsonReader.Options.of("file_id", "extra_cv_json", "uni_key")

  private var nullableStringAdapter: JsonAdapter<String?>? = moshi.adapter(String::class.java, emptySet())

  @Volatile
  private var constructorRef: Constructor<ApiSnsInspirationGenerateCvOriginImages>? = null

  /**
   * Capacity 61 matches the output: 21 plus 39 plus 1 characters.
   */
  override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("ApiSnsInspirationGenerateCvOriginImages").append(')')
  }
}
