package com.lorvodex.net.gen.model

import moshi.JsonAdapter
import moshi.JsonReader
import moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.Volatile

/**
 * JsonAdapter for `ApiSnsInspirationGenerateCvOriginImages`.
 */
class ApiSnsInspirationGenerateCvOriginImagesJsonAdapter(moshi: Moshi) : JsonAdapter<ApiSnsInspirationGenerateCvOriginImages>() {
  /**
   * "extra_cv_json" and "uni_key" fill extraCvJson and uniKey.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("file_id", "extra_cv_json", "uni_key")

  private var nullableStringAdapter: JsonAdapter<String?>? = moshi.adapter(String::class.java, emptySet())

  @Volatile
  private var constructorRef: Constructor<ApiSnsInspirationGenerateCvOriginImages>? = null

  /**
   * 61 = 21 + 39 for the name + 1.
   */
  override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("ApiSnsInspirationGenerateCvOriginImages").append(')')
  }
}
