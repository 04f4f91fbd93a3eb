/*
 * Provides the JSON names and non-null adapters that the GenModelJsonAdapter base uses for
 * Edith2ConfiglistUserResumeRes.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.math.BigDecimal

class Edith2ConfiglistUserResumeResJsonAdapter(
  moshi: Moshi
) : GenModelJsonAdapter<Edith2ConfiglistUserResumeRes>(moshi) {
  override val options: JsonReader.Options = JsonReader.Options.of("status",
      "review_resume_message")

  /**
   * The types are non-null to match the data class, whose status and reviewResumeMessage have no
   * defaults.
   */
  private lateinit var bigDecimalAdapter: JsonAdapter<BigDecimal>

  private lateinit var stringAdapter: JsonAdapter<String>

  override fun toString(): String = "GeneratedJsonAdapter(Edith2ConfiglistUserResumeRes)"
}
